/*
 * Collects an agency's verification details: personal fields, an operating area and four document
 * photos. getData asks the server for the existing agency info, and onSuccess saves it and passes
 * the stored user to initData, which fills the form. Tapping a photo slot first sets imgType and
 * then asks for permissions. The photo picked in onActivityResult is uploaded with that imgType,
 * and the indexed onSuccess stores the returned server path in the matching field and shows it.
 * Submit checks every field in form order, then sends one UserVo as JSON, and the activity
 * finishes once the server accepts it.
 */
package com.belromex.jywl.ui.mine

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.pickerview.TimePickerView
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.tbruyelle.rxpermissions2.RxPermissions
import com.belromex.jywl.R
import com.belromex.jywl.api.ApiRequests
import com.belromex.jywl.finals.ServerUrls
import com.belromex.jywl.obj.AreaVo
import com.belromex.jywl.obj.UserVo
import com.belromex.jywl.ui.base.BaseActivity
import com.belromex.jywl.utils.DateUtil
import com.belromex.jywl.utils.FileUtil
import com.belromex.jywl.utils.glideutil.GlideLoader
import com.belromex.jywl.widget.SelectDialog
import java.util.Calendar

/**
 * A single onClick handles every view that findView registers, dispatching on the view id.
 */
class AuthDatasActivity : BaseActivity(), View.OnClickListener {
    /**
     * Kept so initDatePick can refuse to open a second picker and onDestroy can dismiss one that
     * is showing.
     */
    var pvTime: TimePickerView? = null
    /**
     * Rebuilt from scratch on every area list response before it is handed to the selection
     * dialog.
     */
    var areaList: ArrayList<AreaVo>? = null
    // 运营地区选择结果, and the photo dialog's progress messages
    val myHandler = Handler(AuthAreaHandler(this))

