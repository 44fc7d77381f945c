/*
 * Lists saved delivery addresses in a RecyclerView, each row showing the name with the phone
 * number and the city plus street address. Tapping a row's edit icon reports that row's position
 * to the registered OnAddressWriteListener. The holder reads the listener field at click time, so
 * the listener can be set before or after rows are bound.
 */
package com.gk.xgsport.ui.commom.address;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseRecyclerAdapter;
import com.gk.xgsport.utils.CommonUtils;

public class AccountUserTakeGoodsAddressAdapter extends
                                   BaseRecyclerAdapter<AccountUserTakeGoodsAddressBean, AccountUserTakeGoodsAddressAdapter.AccountUserTakeGoodsAddressVh> {

    /**
     * Read on each click; while it is null, taps on the edit icon are ignored.
     */
    OnAddressWriteListener onAddressWriteListener;


    @NonNull
    @Override
    public AccountUserTakeGoodsAddressVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with its parent, not attached, so the item layout's root params apply.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_dialog_account_user_take_goods_address_layout, parent, false);
        return new AccountUserTakeGoodsAddressVh(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AccountUserTakeGoodsAddressVh holder, int position) {
        AccountUserTakeGoodsAddressBean accountUserTakeGoodsAddressBean = getItem(position);
        String phone = accountUserTakeGoodsAddressBean.getMobile();
        // Rows display the result of CommonUtils.replacePhoneCenterFourNum rather than the raw
        // mobile value.
        String maskedPhone = CommonUtils.replacePhoneCenterFourNum(phone);
        holder.tvname.setText(accountUserTakeGoodsAddressBean.getName()+"   "+maskedPhone);
        // City and address are joined with no separator, e.g. city "A" and address "B 1" give "AB
        // 1".
        holder.tvAddress.setText(accountUserTakeGoodsAddressBean.getCity()+accountUserTakeGoodsAddressBean.getAddress());

    }

    /**
     * Views are looked up once per holder. The click listener is installed here rather than in
     * onBindViewHolder, so a recycled holder keeps one listener that works out its position only
     * when tapped.
     */
    class AccountUserTakeGoodsAddressVh extends RecyclerView.ViewHolder{

        private TextView tvname;
        private TextView tvAddress;
        ImageView imageView;
        View line;

        public AccountUserTakeGoodsAddressVh(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.adapter_account_write_address_img);
            line = itemView.findViewById(R.id.adapter_address_manager_top_line);
            tvname = itemView.findViewById(R.id.adapter_take_goods_name_tv);
            tvAddress = itemView.findViewById(R.id.adapter_take_goods_address_msg_tv);
            //点击图标修改地址
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is resolved at click time, so the listener gets the row's
                    // current position. That value can be RecyclerView.NO_POSITION (-1) while the
                    // adapter is updating.
                    if (onAddressWriteListener != null)onAddressWriteListener.clickAddressWrite(getAdapterPosition());
                }
            });
        }
    }

    public void setOnAddressWriteListener(OnAddressWriteListener onAddressWriteListener) {
        this.onAddressWriteListener = onAddressWriteListener;
    }
    public interface OnAddressWriteListener{
       void clickAddressWrite(int position);
    }
}
