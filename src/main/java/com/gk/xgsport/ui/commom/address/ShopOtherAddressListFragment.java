/*
 * One level of a cascading area picker shown inside an AreadDialog. It loads the areas under a
 * parent id for a page level through AddressAreaP and lists them. Picking an item on level 0 or 1
 * asks the dialog for the next-level fragment with that item's area code and reports the move. On
 * level 2 it hands the chosen name to the dialog as the final result. setAreadDialog must be
 * called before any item is clicked, and setAddressIdRefresh reloads the list when the parent id
 * changes.
 */
package com.gk.xgsport.ui.commom.address;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseRecyclerAdapter;
import com.gk.xgsport.base.BaselistFragment;
import com.gk.xgsport.ui.addnewaddress.c.IAddressAreaControl;
import com.gk.xgsport.ui.addnewaddress.p.AddressAreaP;
import com.gk.xgsport.widget.T;
import com.gk.xgsport.widget.dialog.AreadDialog;
import com.gk.xgsport.widget.list.ListRecyclerView;

import java.util.List;

public class ShopOtherAddressListFragment extends BaselistFragment implements IAddressAreaControl.IAddressAreaV {

    private ShopOtherAddressListAdapter adapterAddress;
    private AreadDialog areadDialog;
    private IAddressAreaControl.IAddressAreaP presenter;
    private final static String ACTION_CUR_PAGE_NUMBER = "ACTION_CUR_PAGE_NUMBER";
    private final static String ACTION_ID = "ACTION_ID";
    private String mAddressId = "";
    private int mPageNumber = 0;
    private String chooseTitle;

    /**
     * Stores the parent id and level in the arguments bundle, which initialView reads back. For
     * example, getInstance(code, 1) yields the second-level list for that code.
     */
    public static ShopOtherAddressListFragment getInstance(String addressId, int curPageNumber) {
        ShopOtherAddressListFragment fragment = new ShopOtherAddressListFragment();
        Bundle b = new Bundle();
        b.putString(ACTION_ID, addressId);
        b.putInt(ACTION_CUR_PAGE_NUMBER, curPageNumber);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        // Both refresh flags are passed as false, turning off the base list's refresh options; the
        // list loads only through the presenter calls in this class.
        setRefreshEnable(false, false);
        adapterAddress = new ShopOtherAddressListAdapter();
        return adapterAddress;
    }

    @Override
    public void initialView(View view, Bundle savedInstanceState) {
        super.initialView(view, savedInstanceState);
        listRecyclerView.setBackgroundColor(Color.WHITE);
        mAddressId = getArguments().getString(ACTION_ID);
        mPageNumber = getArguments().getInt(ACTION_CUR_PAGE_NUMBER);

        presenter = new AddressAreaP(this);
        // The first load starts here, and its results arrive in setAreaList.
        presenter.getAreaList(mAddressId, mPageNumber);


    }

    public void setAreadDialog(AreadDialog dialog) {
        areadDialog = dialog;
    }

    public String getChooseTitle() {
        return chooseTitle;
    }

    public String getmAddressId() {
        return mAddressId;
    }

    public int getmPageNumber() {
        return mPageNumber;
    }


    /**
     * Does nothing for an unchanged id; TextUtils.equals also treats two nulls as equal. Otherwise
     * it clears the shown rows at once, then requests the new parent's areas at the same level. It
     * needs initialView to have run, because it uses the adapter and the presenter.
     */
    public void setAddressIdRefresh(String addressId) {
        if (!TextUtils.equals(mAddressId, addressId)) {
            adapterAddress.getData().clear();
            adapterAddress.notifyDataSetChanged();
            mAddressId = addressId;
            presenter.getAreaList(mAddressId, mPageNumber);
        }
    }

    @Override
    public void onItemClick(ListRecyclerView.BaseAdapter adapter, View view, int position, long id) {
        super.onItemClick(adapter, view, position, id);
        //第三页
        if (mPageNumber == 2) {
            String areaName = adapterAddress.getItem(position).getName();
            areadDialog.onCheckFinish(areaName);
            return;
        }

        //请求下一页
        int nextPage = mPageNumber + 1;
        String areaCode = adapterAddress.getItem(position).getAreaCode();

        // Saved so the dialog can read it back through getChooseTitle as this level's label.
        chooseTitle = adapterAddress.getItem(position).getName();

        // The next fragment is built from the tapped item's area code and one level deeper, e.g.
        // level 0 leads to level 1.
        ShopOtherAddressListFragment nextFragment = areadDialog.getNextFragment(areaCode, nextPage);

        areadDialog.onListAddressitemClickChoose(mPageNumber, nextPage, nextFragment, chooseTitle);


    }

    /**
     * A null list shows a failure toast. An empty list changes nothing, so rows from an earlier
     * load stay visible.
     */
    @Override
    public void setAreaList(List<AddressBean> data) {
        if (data == null) {
            T.showShort(R.string.data_get_fail);

        } else if (data.size() > 0) {
            if (adapterAddress != null) {
                adapterAddress.setData(data);
                adapterAddress.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void showloading(boolean isShow) {
        showLoadDialog(isShow);
    }

    @Override
    public void onDestroyView() {
        // Lets the presenter release its work before the view is torn down.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroyView();
    }
}
