/*
 * Bottom dialog that lists banks from the bank_list string array, each paired with an icon chosen
 * by its index in the array. Tapping a row passes that BankCardBean to the registered
 * OnBankChooseListener, if one is set, and then dismisses the dialog.
 */
package com.gk.xgsport.widget.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gk.xgsport.R;
import com.gk.xgsport.ui.personal.adapter.BandListAdapter;
import com.gk.xgsport.ui.personal.bean.BankCardBean;
import com.gk.xgsport.widget.list.ListRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BankChooseDialog extends BottomDialogs implements ListRecyclerView.OnItemClickListener {

    private ListRecyclerView listRecyclerView;
    private BandListAdapter bandListAdapter;

    private OnBankChooseListener onBankChooseListener;

    @Override
    protected View onCreateBottomView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_bank_list_layout, container, false);
    }

    @Override
    protected void onInitDialog(View view, @Nullable Bundle savedInstanceState) {
        view.findViewById(R.id.dialog_bank_list_choose_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        listRecyclerView = view.findViewById(R.id.dialog_bank_list_choose_listview);
        listRecyclerView.setOnItemClickListener(this);
        listRecyclerView.setDivider(null, 0);
        bandListAdapter = new BandListAdapter();
        listRecyclerView.setAdapter(bandListAdapter);
        listRecyclerView.setBackgroundColor(Color.WHITE);
        loadBankList();
    }

    private void loadBankList() {
        List<BankCardBean> list=new ArrayList<>();
        // The row order follows the array resource, and getIcResId relies on that order: entry i
        // gets the i-th icon.
        String[] data=getResources().getStringArray(R.array.bank_list);
        for (int i=0;i<data.length;i++){
            BankCardBean bankCardBean=new BankCardBean();
            bankCardBean.setCardType(data[i]);
            bankCardBean.setBankLeftIc(getIcResId(i));
            list.add(bankCardBean);
        }
        // The adapter's data is replaced with the full list and the view is notified once.
        bandListAdapter.setData(list);
        bandListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(ListRecyclerView.BaseAdapter adapter, View itemView, int position, long itemId) {
        if (onBankChooseListener!=null){
            onBankChooseListener.onBankListener(bandListAdapter.getItem(position));
        }
        // The dialog closes even when no listener is set.
        dismiss();
    }

    public void setOnBankChooseListener(OnBankChooseListener onBankChooseListener) {
        this.onBankChooseListener = onBankChooseListener;
    }

    public interface OnBankChooseListener{
        void onBankListener(BankCardBean bankCardBean);
    }

    /**
     * Index 0, and any index outside 1 to 14, falls back to the first icon, so a 16th array entry
     * (index 15) would show the same icon as entry 0.
     */
    private int getIcResId(int position){
        int resId= R.mipmap.ic_bank_card_gsyh;
        switch (position){
            case 1:
                resId=R.mipmap.ic_bank_card_jsyh;
                break;
            case 2:
                resId=R.mipmap.ic_bank_card_nyyh;
                break;
            case 3:
                resId=R.mipmap.ic_bank_card_zgyh;
                break;
            case 4:
                resId=R.mipmap.ic_bank_card_jtyh;
                break;
            case 5:
                resId=R.mipmap.ic_bank_card_yzyh;
                break;
            case 6:
                resId=R.mipmap.ic_bank_card_zsyh;
                break;
            case 7:
                resId=R.mipmap.ic_bank_card_zxyh;
                break;
            case 8:
                resId=R.mipmap.ic_bank_card_xyyh;
                break;
            case 9:
                resId=R.mipmap.ic_bank_card_msyh;
                break;
            case 10:
                resId=R.mipmap.ic_bank_card_pfyh;
                break;
            case 11:
                resId=R.mipmap.ic_bank_card_gdyh;
                break;
            case 12:
                resId=R.mipmap.ic_bank_card_gfyh;
                break;
            case 13:
                resId=R.mipmap.ic_bank_card_hxyh;
                break;
            case 14:
                resId=R.mipmap.ic_bank_card_pgyh;
                break;
        }
        return resId;
    }
}
