/*
 * Collects the details for one of four trip types (airport transfer, railway station transfer,
 * in-province tour, inter-province tour) and passes them to DriverSelectActivity. getData reads
 * the city id, city name and numeric type from the launching intent's "data" map and creates the
 * location client. initViews binds views and calls updateLayoutByType, which relabels and shows or
 * hides sections for that type and clears all inputs through resetInputs. Clicks open pickers that
 * report back by request code (10012 places, 10013 map points, 10014 contacts); onActivityResult
 * hands each result to setSelectedSpots, onLocationPicked or setContact, which fill the start or
 * end field chosen by type and tab. The driver button checks fields in a fixed order and sends
 * them on only when every check passes and insurance is set to yes.
 */
package com.belromex.jywl.ui.order;

import android.content.DialogInterface;
import android.graphics.Color;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bigkoo.pickerview.TimePickerView;
import com.belromex.jywl.R;
import com.belromex.jywl.obj.ContactVo;
import com.belromex.jywl.obj.ScenicPotsVo;
import com.belromex.jywl.ui.base.BaseActivity;
import com.belromex.jywl.ui.other.AdvantagesActivity;
import com.belromex.jywl.ui.other.ProcessActivity;
import com.belromex.jywl.ui.selectitem.BaiduMapActivity;
import com.belromex.jywl.ui.selectitem.ContactSelectActivity;
import com.belromex.jywl.ui.selectitem.DestinationSelectActivity;
import com.belromex.jywl.ui.selectitem.DriverSelectActivity;
import com.belromex.jywl.utils.ActivityUtil;
import com.belromex.jywl.utils.DateCompareUtil;
import com.belromex.jywl.widget.HintDialog;
import com.belromex.jywl.widget.SelectDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Acts as the single click listener for every interactive view bound in initViews, so onClick
 * dispatches purely on view id.
 */
