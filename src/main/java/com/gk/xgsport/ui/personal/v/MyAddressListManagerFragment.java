/*
 * Lists the member's delivery addresses through TakeGoodsAddressP. initialView wires the list and
 * both buttons, creates the presenter and asks it to refresh. The presenter hands the rows back
 * through setTakeGoodsList and shows progress through showloading. Edit and add start the same
 * activity for result and differ only in whether a row's bean goes into the intent. The presenter
 * is released in onDestroyView.
 */
package com.gk.xgsport.ui.personal.v;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseFragment;
import com.gk.xgsport.ui.addnewaddress.AddNewsTakeGoodsActivity;
import com.gk.xgsport.ui.commom.address.AccountUserTakeGoodsAddressAdapter;
import com.gk.xgsport.ui.commom.address.AccountUserTakeGoodsAddressBean;
import com.gk.xgsport.ui.personal.c.ITakeGoodsAddressControl;
import com.gk.xgsport.ui.personal.p.TakeGoodsAddressP;
import com.gk.xgsport.widget.T;
import com.gk.xgsport.widget.list.ListRecyclerView;

import java.util.List;

/**
 * The member's delivery addresses. The add button and each row's edit icon open
 * AddNewsTakeGoodsActivity (request 10); a RESULT_OK from it reloads the list.
 */
public class MyAddressListManagerFragment extends BaseFragment implements ITakeGoodsAddressControl.ITakeGoodsAddressV {

    /**
     * Kept as a field so the edit listener and setTakeGoodsList reach the same adapter.
     */
    private AccountUserTakeGoodsAddressAdapter addressAdapter;
    private ITakeGoodsAddressControl.ITakeGoodsAddressP presenter;

    public static MyAddressListManagerFragment getinstance() {
        return new MyAddressListManagerFragment();
    }

    @Override
    public int fragmentView() {
        return R.layout.fragment_address_manager_layout;
    }

    @Override
    public void initialView(View view, Bundle savedInstanceState) {
        view.setBackgroundColor(Color.WHITE);
        ListRecyclerView listRecyclerView = view.findViewById(R.id.fragment_address_manager_list);
        listRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        addressAdapter = new AccountUserTakeGoodsAddressAdapter();
        listRecyclerView.setAdapter(addressAdapter);
        addressAdapter.setOnAddressWriteListener(new AccountUserTakeGoodsAddressAdapter.OnAddressWriteListener() {
            @Override
            public void clickAddressWrite(int position) {
                // The position comes from the adapter's edit icon, so getItem returns that row's
                // address bean.
                Intent intent = new Intent(getActivity(), AddNewsTakeGoodsActivity.class);
                // With the row's bean the same screen edits instead of adding.
                intent.putExtra(AddNewsTakeGoodsActivity.ACTION_DATA, addressAdapter.getItem(position));
                // Both paths use request code 10, so onActivityResult treats a finished edit and a
                // finished add the same way.
                startActivityForResult(intent, 10);
            }
        });
        view.findViewById(R.id.fragment_address_manager_add_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getActivity(), AddNewsTakeGoodsActivity.class), 10);
            }
        });
        // The presenter must exist before onRefresh, and before any result comes back to
        // onActivityResult.
        presenter = new TakeGoodsAddressP(this);
        // The first load starts as soon as the view is built.
        presenter.onRefresh();
    }

    @Override
    public void setTakeGoodsList(List<AccountUserTakeGoodsAddressBean> addressList) {
        // A null or empty result only shows a toast and leaves the adapter's current rows in
        // place, so after a reload that returns nothing the earlier rows stay visible.
        if (addressList == null || addressList.size() == 0) {
            T.showShort(R.string.address_no_take_goods_data);
        } else {
            // The whole list is replaced and then redrawn in one step.
            addressAdapter.setData(addressList);
            addressAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both must match: a cancelled edit, or a result for another request code, does not
        // reload.
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            presenter.onRefresh();
        }
    }

    @Override
    public void showloading(boolean isloading) {
        showLoadDialog(isloading);
    }

    @Override
    public void onDestroyView() {
        // presenter is null if the view is destroyed before initialView has run.
        if (presenter != null)
            presenter.onDestroy();
        super.onDestroyView();
    }
}
