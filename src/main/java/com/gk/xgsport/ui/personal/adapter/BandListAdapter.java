/*
 * Lists bank cards. Each row shows the card type as text and the card's left icon, both taken from
 * the BankCardBean at that position in the base adapter's data.
 */
package com.gk.xgsport.ui.personal.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseRecyclerAdapter;
import com.gk.xgsport.ui.personal.bean.BankCardBean;

public class BandListAdapter extends BaseRecyclerAdapter<BankCardBean, BandListAdapter.BandListItemVh> {

    @NonNull
    @Override
    public BandListItemVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = View.inflate(parent.getContext(), R.layout.adapter_layout_bank_item, null);
        return new BandListItemVh(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull BandListItemVh holder, int position) {
        BankCardBean item = getItem(position);
        holder.tvName.setText(item.getCardType());
        // The value from getBankLeftIc is used as a drawable resource id, so the bean must hold a
        // resource id here and not an image path.
        holder.imageView.setImageResource(item.getBankLeftIc());
    }

    class BandListItemVh extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView tvName;

        public BandListItemVh(@NonNull View itemView) {
            super(itemView);
            // The views are looked up once per holder, and each later bind of that holder reuses
            // them.
            imageView = itemView.findViewById(R.id.adapter_bank_list_img);
            tvName = itemView.findViewById(R.id.adapter_bank_list_name_tv);
        }
    }
}
