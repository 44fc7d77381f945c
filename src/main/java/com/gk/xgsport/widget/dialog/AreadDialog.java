/*
 * Bottom dialog for choosing an area level by level, with one ShopOtherAddressListFragment per
 * tab. Fragments are kept in a SparseArray keyed by tab position. changeFragment swaps them by
 * hiding the current one and showing, or first adding, the target. Each fragment is given this
 * dialog through setAreadDialog. onListAddressitemClickChoose renames the picked tab and moves to
 * the next level. onCheckFinish joins the first two levels' titles with the final text and reports
 * the result through OnChooseAreaOkListener. Arguments built by getInstance set the title and
 * whether tapping it closes the dialog.
 */
package com.gk.xgsport.widget.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseFragment;
import com.gk.xgsport.ui.commom.address.AccountUserTakeGoodsAddressBean;
import com.gk.xgsport.ui.commom.address.AddressTabLayout;
import com.gk.xgsport.ui.commom.address.ShopOtherAddressListFragment;
import com.gk.xgsport.ui.shop.EnhanceTabLayout;

public class AreadDialog extends BottomDialogs implements EnhanceTabLayout.OnTabSelectListener {
    TextView tvTitle;
    AddressTabLayout tabLayout;
    private static final String ACTION_TITLE = "ACTION_TITLE";
    private static final String ACTION_CAN_BACK = "ACTION_CAN_BACK";
    /**
     * When false, tapping the title does nothing and its drawable is removed in onInitDialog.
     */
    protected boolean isCanBack = false;
    private SparseArray<ShopOtherAddressListFragment> list = new SparseArray<>();
    /**
     * Key in list of the fragment now shown; it starts at 0 before any fragment is stored.
     */
    private int mSelectedIndex = 0;
    private OnChooseAreaOkListener onChooseAreaOkListener;
    /**
     * Only the cancel button sets this flag, so onDismiss can tell a cancel from other dismissals.
     */
    private boolean isClickCancelBtn = false;
    LinearLayout lyBase;

    public static AreadDialog getInstance(String title, Boolean isCanBack) {
        AreadDialog areadDialog = new AreadDialog();
        Bundle bundle = new Bundle();
        bundle.putString(ACTION_TITLE, title);
        bundle.putBoolean(ACTION_CAN_BACK, isCanBack);
        areadDialog.setArguments(bundle);
        return areadDialog;
    }

    @Override
    protected View onCreateBottomView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frament_address_choose_base_layout, container, false);
    }

    @Override
    protected void onInitDialog(View view, @Nullable Bundle savedInstanceState) {
        tvTitle = view.findViewById(R.id.dialog_address_choose_title);
        tabLayout = view.findViewById(R.id.shop_top_head_view_tably);
        lyBase = view.findViewById(R.id.area_base_ly);
        lyBase.setBackgroundColor(Color.WHITE);
        // getArguments must be non-null here, so the dialog has to be built through getInstance.
        String title = getArguments().getString(ACTION_TITLE);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        isCanBack = getArguments().getBoolean(ACTION_CAN_BACK);
        // The first tab starts selected with the "please choose" label, and its level-0 fragment
        // is created with an empty address id.
        tabLayout.addTab(getString(R.string.address_tably_please_choose), true);
        tabLayout.setOnTabSelectListener(this);
        changeFragment(0, ShopOtherAddressListFragment.getInstance("", 0));
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCanBack) {
                    dismiss();
                }
            }
        });
        view.findViewById(R.id.dialog_address_choose_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag must be set before dismiss, because dismissal leads to onDismiss, which
                // reads it.
                isClickCancelBtn = true;
                dismiss();
            }
        });
        //禁止回退的状态
        if (!isCanBack) {
            tvTitle.setClickable(false);
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Dismissals from the title or from onCheckFinish skip clickCancel.
        if (isClickCancelBtn) {
            if (onChooseAreaOkListener != null) {
                onChooseAreaOkListener.clickCancel();
            }
        }
        super.onDismiss(dialog);
    }


    @Override
    public void onTabSel(int position) {
        // If no fragment is stored for the tab, list.get returns null and changeFragment does
        // nothing.
        changeFragment(position, list.get(position));
    }


    public void onListAddressitemClickChoose(int tabPosition, int nextPosition, ShopOtherAddressListFragment fragment, String txt) {
        // If a tab already exists for the next level, e.g. after going back and picking again, it
        // is reused; otherwise a new tab is appended and selected.
        if (list.get(nextPosition) != null) {
            tabLayout.getTabAt(nextPosition).select();
        } else {
            tabLayout.addTab(getString(R.string.address_tably_please_choose), true);
        }
        // The tab just picked from now shows the chosen text in place of the placeholder.
        TextView textView = tabLayout.getTabAt(tabPosition).getCustomView().findViewById(R.id.tab_item_text);
        textView.setText(txt);
        changeFragment(nextPosition, fragment);
    }

    // 获取fragment

    public ShopOtherAddressListFragment getNextFragment(String addressId, int position) {
        ShopOtherAddressListFragment fragment;
        // A position at or past the number of stored fragments gets a new instance; a lower one
        // reuses the stored fragment and reloads it for the new id. With levels 0 and 1 stored,
        // size is 2, so position 2 is created and position 1 is reused.
        if (position >= list.size()) {
            fragment = ShopOtherAddressListFragment.getInstance(addressId, position);
        } else {
            fragment = list.get(position);
            fragment.setAddressIdRefresh(addressId);
        }
        return fragment;
    }


    // 切换显示fragment
    private void changeFragment(int position, ShopOtherAddressListFragment fragment) {
        BaseFragment base = list.get(mSelectedIndex);
        // Switching to the fragment already shown, or to a null one, changes nothing.
        if (fragment != null && base != fragment) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            BaseFragment baseFragment = list.get(position);
            // Only a fragment not yet stored at this position is added to the container; a stored
            // one was added earlier and is just shown again.
            if (baseFragment == null) {
                transaction.add(R.id.fragment_shop_base_ly, fragment);
            }
            if (base != null) {
                transaction.hide(base);
            }
            fragment.setAreadDialog(this);
            list.put(position, fragment);
            mSelectedIndex = position;
            transaction.show(fragment)
                    .commit();
        }
    }

    //确定

    public void onCheckFinish(String addressTxt) {
        // Fragments must exist at positions 0 and 1; the address is their chosen titles followed
        // by addressTxt, so "A", "B" and "C" give "ABC".
        String address = list.get(0).getChooseTitle() + list.get(1).getChooseTitle() + addressTxt;
        if (onChooseAreaOkListener != null) {
            AccountUserTakeGoodsAddressBean bean = new AccountUserTakeGoodsAddressBean();
            bean.setAddress(address);
            onChooseAreaOkListener.onChooseOk(bean);
        }
        // clickCancel is not called for this dismissal because the cancel flag is still false.
        dismiss();
    }

    public void setOnChooseAreaOkListener(OnChooseAreaOkListener onChooseAreaOkListener) {
        this.onChooseAreaOkListener = onChooseAreaOkListener;
    }

    public interface OnChooseAreaOkListener {
        void onChooseOk(AccountUserTakeGoodsAddressBean addressBean);

        void clickCancel();
    }
}
