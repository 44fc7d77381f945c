/*
 * Bottom sheet that lists the user's saved take-goods addresses and returns the chosen one to an
 * OnChooseAreaOkListener. getInstance stores the currently chosen id in the arguments.
 * onInitDialog builds the list, gives that id to the adapter, and asks a TakeGoodsAddressP built
 * with this object to refresh; setTakeGoodsList and showloading implement the view side of that
 * exchange. A row tap returns that address, while the other button opens AreadDialog and forwards
 * its result. Every path ends by dismissing this sheet.
 */
package com.gk.xgsport.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.gk.xgsport.R;
import com.gk.xgsport.ui.commom.address.AccountUserTakeGoodsAddressBean;
import com.gk.xgsport.ui.personal.c.ITakeGoodsAddressControl;
import com.gk.xgsport.ui.personal.p.TakeGoodsAddressP;
import com.gk.xgsport.ui.shop.adapter.ShopAddressChooseAdapter;
import com.gk.xgsport.widget.LoadingDialog;
import com.gk.xgsport.widget.T;
import com.gk.xgsport.widget.list.ListRecyclerView;

import java.util.List;

/**
 * description:商城中选择地址所需类
 */
public class ShopAddressChooseDialog extends BottomDialogs implements ListRecyclerView.OnItemClickListener, ITakeGoodsAddressControl.ITakeGoodsAddressV {
    private ListRecyclerView listRecyclerView;
    private ShopAddressChooseAdapter shopAddressChooseAdapter;
    private LoadingDialog loadingDialog;
    private ITakeGoodsAddressControl.ITakeGoodsAddressP presenter;

    /**
     * Use this factory rather than the constructor: the id travels in the arguments Bundle, and
     * onInitDialog reads it back under the same key. A null id is stored as is and reaches the
     * adapter unchanged.
     */
    public static ShopAddressChooseDialog getInstance(String chooseAddressId) {
        ShopAddressChooseDialog shopAddressChooseDialog = new ShopAddressChooseDialog();
        Bundle bundle = new Bundle();
        bundle.putString("chooseAddressID", chooseAddressId);
        shopAddressChooseDialog.setArguments(bundle);
        return shopAddressChooseDialog;
    }

    /**
     * The listener is held in a plain field, not in the arguments, so it must be set on each
     * instance; without it, choices only close the sheet.
     */
    public void setOnChooseAreaOkListener(OnChooseAreaOkListener onChooseAreaOkListener) {
        this.onChooseAreaOkListener = onChooseAreaOkListener;
    }

    private RelativeLayout lyTakeGoods;


    protected FrameLayout mAreaFragment;

    /**
     * Opens the area picker with the choose-area title and true. Whether the user confirms or
     * cancels there, this sheet is dismissed too, and only a confirmed bean reaches
     * onChooseAreaOkListener. An attached activity is needed because getActivity() supplies the
     * support FragmentManager.
     */
    protected void showChooseOtherAddress() {
        AreadDialog areadDialog = AreadDialog.getInstance(getString(R.string.dialog_choose_area_title), true);
        areadDialog.setOnChooseAreaOkListener(new AreadDialog.OnChooseAreaOkListener() {
            @Override
            public void onChooseOk(AccountUserTakeGoodsAddressBean bean) {
                if (onChooseAreaOkListener != null) {
                    onChooseAreaOkListener.onChooseOk(bean);
                }
                dismiss();
            }

            @Override
            public void clickCancel() {
                dismiss();
            }
        });
        areadDialog.show(getActivity().getSupportFragmentManager(), "show");
    }

    @Override
    protected View onCreateBottomView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.dialog_shop_address_choose_layout, container, false);
    }

    @Override
    protected void onInitDialog(View view, @Nullable Bundle savedInstanceState) {
        view.findViewById(R.id.dialog_shop_standard_choose_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        view.findViewById(R.id.dialog_shop_address_choose_ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This button opens the area picker; choosing from the list happens through
                // onItemClick instead.
                showChooseOtherAddress();
            }
        });
        lyTakeGoods = view.findViewById(R.id.dialog_address_user_take_goods_ly);

        mAreaFragment = view.findViewById(R.id.dialog_shop_address_choose_frame_ly);
        listRecyclerView = view.findViewById(R.id.dialog_shop_address_choose_listview);
        listRecyclerView.setDivider(null, 0);
        listRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        shopAddressChooseAdapter = new ShopAddressChooseAdapter();
        listRecyclerView.setAdapter(shopAddressChooseAdapter);
        listRecyclerView.setOnItemClickListener(this);

        // Arguments are null only when the factory was bypassed, and then setChooseId is never
        // called.
        if (getArguments() != null) {
            String chooseData = getArguments().getString("chooseAddressID");
            shopAddressChooseAdapter.setChooseId(chooseData);
        }

        // Created before the presenter refresh, so showloading has a dialog to toggle if the
        // refresh calls it right away.
        loadingDialog = new LoadingDialog(getContext());
        presenter = new TakeGoodsAddressP(this);
        presenter.onRefresh();


    }

    @Override
    public void onItemClick(ListRecyclerView.BaseAdapter adapter, View view, int position, long id) {
        if (onChooseAreaOkListener != null) {
            onChooseAreaOkListener.onChooseOk(shopAddressChooseAdapter.getItem(position));
        }
        // The sheet closes after every row tap, whether or not a listener is set.
        dismiss();
    }

    @Override
    public void setTakeGoodsList(List<AccountUserTakeGoodsAddressBean> list) {
        // A null or empty result only passes the no-data string to T.showShort and keeps whatever
        // rows are already shown.
        if (list == null || list.size() == 0) {
            T.showShort(R.string.address_no_take_goods_data);
        } else {
            // Otherwise the rows are replaced rather than appended, so repeated refreshes do not
            // duplicate addresses.
            shopAddressChooseAdapter.clearData();
            shopAddressChooseAdapter.getData().addAll(list);
            shopAddressChooseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showloading(boolean b) {
        loadingDialog.setActive(b);
    }


    public interface OnChooseAreaOkListener {
        void onChooseOk(AccountUserTakeGoodsAddressBean bean);
    }

    private OnChooseAreaOkListener onChooseAreaOkListener;
}
