/*
 * Lists the user's orders. Each row shows the first goods picture, an optional label, the name and
 * classify name, remarks, order price, status, a status-dependent action text and the amount to
 * pay. The action view reports only the row's adapter position through ICallBackOrderChange. The
 * context used for strings and image loading is captured when a row is created, and RecyclerView
 * creates a row before it binds it.
 */
package com.gk.xgsport.ui.personal.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseRecyclerAdapter;
import com.gk.xgsport.net.API;
import com.gk.xgsport.ui.commom.ImgLoadUtil;
import com.gk.xgsport.ui.personal.bean.MyOrderListBean;
import com.gk.xgsport.ui.shop.ShopItemListGoodNameAndlabelLy;
import com.gk.xgsport.widget.MoneyViewLayout;

public class MyOrderListAdapter extends BaseRecyclerAdapter<MyOrderListBean, MyOrderListAdapter.MyOrderListVh> {

    private Context mContext;
    private ICallBackOrderChange iCallBackOrderChange;

    @NonNull
    @Override
    public MyOrderListVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept in a field so onBindViewHolder can read strings and load images, which means bind
        // relies on this method having run at least once.
        mContext = parent.getContext();
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order_list_item_layout, parent, false);
        return new MyOrderListVh(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyOrderListVh holder, int position) {
        MyOrderListBean bean = getItem(position);

        // The title is hidden both when the holder is built and again on every bind.
        holder.tvShopMsgTitle.setVisibility(View.GONE);

        String goodsPic = bean.getGoodsPic();
        if (!TextUtils.isEmpty(goodsPic)) {
            // only the first of the comma-separated pictures is shown
            String[] split = goodsPic.split("\\,");
            // For "a.jpg,b.jpg" the split gives two parts and "a.jpg" is loaded. A value made only
            // of commas, such as ",", splits to an empty array, so this check leaves the raw value
            // in place.
            if (split.length >= 1) {
                goodsPic = split[0];
            }
            String imgLoadUrl = API.getImgLoadUrl(goodsPic);
            ImgLoadUtil.loadListImg(mContext, imgLoadUrl, holder.imageView);
        } else {
            // No picture: the default image replaces a recycled row's one.
            ImgLoadUtil.loadListImg(mContext, null, holder.imageView);
        }

        // Both branches set the visibility, because a recycled row may still show the label of the
        // order it held before.
        if (!TextUtils.isEmpty(bean.getLabel())) {
            holder.tvImglabel.setVisibility(View.VISIBLE);
            holder.tvImglabel.setText(bean.getLabel());
        } else {
            holder.tvImglabel.setVisibility(View.GONE);
        }
        holder.shopItemListGoodNameAndlabelLy.setText(bean.getGoodsName(),bean.getClassifyName());

        // Null or empty remarks are shown as an empty string, which clears text left on a recycled
        // row.
        holder.tvStandard.setText(TextUtils.isEmpty(bean.getRemarks()) ? "" : bean.getRemarks());
        holder.moneyViewLayoutItem.setText(bean.getOrderPrice());
        holder.tvStates.setText(bean.getOrderStatus());

        // The status is matched against the same string resources used as order tab titles. Tabs 4
        // and 5 give the order_buy_orgin text, tab 3 gives order_btn_state_3 and tab 2 gives
        // order_buy_type_2. Any other status keeps the empty default, so no stale action text
        // stays on a recycled row.
        String orderstateTxt = "";
        if (mContext.getString(R.string.order_tab_txt_4).equals(bean.getOrderStatus()) || mContext.getString(R.string.order_tab_txt_5).equals(bean.getOrderStatus())) {
            orderstateTxt = mContext.getString(R.string.order_buy_orgin);
        } else if (mContext.getString(R.string.order_tab_txt_3).equals(bean.getOrderStatus())) {
            orderstateTxt = mContext.getString(R.string.order_btn_state_3);
        } else if (mContext.getString(R.string.order_tab_txt_2).equals(bean.getOrderStatus())) {
            orderstateTxt = mContext.getString(R.string.order_buy_type_2);
        }
        holder.tvOrderState.setText(orderstateTxt);
        // With a pay price of "12.50" this shows the label followed by "：￥12.50". The price is
        // appended as given, with no formatting.
        holder.tvPayMoney.setText(mContext.getString(R.string.confirm_need_pay_txt) + "：￥" + bean.getPayPrice());

    }

    class MyOrderListVh extends RecyclerView.ViewHolder {
        TextView tvShopMsgTitle, tvStandard, tvStates, tvOrderState, tvPayMoney;
        ImageView imageView;
        TextView tvImglabel;
        ShopItemListGoodNameAndlabelLy shopItemListGoodNameAndlabelLy;
        MoneyViewLayout moneyViewLayoutItem;

        public MyOrderListVh(@NonNull View itemView) {
            super(itemView);
            tvShopMsgTitle = itemView.findViewById(R.id.adapter_order_item_goods_title);
            imageView = itemView.findViewById(R.id.adapter_order_item_goods_img);
            tvImglabel = itemView.findViewById(R.id.order_list_item_good_label_tv);
            shopItemListGoodNameAndlabelLy = itemView.findViewById(R.id.adapter_order_item_goods_name_and_label_ly);
            moneyViewLayoutItem = itemView.findViewById(R.id.adapter_order_item_monry_ly);
            tvStandard = itemView.findViewById(R.id.adapter_order_item_goods_standard_ty);
            tvStates = itemView.findViewById(R.id.adapter_order_item_goods_state_tv);
            tvOrderState = itemView.findViewById(R.id.adapter_order_item_bug_orgin_btn);
            tvPayMoney = itemView.findViewById(R.id.adapter_order_item_pay_money_tv);

            tvShopMsgTitle.setVisibility(View.GONE);
            moneyViewLayoutItem.setBlueTextColor();
            // Only the position is passed, so the receiver reads the order from the adapter's data
            // itself. The listener is looked up at click time, so setting it after rows already
            // exist still takes effect.
            tvOrderState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iCallBackOrderChange != null) {
                        iCallBackOrderChange.clickOrderStateChange(getAdapterPosition());
                    }
                }
            });
        }
    }

    public void setiCallBackOrderChange(ICallBackOrderChange iCallBackOrderChange) {
        this.iCallBackOrderChange = iCallBackOrderChange;
    }

    public interface ICallBackOrderChange {
        void clickOrderStateChange(int pos);
    }

}