public class CreateOrderActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleText;// 标题
    private TextView startText;// 出发地
    private TextView endText;//目的地
    private TextView driverText;//司机
    private TextView contactText;//联系人
    TextView startDateText;//开始时间
    TextView endDateText;//结束时间
    TextView adultNumText;//成人人数
    TextView childNumText;//少儿人数
    private EditText remarkEdit;//备注
    private EditText airInfoEdit;//航班/列车信息
    private TextView goTimeText;//出行时间
    TextView vehTypeText;//车辆类型
    private LinearLayout insuranceYesLayout;//购买意外险
    private LinearLayout insuranceNoLayout;//不购买意外险
    private TextView buyText;//购买
    private LinearLayout tabLayout;//tab
    private LinearLayout tabLeftLayout;//左边tab
    private LinearLayout tabRightLayout;//右边tab
    private View line1View;
    private View line2View;
    private LinearLayout timeLayout;//出行时间
    private LinearLayout airInfoLayout;//机场信息
    private LinearLayout dateLayout;//日期
    private ImageView advantagesIcon;
    private ImageView processIcon;
    private LinearLayout backButton;
    private TextView startLabel;
    private TextView endLabel;
    private TextView infoLabel;
    private TextView tabLeftText;
    private TextView tabRightText;

    /**
     * Filled only through setSelectedSpots from a 10012 result, emptied by resetInputs, and sent
     * whole as "address" in the driver request.
     */
    private ArrayList<ScenicPotsVo> selectedSpots;//游玩时选中的

    /**
     * Set together with contactPhone by setContact; only the name is shown on screen, but both go
     * into the driver request.
     */
    private String contactName;
    private String contactPhone;
    private String cityName;//城市名
    /**
     * Starts empty, so the TextUtils checks in onClick block end selection and the driver step
     * until getData fills it; it is also forwarded to every DestinationSelectActivity request.
     */
    private String cityId = "";
    /**
     * Empty until getData reads it, and no switch or equals check matches an empty value. It must
     * not be null when updateLayoutByType runs, because a switch on a null String throws
     * NullPointerException.
     */
    String orderType = "";//1=机场 2=火车站 3=省内 4=省际

    private boolean needLocate = true;
    /**
     * Kept as the strings the map picker returned, never parsed here, and passed through unchanged
     * to the driver request.
     */
    private String lonStr;
    private String latStr;
    private String addr;
    /**
     * Overwritten with each location result LocationReceiver gets.
     */
    private double latitude;
    private double longitude;
    /**
     * Stays null until getData runs; the listener below is registered on it there.
     */
    private LocationClient locationClient = null;
    private BDLocationListener locationListener = new LocationReceiver();

    //意外险投保链接
    String insuranceUrl = "http://eim.pingan.com.cn/its/redirect?backUrl=https%3A%2F%2Fwww.czbx18.com%2FcbwMobile%2Fresources%2Fweb%2F%23%2FproductDetail%3FshopName%3DDemoShop%26shopImgUrl%3Dhttps%253A%252F%252Fiobs.pingan.com.cn%252Fdownload%252Fpacz-cbps-gl-dmz-prd%252FYOUR_IMAGE_ID%26companyCode%3D%26propertyId%3D%26onlineApplyFlag%3D2%26isShowAfterShare%3D%26productId%3D917%26isSharePage%3Dtrue%26CBWSUI%3DYOUR_AGENT_CODE%2CYOUR_AGENT_TOKEN%2C%26needBack%3Dno%26pageWXRefresh%3Dyes&weappNo=PACXCBW_01";

    /**
     * Shared by the selection and hint dialogs; each show call passes it with a distinct code: 1
     * and 2 from showPersonCountDialog, 3 from the real-name prompt, 4 from the vehicle list.
     */
    private Handler handler = new Handler(new CreateOrderHandler(this));

    //初始化View
    private void initViews() {
        // Must exist before updateLayoutByType at the end of this method, because that reaches
        // resetInputs, which clears this list.
        selectedSpots = new ArrayList<>();
        backButton = (LinearLayout) this.findViewById(R.id.ll_back);
        backButton.setOnClickListener(this);
        titleText = (TextView) this.findViewById(R.id.tv_title);
        //出发地
        startText = (TextView) this.findViewById(R.id.tv_selectStart);
        startText.setOnClickListener(this);
        //目的地
        endText = (TextView) this.findViewById(R.id.tv_selectEnd);
        endText.setOnClickListener(this);
        //司机
        driverText = (TextView) this.findViewById(R.id.tv_selectDriver);
        driverText.setOnClickListener(this);
        //联系人
        contactText = (TextView) this.findViewById(R.id.tv_contact);
        contactText.setOnClickListener(this);
        //开始时间
        startDateText = (TextView) this.findViewById(R.id.tv_startDatetime);
        startDateText.setOnClickListener(this);
        //结束时间
        endDateText = (TextView) this.findViewById(R.id.tv_endDatetime);
        endDateText.setOnClickListener(this);
        //成人数量
        adultNumText = (TextView) this.findViewById(R.id.tv_num1);
        adultNumText.setOnClickListener(this);
        //儿童数量
        childNumText = (TextView) this.findViewById(R.id.tv_num2);
        childNumText.setOnClickListener(this);
        //购买
        buyText = (TextView) this.findViewById(R.id.tv_buy);
        buyText.setOnClickListener(this);
        //备注
        remarkEdit = (EditText) this.findViewById(R.id.et_remark);
        //航班号 列车信息
        airInfoEdit = (EditText) this.findViewById(R.id.et_airInfo);
        //出发时间
        goTimeText = (TextView) this.findViewById(R.id.tv_gotime);
        goTimeText.setOnClickListener(this);
        //车辆类型
        vehTypeText = (TextView) this.findViewById(R.id.tv_vehType);
        vehTypeText.setOnClickListener(this);

        line1View = this.findViewById(R.id.v_line1);
        line2View = this.findViewById(R.id.v_line2);
        //购买意外险
        insuranceYesLayout = (LinearLayout) this.findViewById(R.id.ll_select1);
        insuranceYesLayout.setOnClickListener(this);
        // Insurance starts as yes; the driver step refuses to continue while the no option is
        // selected.
        insuranceYesLayout.setSelected(true);
        insuranceNoLayout = (LinearLayout) this.findViewById(R.id.ll_select2);
        insuranceNoLayout.setOnClickListener(this);
        tabLayout = (LinearLayout) this.findViewById(R.id.ll_tab);
        tabLeftLayout = (LinearLayout) this.findViewById(R.id.ll_tabLeft);
        tabLeftLayout.setOnClickListener(this);
        // The left tab, the pick-up direction for types 1 and 2, starts selected; routing in
        // onClick, setSelectedSpots and onLocationPicked reads these selected flags to decide
        // between start and end.
        tabLeftLayout.setSelected(true);
        tabRightLayout = (LinearLayout) this.findViewById(R.id.ll_tabRight);
        tabRightLayout.setOnClickListener(this);

        startLabel = (TextView) this.findViewById(R.id.tv_start);
        endLabel = (TextView) this.findViewById(R.id.tv_end);
        infoLabel = (TextView) this.findViewById(R.id.tv_info);

        tabLeftText = (TextView) this.findViewById(R.id.tv_tabLeft);
        tabRightText = (TextView) this.findViewById(R.id.tv_tabRight);

        timeLayout = (LinearLayout) this.findViewById(R.id.ll_gotime);
        airInfoLayout = (LinearLayout) this.findViewById(R.id.ll_airInfo);
        dateLayout = (LinearLayout) this.findViewById(R.id.ll_date);

        advantagesIcon = (ImageView) this.findViewById(R.id.iv_advantages);
        advantagesIcon.setOnClickListener(this);
        processIcon = (ImageView) this.findViewById(R.id.iv_process);
        processIcon.setOnClickListener(this);


        // Runs last because it touches most of the views bound above; if orderType is still empty
        // no case matches and only the two underlines are hidden.
        updateLayoutByType(orderType);
    }

    //初始化定位的参数
    private void initLocation() {
        // The options are applied to locationClient, so getData must create it first. bd09ll
        // requests Baidu latitude and longitude coordinates, and a scan span of 0 asks for a
        // single fix rather than repeated updates. The address, location description and nearby
        // points are requested with it.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        locationClient.setLocOption(option);
    }

    //更新界面，根据类型不同更换UI
    private void updateLayoutByType(String orderType) {
        // Both underlines are hidden first so the tour types, which show no tabs, never leave one
        // visible; types 1 and 2 then show line1 under the left tab they select.
        line1View.setVisibility(View.GONE);
        line2View.setVisibility(View.GONE);
        switch (orderType) {
            // Airport: trip time and flight field shown, date range hidden, and the left pick-up
            // tab forced back to selected with the airport as start.
            case "1":
                titleText.setText("接送机");
                line1View.setVisibility(View.VISIBLE);
                line2View.setVisibility(View.GONE);
                tabLayout.setVisibility(View.VISIBLE);
                timeLayout.setVisibility(View.VISIBLE);
                airInfoLayout.setVisibility(View.VISIBLE);
                dateLayout.setVisibility(View.GONE);
                tabLeftText.setText("接机");
                tabRightText.setText("送机");
                tabLeftLayout.setSelected(true);
                tabRightLayout.setSelected(false);
                startLabel.setText("机场");
                endLabel.setText("目的地");
                infoLabel.setText("航班信息");
                airInfoEdit.setHint("请输入航班信息");
                resetInputs();
                break;
            // Railway station: the same layout as the airport case with station wording, and again
            // the left tab is forced back to selected.
            case "2":
                titleText.setText("接火车站");
                line1View.setVisibility(View.VISIBLE);
                line2View.setVisibility(View.GONE);
                tabLayout.setVisibility(View.VISIBLE);
                timeLayout.setVisibility(View.VISIBLE);
                airInfoLayout.setVisibility(View.VISIBLE);
                dateLayout.setVisibility(View.GONE);
                tabLeftText.setText("接火车站");
                tabRightText.setText("送火车站");
                tabLeftLayout.setSelected(true);
                tabRightLayout.setSelected(false);
                startLabel.setText("火车站");
                endLabel.setText("目的地");
                infoLabel.setText("列车信息");
                airInfoEdit.setHint("请输入列车信息");
                resetInputs();
                break;
            // Tours hide tabs, trip time and transport info and show the start and end date pair;
            // tab texts and selection are left untouched, since routing checks types 3 and 4
            // without reading the tabs.
            case "3":
                titleText.setText("省内游");
                tabLayout.setVisibility(View.GONE);
                timeLayout.setVisibility(View.GONE);
                airInfoLayout.setVisibility(View.GONE);
                dateLayout.setVisibility(View.VISIBLE);
                startLabel.setText("出发地");
                endLabel.setText("目的地");
                resetInputs();
                break;
            // Identical layout to type 3; the two differ in title, in the "all" flag sent when
            // choosing scenic spots and in the order type string sent to the driver screen.
            case "4":
                titleText.setText("省际游");
                tabLayout.setVisibility(View.GONE);
                timeLayout.setVisibility(View.GONE);
                airInfoLayout.setVisibility(View.GONE);
                dateLayout.setVisibility(View.VISIBLE);
                startLabel.setText("出发地");
                endLabel.setText("目的地");
                resetInputs();
                break;
        }
    }

    /**
     * Clears all entered values and sets insurance back to yes; it runs on each layout update and
     * each tab switch, so changing tabs discards what was entered. contactName and contactPhone
     * are not touched here, only the label.
     */
    private void resetInputs() {
        //出发地
        startText.setText("");
        //目的地
        endText.setText("");
        //出发时间
        goTimeText.setText("");
        //航班号 列车信息
        airInfoEdit.setText("");
        //开始时间
        startDateText.setText("");
        //结束时间
        endDateText.setText("");
        //成人数量
        adultNumText.setText("");
        //儿童数量
        childNumText.setText("");
        //车辆类型
        vehTypeText.setText("");
        //联系人
        contactText.setText("");
        //备注
        remarkEdit.setText("");

        // Selection is set as a pair so exactly one insurance option is selected, which the driver
        // step depends on.
        insuranceYesLayout.setSelected(true);
        insuranceNoLayout.setSelected(false);

        // addr, its coordinates and the chosen spots are cleared together with the texts.
        addr = "";
        lonStr = null;
        latStr = null;
        selectedSpots.clear();
    }

    /**
     * Each button only dismisses the dialog; onClick shows the same prompt through HintDialog with
     * handler code 3 instead.
     */
    public void showRealnameDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("你还没有实名认证，是否去实名认证");
        builder.setTitle("提示");
        builder.setPositiveButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results are routed on request code alone and resultCode is not read; a picker that
        // finishes without setting a result returns null data, which each case skips.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10012:
                if (data != null) {
                    // Unchecked cast: the 10012 picker must put an ArrayList of ScenicPotsVo under
                    // "data"; setSelectedSpots then decides whether start or end shows it.
                    ArrayList<ScenicPotsVo> selected = (ArrayList<ScenicPotsVo>) data.getSerializableExtra("data");
                    setSelectedSpots(selected);
                }
                break;
            case 10013:
                if (data != null) {
                    // The 10013 picker returns a HashMap with String values under lon, lat and
                    // addr; only the Intent is null-checked, so an absent map throws on the first
                    // get.
                    HashMap map = (HashMap) data.getSerializableExtra("data");
                    String lon = (String) map.get("lon");
                    String lat = (String) map.get("lat");
                    // This local shadows the field; onLocationPicked is what stores it.
                    String addr = (String) map.get("addr");
                    onLocationPicked(lon, lat, addr);
                }
                break;
            case 10014:
                if (data != null) {
                    // The contact picker returns a ContactVo under "data", split here into phone
                    // and name.
                    ContactVo vo = (ContactVo) data.getSerializableExtra("data");
                    setContact(vo.getPhone(), vo.getName());
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every click first, so the remark and transport fields let go
        // of it before any dialog or picker opens.
        hideKeyboard(v);
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Tab switches update selection, underline and labels, then clear all inputs; any
            // orderType other than "1" gets the station labels.
            case R.id.ll_tabLeft:
                tabLeftLayout.setSelected(true);
                tabRightLayout.setSelected(false);
                line1View.setVisibility(View.VISIBLE);
                line2View.setVisibility(View.GONE);
                if ("1".equals(orderType)) {
                    startLabel.setText("机场");
                    endLabel.setText("目的地");
                } else {
                    startLabel.setText("火车站");
                    endLabel.setText("目的地");
                }
                resetInputs();
                break;
            // The right tab is the drop-off direction: the map-picked place becomes the start and
            // the airport or station the end.
            case R.id.ll_tabRight:
                tabLeftLayout.setSelected(false);
                tabRightLayout.setSelected(true);
                line2View.setVisibility(View.VISIBLE);
                line1View.setVisibility(View.GONE);
                if ("1".equals(orderType)) {
                    startLabel.setText("出发地");
                    endLabel.setText("机场");
                } else {
                    startLabel.setText("出发地");
                    endLabel.setText("火车站");
                }
                resetInputs();
                break;
            // For types 1 and 2 on the left tab the start is an airport or station from
            // DestinationSelectActivity (10012); every other case, tours included, picks a map
            // point (10013). Unlike the end field, no cityId check is made here.
            case R.id.tv_selectStart:
                if (("1".equals(orderType)) && (tabLeftLayout.isSelected())) {
                    HashMap map = new HashMap();
                    map.put("dtype", "AIR");
                    map.put("all", "0");
                    map.put("cityId", cityId);
                    // dtype selects the place kind and cityId limits it to the current city; "all"
                    // is "0" for every request except type 4's scenic spots.
                    openActivityForResult(DestinationSelectActivity.class, map, 10012);
                } else if (("1".equals(orderType)) && (tabRightLayout.isSelected())) {
                    openActivityForResult(BaiduMapActivity.class, new HashMap(), 10013);
                } else if (("2".equals(orderType)) && (tabLeftLayout.isSelected())) {
                    HashMap map = new HashMap();
                    map.put("dtype", "RAILWAY");
                    map.put("all", "0");
                    map.put("cityId", cityId);
                    openActivityForResult(DestinationSelectActivity.class, map, 10012);
                } else if (("2".equals(orderType)) && (tabRightLayout.isSelected())) {
                    openActivityForResult(BaiduMapActivity.class, new HashMap(), 10013);
                } else {
                    openActivityForResult(BaiduMapActivity.class, new HashMap(), 10013);
                }
                break;
            case R.id.tv_endDatetime:
                showDatePicker(endDateText);
                break;
            case R.id.tv_startDatetime:
                showDatePicker(startDateText);
                break;
            case R.id.tv_selectEnd:
                // Checked before any branch, so even the ends chosen on the map are blocked while
                // cityId is empty.
                if (TextUtils.isEmpty(cityId)) {
                    showToast("请先实名认证");
                    return;
                }
                // One map serves every branch; the map-picker branches send it empty.
                HashMap map = new HashMap();
                if (("1".equals(orderType)) && (tabLeftLayout.isSelected())) {
                    openActivityForResult(BaiduMapActivity.class, map, 10013);
                } else if (("1".equals(orderType)) && (tabRightLayout.isSelected())) {
                    map.put("dtype", "AIR");
                    map.put("all", "0");
                    map.put("cityId", cityId);
                    openActivityForResult(DestinationSelectActivity.class, map, 10012);
                } else if (("2".equals(orderType)) && (tabLeftLayout.isSelected())) {
                    openActivityForResult(BaiduMapActivity.class, map, 10013);
                } else if (("2".equals(orderType)) && (tabRightLayout.isSelected())) {
                    map.put("dtype", "RAILWAY");
                    map.put("all", "0");
                    map.put("cityId", cityId);
                    openActivityForResult(DestinationSelectActivity.class, map, 10012);
                } else if (("3".equals(orderType))) {
                    map.put("dtype", "SCENIC");
                    map.put("all", "0");
                    map.put("cityId", cityId);
                    openActivityForResult(DestinationSelectActivity.class, map, 10012);
                } else if (("4".equals(orderType))) {
                    map.put("dtype", "SCENIC");
                    map.put("all", "1");
                    map.put("cityId", cityId);
                    openActivityForResult(DestinationSelectActivity.class, map, 10012);
                }
                break;
            case R.id.tv_selectDriver:
                // isRealname returns a status code: 2 stops with an in-progress toast, any value
                // other than 1 opens the prompt with handler code 3, and only 1 continues to the
                // field checks.
                if (getUserData().isRealname() == 2) {
                    showToast("实名认证正在审核中");
                    return;
                }
                if (getUserData().isRealname() != 1) {
                    HintDialog.show(this, 3, handler, "提示", "你还没有实名认证，是否去实名认证", "是", "否");
                    return;
                }
                // From here each required field is checked in order and the first empty one stops
                // the step with its own toast, so at most one message shows per click.
                if (TextUtils.isEmpty(cityId)) {
                    showToast("请先选择城市");
                    return;
                }
                if (TextUtils.isEmpty(startText.getText().toString())) {
                    showToast("请选择出发地点");
                    return;
                }
                if (TextUtils.isEmpty(endText.getText().toString())) {
                    showToast("请选择目的地");
                    return;
                }
                // Types 1 and 2 need trip time plus flight or train text; every other type needs
                // the start and end dates instead.
                if ("1".equals(orderType)) {
                    if (TextUtils.isEmpty(goTimeText.getText().toString())) {
                        showToast("请选择出行时间");
                        return;
                    }
                    if (TextUtils.isEmpty(airInfoEdit.getText().toString())) {
                        showToast("请输入航班信息");
                        return;
                    }
                } else if ("2".equals(orderType)) {
                    if (TextUtils.isEmpty(goTimeText.getText().toString())) {
                        showToast("请选择出行时间");
                        return;
                    }
                    if (TextUtils.isEmpty(airInfoEdit.getText().toString())) {
                        showToast("请输入列车信息");
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(startDateText.getText().toString())) {
                        showToast("请选择计划开始时间");
                        return;
                    }
                    if (TextUtils.isEmpty(endDateText.getText().toString())) {
                        showToast("请选择计划结束时间");
                        return;
                    }
                }
                if (TextUtils.isEmpty(adultNumText.getText().toString())) {
                    showToast("请选择成人人数");
                    return;
                }
                // Still required even though 0 is a valid pick, since 0 only comes from an
                // explicit choice in showPersonCountDialog.
                if (TextUtils.isEmpty(childNumText.getText().toString())) {
                    showToast("请选择儿童人数");
                    return;
                }
                if (TextUtils.isEmpty(vehTypeText.getText().toString())) {
                    showToast("请选择车型");
                    return;
                }
                if (TextUtils.isEmpty(contactText.getText().toString())) {
                    showToast("请选择联系人");
                    return;
                }
                // Choosing no insurance blocks the order even with every field filled; the tip
                // dialog offers the purchase link instead.
                if (insuranceNoLayout.isSelected()) {
                    showTipDialog("无意外险将无法获取司机下单，请购买意外险后选择有，即可获取司机");
                    return;
                }
                // A fresh map replaces the one declared for end selection; everything put below is
                // what DriverSelectActivity receives.
                map = new HashMap();
                map.put("cityId", cityId);
                map.put("addr", addr);
                // beginDate comes from the date-time field for types 1 and 2 and from the plan
                // start date for tours.
                if ("1".equals(orderType) || "2".equals(orderType)) {
                    map.put("beginDate", goTimeText.getText().toString());
                } else {
                    map.put("beginDate", startDateText.getText().toString());
                }
                // Always read from the end date field; for types 1 and 2 that field is hidden and
                // emptied by resetInputs, so an empty string is sent.
                map.put("returnDate", endDateText.getText().toString());
                map.put("num1", adultNumText.getText().toString());
                map.put("num2", childNumText.getText().toString());
                // The list itself is sent, not the joined names; for types 1 and 2 it holds the
                // chosen airport or station.
                map.put("address", selectedSpots);
                // 接 for the left tab and 送 for the right tab of types 1 and 2; tours send an empty
                // string.
                if ("1".equals(orderType) && tabLeftLayout.isSelected()) {
                    map.put("pickUpOrnot", "接");
                } else if ("1".equals(orderType) && tabRightLayout.isSelected()) {
                    map.put("pickUpOrnot", "送");
                } else if ("2".equals(orderType) && tabLeftLayout.isSelected()) {
                    map.put("pickUpOrnot", "接");
                } else if ("2".equals(orderType) && tabRightLayout.isSelected()) {
                    map.put("pickUpOrnot", "送");
                } else {
                    map.put("pickUpOrnot", "");
                }

                map.put("vehicleType", vehTypeText.getText().toString());
                // For tours this field is hidden and emptied by resetInputs, so the value is an
                // empty string.
                map.put("targetInfo", airInfoEdit.getText().toString());
                // Reached only when the no option is unselected, and every toggle selects exactly
                // one of the pair, so this writes "1".
                if (insuranceYesLayout.isSelected()) {
                    map.put("accidentInsur", "1");
                } else {
                    map.put("accidentInsur", "0");
                }
                // lonStr and latStr are set only by onLocationPicked, so they locate the
                // map-picked address. That is the end point on the left tab of types 1 and 2 and
                // the start point otherwise. They stay null until a pick is made, and resetInputs
                // clears them.
                map.put("lonStr", lonStr);
                map.put("latStr", latStr);
                // Maps the numeric type to a text code; a type outside 1 to 4 leaves the key out
                // of the map.
                if ("1".equals(orderType)) {
                    map.put("orderType", "air");
                } else if ("2".equals(orderType)) {
                    map.put("orderType", "railway");
                } else if ("3".equals(orderType)) {
                    map.put("orderType", "inprovince");
                } else if ("4".equals(orderType)) {
                    map.put("orderType", "outprovince");
                }
                map.put("contactPhone", contactPhone);
                map.put("contactName", contactName);
                map.put("remark", remarkEdit.getText().toString());
                // Started without a request code, so nothing comes back to onActivityResult from
                // the driver screen.
                openActivityWithData(DriverSelectActivity.class, map);
                break;
            case R.id.tv_num1:
                // Code 1 both picks the adult list and tags the handler result.
                showPersonCountDialog(1);
                break;
            case R.id.ll_select1:
                insuranceYesLayout.setSelected(true);
                insuranceNoLayout.setSelected(false);
                break;
            // Picking no shows the tip at once; its buy button switches the choice back to yes.
            case R.id.ll_select2:
                insuranceYesLayout.setSelected(false);
                insuranceNoLayout.setSelected(true);
                showTipDialog("无意外险将无法获取司机下单，请购买意外险后选择有，即可获取司机");
                break;
            case R.id.tv_num2:
                // Code 2 picks the child list, which starts at 0, and tags the result.
                showPersonCountDialog(2);
                break;
            case R.id.tv_vehType:
                ArrayList<String> list = new ArrayList<>();
                list.add("轿车");
                list.add("SUV");
                list.add("MPV");
                list.add("小巴车");
                list.add("中巴车");
                list.add("大巴车");

                // Index 0, the first vehicle type, is the initial choice; the pick is reported to
                // the handler with code 4.
                SelectDialog.showSelect(this, list, 0, handler, 4, "车辆类型");
                break;
            case R.id.tv_contact:
                // The contact picker gets no extras; its ContactVo comes back under request code
                // 10014.
                openActivityForResult(ContactSelectActivity.class, null, 10014);
                break;
            case R.id.iv_advantages:
                openActivity(AdvantagesActivity.class);
                break;
            case R.id.iv_process:
                openActivity(ProcessActivity.class);
                break;
            case R.id.tv_gotime:
                // Trip time uses the picker that includes hour and minute, unlike the plan dates.
                showDateTimePicker(goTimeText);
                break;
            case R.id.tv_buy:
                // Opens the insurance purchase page, the same link the tip dialog's buy button
                // uses.
                ActivityUtil.openUrl(this, insuranceUrl);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews needs the layout set first because it binds every view by id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_createorder);
        this.initViews();
    }

    @Override
    protected void getData() {
        // The launching intent must carry a HashMap under "data" with String values for cityId,
        // cityName and type; an absent map throws NullPointerException at the first get.
        Intent intent = getIntent();
        HashMap map = (HashMap) intent.getSerializableExtra("data");
        cityId = (String) map.get("cityId");
        cityName = (String) map.get("cityName");
        orderType = (String) map.get("type");
        // The client is created and the listener registered before initLocation applies the
        // options to it.
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationListener);
        initLocation();
    }

    //选择联系人之后的返回结果
    public void setContact(String phone, String name) {
        // Phone and name are stored apart from the label so the driver request gets the phone even
        // though only the name is displayed.
        this.contactPhone = phone;
        this.contactName = name;
        contactText.setText(name);
    }

    /**
     * Not cancelable, so the user must press a button: the first only closes and keeps the current
     * choice, the second opens insuranceUrl and switches the selection to yes.
     */
    protected void showTipDialog(String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(content);
        builder.setTitle("温馨提示");
        builder.setCancelable(false);
        builder.setPositiveButton("不购买", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("购买", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ActivityUtil.openUrl(CreateOrderActivity.this, insuranceUrl);
                insuranceYesLayout.setSelected(true);
                insuranceNoLayout.setSelected(false);
            }
        });
        builder.create().show();
    }


    //日期选择
    private void showDatePicker(final TextView textView) {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        // The lower bound is rebuilt from the current year, month, day, hour and minute; "MM"
        // gives 1-based text, so 1 is subtracted for Calendar's 0-based months, e.g. "03" becomes
        // 2 for March.
        Calendar startDate = Calendar.getInstance();

        startDate.set(Integer.valueOf(DateCompareUtil.formatTime(System.currentTimeMillis(), "yyyy")),
                Integer.valueOf(DateCompareUtil.formatTime(System.currentTimeMillis(), "MM")) - 1,
                Integer.valueOf(DateCompareUtil.formatTime(System.currentTimeMillis(), "dd")),
                Integer.valueOf(DateCompareUtil.formatTime(System.currentTimeMillis(), "HH")),
                Integer.valueOf(DateCompareUtil.formatTime(System.currentTimeMillis(), "mm")));

        Calendar endDate = Calendar.getInstance();
        // The upper bound falls in December five years after the current year, so a current year Y
        // allows dates up to Y + 5.
        endDate.set(Integer.valueOf(DateCompareUtil.formatTime(System.currentTimeMillis(), "yyyy")) + 5, Calendar.DECEMBER, 28, 59, 59);

        // Type flags enable only year, month and day; the picker opens at the current time, is
        // limited to the range above, and PlanDateListener receives the target TextView.
        new TimePickerView.Builder(this, new PlanDateListener(this, textView)).setType(new boolean[]{true, true, true, false, false, false}).setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(true).setDividerColor(Color.DKGRAY).setContentSize(18).setDate(selectedDate).setRangDate(startDate, endDate).setDecorView(null).build().show();
    }

    private void showDateTimePicker(TextView textView) {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();

        // Same lower bound as in showDatePicker, built from the current time's fields.
        startDate.set(Integer.valueOf(DateCompareUtil.formatTime(System.currentTimeMillis(), "yyyy")),
                Integer.valueOf(DateCompareUtil.formatTime(System.currentTimeMillis(), "MM")) - 1,
                Integer.valueOf(DateCompareUtil.formatTime(System.currentTimeMillis(), "dd")),
                Integer.valueOf(DateCompareUtil.formatTime(System.currentTimeMillis(), "HH")),
                Integer.valueOf(DateCompareUtil.formatTime(System.currentTimeMillis(), "mm")));

        Calendar endDate = Calendar.getInstance();
        endDate.set(Integer.valueOf(DateCompareUtil.formatTime(System.currentTimeMillis(), "yyyy")) + 5, Calendar.DECEMBER, 28, 59, 59);

        // Same range as showDatePicker but with hour and minute enabled, reported through
        // DateSelectListener.
        new TimePickerView.Builder(this, new DateSelectListener(this, textView)).setType(new boolean[]{true, true, true, true, true, false}).setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(true).setDividerColor(Color.DKGRAY).setContentSize(18).setDate(selectedDate).setRangDate(startDate, endDate).setDecorView(null).build().show();
    }

    //选择景点
    public void setSelectedSpots(ArrayList<ScenicPotsVo> spots) {
        // After the clear and copy the field is pointed at the passed list itself, so from then on
        // it is the same object as the caller's list; a null list throws at addAll.
        selectedSpots.clear();
        selectedSpots.addAll(spots);
        selectedSpots = spots;
        // Names are joined with commas and no trailing comma: spots A, B and C give "A,B,C", and
        // an empty list gives an empty string.
        String spotName = "";
        for (int i = 0; i < selectedSpots.size(); i++) {
            if (i == selectedSpots.size() - 1) {
                spotName = spotName + selectedSpots.get(i).getName();
            } else {
                spotName = spotName + selectedSpots.get(i).getName() + ",";
            }
        }
        // Mirrors the routing in onClick: the start field for the left tab of types 1 and 2, the
        // end field for their right tab and for both tour types.
        if (("1".equals(orderType)) && (tabLeftLayout.isSelected())) {
            startText.setText(spotName);
        } else if (("1".equals(orderType)) && (tabRightLayout.isSelected())) {
            endText.setText(spotName);
        } else if (("2".equals(orderType)) && (tabLeftLayout.isSelected())) {
            startText.setText(spotName);
        } else if (("2".equals(orderType)) && (tabRightLayout.isSelected())) {
            endText.setText(spotName);
        } else if (("3".equals(orderType))) {
            endText.setText(spotName);
        } else if (("4".equals(orderType))) {
            endText.setText(spotName);
        }

    }

    //人数选择框 type 1=成人 2=儿童
    private void showPersonCountDialog(Integer type) {
        // Adults list 1 to 50 (50 entries) and children 0 to 50 (51 entries), so index 0 means one
        // adult but zero children; type also serves as the handler code.
        ArrayList<String> list = new ArrayList<>();
        if (type == 1) {
            for (int i = 1; i <= 50; i++) {
                list.add("" + i);
            }
        } else {
            for (int i = 0; i <= 50; i++) {
                list.add("" + i);
            }
        }
        SelectDialog.showSelect(this, list, 0, handler, type, "选择人数");
    }

    @Override
    public void onSelectResult(String num, String type) {

    }

    //在地图上定位的结果
    public void onLocationPicked(String lon, String lat, String addr) {
        // Coordinates and address are stored even if no branch below matches, and they are sent
        // unchanged with the driver request.
        this.lonStr = lon;
        this.latStr = lat;
        this.addr = addr;
        // Map points fill the end on the left tab of types 1 and 2 and the start in every other
        // listed case, the opposite of setSelectedSpots.
        if (("1".equals(orderType)) && (tabLeftLayout.isSelected())) {
            endText.setText(addr);
        } else if (("1".equals(orderType)) && (tabRightLayout.isSelected())) {
            startText.setText(addr);
        } else if (("2".equals(orderType)) && (tabLeftLayout.isSelected())) {
            endText.setText(addr);
        } else if (("2".equals(orderType)) && (tabRightLayout.isSelected())) {
            startText.setText(addr);
        } else if (("3".equals(orderType))) {
            startText.setText(addr);
        } else if (("4".equals(orderType))) {
            startText.setText(addr);
        }
    }

    /**
     * Registered on locationClient in getData; it reacts to each location result the client
     * delivers.
     */
    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // The result is stored, then BaiduMapActivity opens with lat and lon as strings and no
            // request code, so this launch yields no 10013 result.
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            HashMap map = new HashMap();
            map.put("lat", "" + latitude);
            map.put("lon", "" + longitude);
            openActivityWithData(BaiduMapActivity.class, map);
        }
    }
}
