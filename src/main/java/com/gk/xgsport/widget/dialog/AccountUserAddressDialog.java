/*
 * Bottom dialog that lists the user's saved delivery addresses. A TakeGoodsAddressP presenter
 * loads them and calls back into setTakeGoodsList. Tapping a row hands that address bean to the
 * registered OnClickAddressListener and closes the dialog. The add button and each row's edit
 * action open AddNewsTakeGoodsActivity with request code 10. When that activity returns RESULT_OK,
 * the adapter is emptied and the presenter reloads, so the list shows the added or edited address.
 */
package com.gk.xgsport.widget.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gk.xgsport.R;
import com.gk.xgsport.ui.addnewaddress.AddNewsTakeGoodsActivity;
import com.gk.xgsport.ui.commom.address.AccountUserTakeGoodsAddressAdapter;
import com.gk.xgsport.ui.commom.address.AccountUserTakeGoodsAddressBean;
import com.gk.xgsport.ui.personal.c.ITakeGoodsAddressControl;
import com.gk.xgsport.ui.personal.p.TakeGoodsAddressP;
import com.gk.xgsport.widget.T;
import com.gk.xgsport.widget.list.ListRecyclerView;

import java.util.List;

public class AccountUserAddressDialog extends BottomDialogs implements ITakeGoodsAddressControl.ITakeGoodsAddressV, ListRecyclerView.OnItemClickListener {

    private ListRecyclerView listRecyclerView;
    private ITakeGoodsAddressControl.ITakeGoodsAddressP presenter;
    private AccountUserTakeGoodsAddressAdapter addressAdapter;
    private OnClickAddressListener onClickAddressListener;


    @Override
    protected View onCreateBottomView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_account_user_address_layout, container, false);
    }

    @Override
    protected void onInitDialog(View view, @Nullable Bundle savedInstanceState) {
        listRecyclerView = view.findViewById(R.id.dialog_account_user_take_goods_address_list);
        listRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        view.findViewById(R.id.dialog_account_user_take_goods_add_news_address_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extra is attached, so the opened activity starts from an empty address.
                Intent intent = new Intent(getActivity(), AddNewsTakeGoodsActivity.class);
                startActivityForResult(intent, 10);
            }
        });
        view.findViewById(R.id.dialog_account_user_take_goods_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        addressAdapter = new AccountUserTakeGoodsAddressAdapter();
        listRecyclerView.setAdapter(addressAdapter);
        addressAdapter.setOnAddressWriteListener(new AccountUserTakeGoodsAddressAdapter.OnAddressWriteListener() {
            @Override
            public void clickAddressWrite(int position) {
                Intent intent = new Intent(getActivity(), AddNewsTakeGoodsActivity.class);
                // Passing the tapped item under "ACTION_DATA" lets the activity edit that address;
                // the shared request code 10 means onActivityResult reloads the list either way.
                intent.putExtra("ACTION_DATA", addressAdapter.getItem(position));
                startActivityForResult(intent, 10);
            }
        });
        listRecyclerView.setOnItemClickListener(this);
        // The presenter is created after the adapter because its results land in addressAdapter
        // through setTakeGoodsList.
        presenter = new TakeGoodsAddressP(this);
        presenter.onRefresh();
    }

    @Override
    public void showloading(boolean isLoading) {

    }


    @Override
    public void setTakeGoodsList(List<AccountUserTakeGoodsAddressBean> accountUserTakeGoodsAddressBeans) {
        // A null or empty result only shows a toast and leaves any rows already shown untouched.
        if (accountUserTakeGoodsAddressBeans == null || accountUserTakeGoodsAddressBeans.size() == 0) {
            T.showShort(R.string.address_no_take_goods_data);
        } else {
            // addData appends rather than replaces, which is why the reload path in
            // onActivityResult clears the adapter first.
            addressAdapter.addData(accountUserTakeGoodsAddressBeans);
            addressAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onItemClick(ListRecyclerView.BaseAdapter adapter, View itemView, int position, long itemId) {
        if (onClickAddressListener != null) {
            // The position indexes the adapter's own data, the same list the ListRecyclerView
            // renders.
            onClickAddressListener.clickChooseAddress(addressAdapter.getItem(position));
        }
        // The dialog closes whether or not a listener is set.
        dismiss();
    }

    public void setOnClickAddressListener(OnClickAddressListener onClickAddressListener) {
        this.onClickAddressListener = onClickAddressListener;
    }

    public interface OnClickAddressListener {
        void clickChooseAddress(AccountUserTakeGoodsAddressBean addressBean);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the current list as it is.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 10:
                // Clearing before onRefresh stops the reloaded addresses from being appended after
                // the old ones; otherwise 3 rows plus one new address would become 7 rows instead
                // of 4.
                addressAdapter.clearData();
                addressAdapter.notifyDataSetChanged();
                presenter.onRefresh();
                break;
        }
    }
}
