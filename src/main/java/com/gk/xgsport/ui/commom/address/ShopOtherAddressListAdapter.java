/*
 * Shows each AddressBean's name as a single text row in a RecyclerView.
 */
package com.gk.xgsport.ui.commom.address;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseRecyclerAdapter;

public class ShopOtherAddressListAdapter extends BaseRecyclerAdapter<AddressBean, ShopOtherAddressListAdapter.AddressVh> {

    private Context context;

    @NonNull
    @Override
    public AddressVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reset from the parent each time a holder is created.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.layout_address_item, parent, false);

        return new AddressVh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressVh holder, int position) {
        // Reads the base adapter's data list directly by position; the name is the only field
        // shown.
        holder.tv.setText(data.get(position).getName());
    }


    class AddressVh extends RecyclerView.ViewHolder {
        TextView tv;

        public AddressVh(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.address_list_item_tv);

        }
    }
}