    /**
     * Needs the layout already set, so onCreate calls it right after setContentView. It registers
     * this activity as the click listener for the back row, the birth-date row, the four image
     * slots, the area row and submit.
     */
    fun findView() {
        findViewById<TextView>(R.id.tv_title).setText("实名认证")
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_brith).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_chargemanIdnoFrontImg).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_chargemanIdnoBackImg).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_busineseLicenseImg).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_licenseImg).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_area).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_submit).setOnClickListener(this)
    }

    /**
     * Callers must set imgType before calling, because the later upload reads imgType rather than
     * anything passed through this method.
     */
    fun replacePic(title: String) {
        // Camera and both storage permissions are requested together. title is the photo dialog's
        // title for this upload slot.
        RxPermissions(this).request(Manifest.permission.CAMERA
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(AuthPhotoPermissionObserver(this, title))
    }

    /**
     * Marks which photo slot the next upload is for: 1 ID front, 2 ID back, 3 business licence, 4
     * tour licence, and -1 until a slot is tapped. For example, tapping iv_busineseLicenseImg sets
     * 3, the upload carries 3, and the indexed onSuccess then writes busineseLicenseImg.
     */
    var imgType = -1
    /**
     * These fields hold the server paths returned by uploads or loaded by initData. An empty value
     * means that slot has no image, and submit refuses to proceed while any of the four checked
     * slots is empty.
     */
    var chargemanIdnoFrontImg: String = ""
    var chargemanIdnoBackImg: String = ""
    var busineseLicenseImg: String = ""
    var licenseImg: String = ""
    var handIdImg: String = ""
    /**
     * Results that are not RESULT_OK, or whose request code is not the picture chooser's, are
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Only the first entry of the picker's result list is uploaded.
                PictureConfig.CHOOSE_REQUEST ->
                    // 图片选择结果回调
                    PictureSelector.obtainMultipleResult(data)[0]
                            .apply {
                                if (TextUtils.isEmpty(androidQToPath) == false && androidQToPath.startsWith("/storage")) {
                                    // The user id is force-unwrapped, so this throws if the stored
                                    // user has no id.
                                    ApiRequests.uploadImageIndexed(this@AuthDatasActivity, androidQToPath, getUserData().id!!, imgType)
                                } else {
                                    if (path.startsWith("/storage")) {
                                        ApiRequests.uploadImageIndexed(this@AuthDatasActivity, path, getUserData().id!!, imgType)
                                    } else {
                                        ApiRequests.uploadImageIndexed(this@AuthDatasActivity, FileUtil.getRealPathFromUri(this@AuthDatasActivity, Uri.parse(path)), getUserData().id!!, imgType)
                                    }
                                }
                            }
            }
        }
    }

    override fun onClick(v: View?) {
        // The keyboard is hidden before any action, including validation toasts.
        hideKeyboard(v)
        when (v!!.id) {
            R.id.ll_back -> {
                finish()
            }
            R.id.ll_brith -> {
                // The picker writes the chosen date straight into tv_brith, which submit later
                // reads.
                initDatePick(findViewById<TextView>(R.id.tv_brith))
            }
            R.id.iv_chargemanIdnoFrontImg -> {
                imgType = 1
                replacePic("上传身份证正面")
            }
            R.id.iv_chargemanIdnoBackImg -> {
                imgType = 2
                replacePic("上传身份证反面")
            }
            R.id.iv_busineseLicenseImg -> {
                imgType = 3
                replacePic("上传营业执照正本")
            }
            R.id.iv_licenseImg -> {
                imgType = 4
                replacePic("上传旅游许可证")
            }
            R.id.ll_area -> {
                // The response arrives in onSuccess under "/agy/area/list", which opens the
                // selection dialog.
                ApiRequests.listAreas(this)
            }
            R.id.tv_submit -> {
                // Checks run in form order and stop at the first empty value, so the user sees
                // only one toast at a time. The area check reads only the tv_area text, not
                // areaId.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_name).text.toString())) {
                    showToast("请填写姓名")
                    return
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_phone).text.toString())) {
                    showToast("请填写手机号")
                    return
                }
                if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_brith).text.toString())) {
                    showToast("请选择出生日期")
                    return
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_cardNo).text.toString())) {
                    showToast("请填写身份证号")
                    return
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_travelName).text.toString())) {
                    showToast("请填写旅行社名称")
                    return
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_address).text.toString())) {
                    showToast("请填写地址")
                    return
                }
                if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_area).text.toString())) {
                    showToast("请选择运营地区")
                    return
                }
                if (TextUtils.isEmpty(chargemanIdnoFrontImg)) {
                    showToast("请上传身份证正面")
                    return
                }
                if (TextUtils.isEmpty(chargemanIdnoBackImg)) {
                    showToast("请上传身份证反面")
                    return
                }
                if (TextUtils.isEmpty(busineseLicenseImg)) {
                    showToast("请上传营业执照正本")
                    return
                }
                if (TextUtils.isEmpty(licenseImg)) {
                    showToast("请上传旅游许可证")
                    return
                }
                // Only the fields set below go into the JSON. The request body is built from the
                // current view text and image paths, not from the saved user.
                val gson = Gson()
                val tempUserVo = UserVo()
                tempUserVo.name = findViewById<EditText>(R.id.et_name).text.toString()
                tempUserVo.phone = findViewById<EditText>(R.id.et_phone).text.toString()
                tempUserVo.brith = findViewById<TextView>(R.id.tv_brith).text.toString()
                tempUserVo.idNo = findViewById<EditText>(R.id.et_cardNo).text.toString()
                tempUserVo.agencyName = findViewById<EditText>(R.id.et_travelName).text.toString()
                tempUserVo.address = findViewById<EditText>(R.id.et_address).text.toString()
                tempUserVo.chargemanIdnoFrontImg = chargemanIdnoFrontImg
                tempUserVo.chargemanIdnoBackImg = chargemanIdnoBackImg
                tempUserVo.busineseLicenseImg = busineseLicenseImg
                tempUserVo.licenseImg = licenseImg
                tempUserVo.area = findViewById<TextView>(R.id.tv_area).text.toString()
                // areaId is whatever was last stored, for example by initData when the loaded
                // profile already had an area.
                tempUserVo.areaId = areaId
                // Success is handled in onSuccess under "/agy/agency/auth", which shows a toast
                // and closes the screen.
                ApiRequests.authAgency(this, getUserData().id!!
                        , gson.toJson(tempUserVo))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_authdatas)
        // Must come after setContentView, since findView looks up views in this layout.
        findView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // If no picker was ever built, nothing happens here.
        pvTime?.apply {
            // The reference is cleared only when the picker is showing; otherwise it is kept.
            if (isShowing()) {
                dismiss()
                pvTime = null
            }
        }
    }

    /**
     * The reply is handled in onSuccess under "/agy/agency/getInfo", which saves it and fills the
     * form.
     */
    override fun getData() {
        ApiRequests.getAgencyInfo(this, getUserData().id!!)
    }

    /**
     * The area id sent with submit, kept alongside the area text in tv_area.
     */
    var areaId = ""
    /**
     * Text fields are overwritten only when the loaded value is non-empty, so blank server values
     * leave the current text alone. Phone is the exception and is always set. Each non-null image
     * path is kept and shown from getFileHost(4) followed by the path.
     */
    fun initData(user: UserVo) {
        if (!TextUtils.isEmpty(user.name)) {
            findViewById<EditText>(R.id.et_name).setText(user.name)
        }
        findViewById<EditText>(R.id.et_phone).setText(user.phone)
        if (!TextUtils.isEmpty(user.brith)) {
            findViewById<TextView>(R.id.tv_brith).text = user.brith
        }
        if (!TextUtils.isEmpty(user.idNo)) {
            findViewById<EditText>(R.id.et_cardNo).setText(user.idNo)
        }
        if (!TextUtils.isEmpty(user.agencyName)) {
            findViewById<EditText>(R.id.et_travelName).setText(user.agencyName)
        }
        if (!TextUtils.isEmpty(user.address)) {
            findViewById<EditText>(R.id.et_address).setText(user.address)
        }
        if (!TextUtils.isEmpty(user.area)) {
            findViewById<TextView>(R.id.tv_area).setText(user.area)
            // Force-unwrapped: a profile that has an area name but a null areaId throws here.
            areaId = user.areaId!!
        }
        if (user.chargemanIdnoFrontImg != null) {
            chargemanIdnoFrontImg = user.chargemanIdnoFrontImg!!
            GlideLoader.loadImage(this, findViewById<ImageView>(R.id.iv_chargemanIdnoFrontImg)
                    , ServerUrls.getFileHost(4) + chargemanIdnoFrontImg)
        }
        if (user.chargemanIdnoBackImg != null) {
            chargemanIdnoBackImg = user.chargemanIdnoBackImg!!
            GlideLoader.loadImage(this, findViewById<ImageView>(R.id.iv_chargemanIdnoBackImg)
                    , ServerUrls.getFileHost(4) + chargemanIdnoBackImg)
        }
        if (user.busineseLicenseImg != null) {
            busineseLicenseImg = user.busineseLicenseImg!!
            GlideLoader.loadImage(this, findViewById<ImageView>(R.id.iv_busineseLicenseImg)
                    , ServerUrls.getFileHost(4) + busineseLicenseImg)
        }
        if (user.licenseImg != null) {
            licenseImg = user.licenseImg!!
            GlideLoader.loadImage(this, findViewById<ImageView>(R.id.iv_licenseImg)
                    , ServerUrls.getFileHost(4) + licenseImg)
        }
    }

    /**
     * Dispatches on the request path. Paths not listed below are ignored.
     */
    override fun onSuccess(res: String?, url: String?) {
        when (url) {
            "/agy/area/list" -> {
                // Parsed with AreaTypeToken's generic type, then copied item by item into a fresh
                // areaList.
                val areas = Gson().fromJson<ArrayList<AreaVo>>(res, AreaTypeToken().type)
                areaList = ArrayList<AreaVo>()
                for (area in areas) {
                    areaList!!.add(area)
                }
                // The user's choice is reported back through myHandler rather than returned from
                // this call.
                SelectDialog.showSelect(this, areaList, 0, myHandler, 3, "运营地区")
            }
            "/agy/agency/getInfo" -> {
                // The fetched user is saved first and then read back through getUserData, so the
                // form shows the saved copy.
                saveUser(Gson().fromJson(res, UserVo::class.java))
                initData(getUserData())
            }
            "/agy/agency/auth" -> {
                showToast("资料已提交，等待审核")
                finish()
            }
        }
    }

    /**
     * The indexed overload carries the slot number that was sent with the upload. super runs
     * first, and any imgType outside 1 to 4, such as -1, changes nothing.
     */
    override fun onSuccess(res: String?, url: String?, imgType: Int) {
        super.onSuccess(res, url, imgType)
        if ("/zimg/upload" == url) {
            when (imgType) {
                1 -> {
                    // The response body itself is the stored image path. It is force-unwrapped, so
                    // a null body throws.
                    chargemanIdnoFrontImg = res!!
                    GlideLoader.loadImage(this, findViewById<ImageView>(R.id.iv_chargemanIdnoFrontImg)
                            , ServerUrls.getFileHost(4) + chargemanIdnoFrontImg)
                }
                2 -> {
                    chargemanIdnoBackImg = res!!
                    GlideLoader.loadImage(this, findViewById<ImageView>(R.id.iv_chargemanIdnoBackImg)
                            , ServerUrls.getFileHost(4) + chargemanIdnoBackImg)
                }
                3 -> {
                    busineseLicenseImg = res!!
                    GlideLoader.loadImage(this, findViewById<ImageView>(R.id.iv_busineseLicenseImg)
                            , ServerUrls.getFileHost(4) + busineseLicenseImg)
                }
                4 -> {
                    licenseImg = res!!
                    GlideLoader.loadImage(this, findViewById<ImageView>(R.id.iv_licenseImg)
                            , ServerUrls.getFileHost(4) + licenseImg)
                }
            }
        }
    }

    /**
     * Builds a year-month-day picker limited to dates from roughly 70 years ago up to today, and
     * shows it.
     */
    private fun initDatePick(tv: TextView) {
        // Do not build a second picker while the current one is showing.
        if (pvTime != null && pvTime!!.isShowing()) {
            return
        }
        // The picker opens on the current date.
        val selectedDate = Calendar.getInstance()//系统当前时间
        val startDate = Calendar.getInstance()
        // Day 0 of January rolls back under Calendar's default lenient mode. For a current year Y,
        // the range therefore starts on December 31 of year Y−71.
        startDate.set(DateUtil.formatDate(System.currentTimeMillis(), "yyyy").toInt() - 70, Calendar.JANUARY, 0)
        // The end of the range is today's year, month and day, which keeps future birth dates out.
        val endDate = Calendar.getInstance()
        // Calendar的月份是从0-11的，所以月份要减1
        endDate.set(DateUtil.formatDate(System.currentTimeMillis(), "yyyy").toInt(),
                DateUtil.formatDate(System.currentTimeMillis(), "MM").toInt() - 1, DateUtil.formatDate(System.currentTimeMillis(), "dd").toInt())


        //时间选择器
        pvTime = TimePickerView.Builder(this, TextViewDateListener(tv))
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(true)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build()
        // Shown at once, and from then on isShowing blocks repeat taps until the picker is
        // dismissed.
        pvTime!!.show()
    }
}
