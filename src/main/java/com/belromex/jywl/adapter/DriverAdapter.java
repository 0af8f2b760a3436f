/*
 * Binds DriverVo items into item_driver cards: a license dot, head photo, personal and vehicle
 * text, a daily price picked by keyword, a per-kilometre price and a rating. setKeyword has to be
 * called before the first bind, because binding calls equals on the keyword. Taps on the card and
 * taps on the create-order view go to the same OnItemClickListener with the same position. The
 * receiver tells the two apart by the view passed along.
 */
package com.belromex.jywl.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belromex.jywl.R;
import com.belromex.jywl.finals.ServerUrls;
import com.belromex.jywl.obj.DriverVo;
import com.belromex.jywl.utils.glideutil.GlideLoader;
import com.belromex.jywl.widget.RatingBar;

public class DriverAdapter extends BaseRecyclerAdapter<DriverVo> {
    private LayoutInflater inflater;
    /**
     * Picks which daily offer price is shown; it must be non-null before any bind.
     */
    private String keyword;
    /**
     * Kept for callers through its setter and getter; binding does not read it.
     */
    private int selectedPosition = -1;
    public DriverAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    private View findChildViewById(ViewGroup group, int id) {
        int childCount = group.getChildCount();
        for (int index = 0; index < childCount; ++index) {
            View child = group.getChildAt(index);
            if (child.getId() == id) {
                return child;
            }

            if (child instanceof ViewGroup) {
                return this.findChildViewById((ViewGroup) child, id);
            }
        }

        return null;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new DriverViewHolder(inflater.inflate(R.layout.item_driver, viewGroup, false));
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        DriverVo item = items.get(position);
        DriverViewHolder holder = (DriverViewHolder) viewHolder;
        // A flag of 0 gives the blue dot and any other non-null value the green one. A null flag
        // leaves the background the holder already had.
        if (item.isHaveLicense() != null) {
            if (item.isHaveLicense() == 0){
                holder.tvCreateOrder.setBackground(context.getResources().getDrawable(R.drawable.dot_blue));
            } else {
                holder.tvCreateOrder.setBackground(context.getResources().getDrawable(R.drawable.dot_green));
            }
        }
        // The address is the host from ServerUrls.getFileHost(4) joined directly to the stored
        // head photo path, with no separator added here.
        GlideLoader.loadImage(context, holder.ivHead, ServerUrls.getFileHost(4) + item.getHeadPhoto(),R.mipmap.none_2dp);
        // Each text field is set in both branches, so a reused row never keeps the previous
        // driver's text.
        if (!TextUtils.isEmpty(item.getFullName())) {
            holder.tvName.setText(item.getFullName());
        } else {
            holder.tvName.setText("");
        }
        if (!TextUtils.isEmpty(item.getSex())) {
            holder.tvSex.setText(item.getSex());
        } else {
            holder.tvSex.setText("");
        }
        if (!TextUtils.isEmpty(item.getVehicleBrand())) {
            holder.tvModel.setText(item.getVehicleBrand());
        } else {
            holder.tvModel.setText("");
        }
        // Capacity reads 核载人数N人: a count of 7 gives 核载人数7人, and a null count shows 0.
        if (item.getVehicleLoadAmt() != null) {
            holder.tvLoadCount.setText("核载人数"+item.getVehicleLoadAmt()+"人");
        } else {
            holder.tvLoadCount.setText("核载人数0人");
        }
        // The order count is a string here: null or empty gives 已接0单, and "12" gives 已接12单.
        if (TextUtils.isEmpty(item.getOrderQty())) {
            holder.tvOrderCount.setText("已接0单");
        } else {
            holder.tvOrderCount.setText("已接"+item.getOrderQty()+"单");
        }
        // Only "air", "railway", "inprovince" and "outprovince" pick a price. Any other keyword,
        // or an empty price, leaves the offer text blank.
        holder.tvOfferPrice.setText("");
        if (keyword.equals("air")) {
            if (!TextUtils.isEmpty(item.getOfferPriceAir())) {
                holder.tvOfferPrice.setText("报价:"+item.getOfferPriceAir()+"元/天");
            }
        } else if (keyword.equals("railway")) {
            if (!TextUtils.isEmpty(item.getOfferPriceRailway())) {
                holder.tvOfferPrice.setText("报价:"+item.getOfferPriceRailway()+"元/天");
            }
        } else if (keyword.equals("inprovince")) {
            if (!TextUtils.isEmpty(item.getOfferPriceInprovince())) {
                holder.tvOfferPrice.setText("报价:"+item.getOfferPriceInprovince()+"元/天");
            }
        } else if (keyword.equals("outprovince")) {
            if (!TextUtils.isEmpty(item.getOfferPriceOutprovince())) {
                holder.tvOfferPrice.setText("报价:"+item.getOfferPriceOutprovince()+"元/天");
            }
        }
        // A per-kilometre price of 3.5 gives 报价:3.5元/公里. It is shown in the view looked up by the
        // id tv_last_login.
        if (!TextUtils.isEmpty(item.getPricePerKm())) {
            holder.tvPricePerKm.setText("报价:"+item.getPricePerKm()+"元/公里");
        } else {
            holder.tvPricePerKm.setText("");
        }

        if (item.getDriverYears() != null) {
            holder.tvDriverYears.setText("驾龄:"+item.getDriverYears()+"年");
        } else {
            holder.tvDriverYears.setText("");
        }
        // The rating bar and the score text come from the same value. For example, 4.5 gives 4.5
        // stars and 4.5分, while null gives 0 stars and 0分.
        if (item.getEstimatePoint() != null) {
            holder.ratingBar.setStar(Float.valueOf(item.getEstimatePoint()));
            holder.tvScore.setText(item.getEstimatePoint()+"分");
        } else {
            holder.ratingBar.setStar(0);
            holder.tvScore.setText("0分");
        }
        holder.ratingBar.setClickable(false);
        // Both listeners report this bind's position. The card and the create-order view differ
        // only in the view handed to onItemClick.
        holder.llItem.setOnClickListener(new DriverRowClickListener(this, position));
        holder.tvCreateOrder.setOnClickListener(new DriverCreateOrderClickListener(this, position));
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * Looks up each card's views once per inflation. Several ids differ from the field names, such
     * as tv_age for driving years, tv_unit for capacity and tv_orderNum for the order count.
     */
    private class DriverViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivHead;
        private TextView tvName;
        private TextView tvSex;
        private TextView tvModel;
        private TextView tvLoadCount;
        private TextView tvCreateOrder;
        private TextView tvDriverYears;
        private RatingBar ratingBar;
        private TextView tvScore;
        private LinearLayout llItem;
        private LinearLayout llContainer;
        private TextView tvPricePerKm;
        private TextView tvOrderCount;
        private TextView tvOfferPrice;

        public DriverViewHolder(View view) {
            super(view);
            llItem = view.findViewById(R.id.ll_item);
            ivHead = view.findViewById(R.id.iv_head);
            tvName = view.findViewById(R.id.tv_name);
            tvOrderCount = view.findViewById(R.id.tv_orderNum);
            tvOfferPrice = view.findViewById(R.id.tv_offerPrice);
            tvDriverYears = view.findViewById(R.id.tv_age);
            tvScore =  view.findViewById(R.id.tv_score);
            tvSex = view.findViewById(R.id.tv_sex);
            tvModel = view.findViewById(R.id.tv_model);
            tvLoadCount = view.findViewById(R.id.tv_unit);
            tvCreateOrder = view.findViewById(R.id.tv_createOrder);
            tvPricePerKm = view.findViewById(R.id.tv_last_login);
            ratingBar = view.findViewById(R.id.rb_totalPnt);
        }
    }
}
