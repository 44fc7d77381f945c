/*
 * Binds a list of address beans into rows whose single text view shows the city followed directly
 * by the address. The row whose address id equals the id set through setChooseId gets the selected
 * color and a checked end icon, and every other row gets the normal color and an unchecked icon.
 * The selection is held only as that id string, so which row is highlighted is worked out again on
 * each bind.
 */
package com.gk.xgsport.ui.shop.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseRecyclerAdapter;
import com.gk.xgsport.ui.commom.address.AccountUserTakeGoodsAddressBean;

public class ShopAddressChooseAdapter extends BaseRecyclerAdapter<AccountUserTakeGoodsAddressBean
        ,ShopAddressChooseAdapter.ShopAddressChooseVh > {
    private Context context;
    private  String chooseId="";

    public void setChooseId(String chooseId) {
        this.chooseId = chooseId;
    }

    @android.support.annotation.NonNull
    @Override
    public ShopAddressChooseAdapter.ShopAddressChooseVh onCreateViewHolder(@android.support.annotation.NonNull ViewGroup parent, int viewType) {
        // Cached for ContextCompat.getColor during binding, so onBindViewHolder depends on a
        // holder having been created first.
        context = parent.getContext();
        View view = View.inflate(parent.getContext(),R.layout.adapter_shop_address_choose_item_layout
        ,null);
        return new ShopAddressChooseAdapter.ShopAddressChooseVh(view);
    }

    @Override
    public void onBindViewHolder(@android.support.annotation.NonNull ShopAddressChooseAdapter.ShopAddressChooseVh holder, int position) {
    holder.checkBox.setText(getItem(position).getCity() + getItem(position).getAddress());

        // Both branches set the text color and the end drawable, so a recycled row never keeps the
        // look of an earlier selection. equals is called on the item's id, so that id must not be
        // null.
        if (getItem(position).getAddress_id().equals(chooseId)){
        holder.checkBox.setTextColor(ContextCompat.getColor(context,R.color.color_navigation_item_sel));
        holder.checkBox.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.ic_shop_address_checked,0);
        }else {
            holder.checkBox.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_shop_address_no_check, 0);
            holder.checkBox.setTextColor(ContextCompat.getColor(context, R.color.text_color_normal));
        }

    }

    class ShopAddressChooseVh extends RecyclerView.ViewHolder {
        private TextView checkBox;
        public ShopAddressChooseVh(@android.support.annotation.NonNull View view) {
            super(view);
            checkBox = view.findViewById(R.id.adapter_shop_address_chbox);
        }
    }
}
