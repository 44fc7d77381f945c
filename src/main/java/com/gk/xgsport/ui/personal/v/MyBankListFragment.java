/*
 * Shows the signed-in user's bank cards as a vertical stack of inflated card views in lyCardList,
 * and lets the user add a card or unbind one with a long-press. BankListP fetches and unbinds
 * cards, and reports back through setBankList, onCancelSuccess and showloading. mList and the
 * child views of lyCardList are kept in the same order, and each view carries its index as a tag.
 * So the position a long-press hands to the unbind dialog picks both the card id and the view to
 * remove.
 */
package com.gk.xgsport.ui.personal.v;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseFragment;
import com.gk.xgsport.ui.commom.AccountManager;
import com.gk.xgsport.ui.personal.bean.BankCardBean;
import com.gk.xgsport.ui.personal.c.IBankListControl;
import com.gk.xgsport.ui.personal.p.BankListP;
import com.gk.xgsport.widget.T;
import com.gk.xgsport.widget.dialog.BankAddThanFiveNumDialog;
import com.gk.xgsport.widget.dialog.UnBindBankCardDialog;

import java.util.ArrayList;
import java.util.List;

public class MyBankListFragment extends BaseFragment implements IBankListControl.BankListV {


    @BindView(R.id.fragment_bank_list_base_ly)
    LinearLayout lyCardList;

    //银行卡删除对话框
    private UnBindBankCardDialog unBindBankCardDialog;
    private BankAddThanFiveNumDialog bankAddThanFiveNumDialog;



    private IBankListControl.BankListP presenter;
    private List<BankCardBean> mList = new ArrayList<>();

    /**
     * Index of the card whose unbind request is pending; onCancelSuccess gets only a boolean, so
     * it reads this to know which entry and view to drop.
     */
    private int  mPosition = 0;

    public static MyBankListFragment getinstance() {
        MyBankListFragment fragment = new MyBankListFragment();
        return fragment;
    }

    @Override
    public int fragmentView() {
        return R.layout.fragment_bank_list_layout;
    }

    @Override
    public void initialView(View view, Bundle savedInstanceState) {

        lyCardList.setBackgroundColor(Color.WHITE);
        unBindBankCardDialog = new UnBindBankCardDialog(getContext());
        unBindBankCardDialog.setOnClickUnBindCardlistener(new UnBindBankCardDialog.OnClickUnBindCardlistener() {
            @Override
            public void clickOkUnBindCard(int  position) {
               mPosition = position;
               // The position comes from the tag of the long-pressed card view, set in
               // setBankList.
               presenter.onCancelBankCard(mList.get(position).getCardId());
            }
        });

        // Built here and released in onDestroyView; the dialog listener above only reaches it
        // after a card has been long-pressed.
        this.presenter = new BankListP(this);
        if (AccountManager.getAccount() != null)  //登录了才去获取银行卡的列表
                this.presenter.startGetBankList();
    }

    @OnClick(R.id.fragment_bank_add_ly)
    void clickAdd(View view) {
        addBank();
    }


    /**
     * Sends a signed-out user to login. Otherwise the limit counts card views, not mList: with
     * five cards shown, a tap opens the limit dialog instead of the add screen.
     */
    void addBank() {
        if (AccountManager.getAccount() == null) {
            startToLogin();
        } else {

            if (lyCardList.getChildCount() >= 5) {

                if (bankAddThanFiveNumDialog == null) {
                    bankAddThanFiveNumDialog = new BankAddThanFiveNumDialog(getContext());
                }
                bankAddThanFiveNumDialog.show();

            } else {
                Intent intent = new Intent(getContext(), MyPersonalSecondBaseActivity.class);
                intent.putExtra(MyPersonalSecondBaseActivity.ACTION_TYPE_SECOND_FRAGMENT, MyPersonalSecondBaseActivity.ACTION_TYPE_SECOND_ADD_MY_BANK_CARD);
                // Request code 12 is matched in onActivityResult, which refetches the list when
                // the add screen returns RESULT_OK.
                startActivityForResult(intent, 12);

            }
        }
    }



    /**
     * Drops the entry and view at mPosition, then rebuilds every view so the tags match the
     * shorter list. For example, with three cards, unbinding position 1 leaves two, which are
     * re-inflated with tags 0 and 1. When the last card goes, setBankList only shows the no-cards
     * message, and the layout stays empty from removeViewAt.
     */
    @Override
    public void onCancelSuccess(boolean success) {
        if (success) {

            T.showShort(R.string.bank_card_unbind_success);

            mList.remove(mPosition);

            lyCardList.removeViewAt(mPosition);

            setBankList(mList);
        }
    }

    @Override
    public void showloading(boolean show) {
        showLoadDialog(show);
    }

    /**
     * A null or empty list only shows a message and keeps the previous mList and views; any other
     * list replaces mList and all views are rebuilt in list order.
     */
    @Override
    public void setBankList(List<BankCardBean> mList) {

        if (mList == null || mList.size() == 0) {
            T.showShort(R.string.bank_card_no);

            return;
        }

        this.mList = mList;


        //清空所有的view
        lyCardList.removeAllViews();

        for (int i = 0; i < mList.size(); i++) {

            //添加布局 每个布局一样
            View itemCard = View.inflate(getContext(), R.layout.adapter_bank_item_layout, null);
            lyCardList.addView(itemCard);

            //绑定布局
            LinearLayout bankBg = itemCard.findViewById(R.id.adapter_bank_bg_ly);
            TextView bankNumTv = itemCard.findViewById(R.id.adapter_bank_num_tv);


            BankCardBean item = mList.get(i);

            //设置背影 与卡号
            bankBg.setBackgroundResource(getBankCardBg(item.getCardType()));
            // Shows the last four characters of the card number, so a number ending in 1234 shows
            // 1234.
            bankNumTv.setText(item.getCard().substring(item.getCard().length() - 4, item.getCard().length()));

            itemCard.setTag(i);

            itemCard.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int  position = (int)v.getTag();
                    unBindBankCardDialog.setCurPosition(position);
                    unBindBankCardDialog.show();
                    return true;
                }
            });

        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {   //银行卡页面添加了银行卡  再去网络请求银行列表

            switch (requestCode) {
                case 12:
                    presenter.startGetBankList();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null)
            presenter.onDestroy();
        super.onDestroyView();
    }

    /**
     * 获取相应的卡背影
     */
    private int getBankCardBg(String cardType) {

        // The card type's index in the bank_list string array picks the image, and indices 6 and 7
        // share one. A type found nowhere, or only at an index above 14, falls back to the index 9
        // image.
        int bgId = -1;

        String[] bankArray = getResources().getStringArray(R.array.bank_list);

        for (int i = 0; i < bankArray.length; i++) {

            if (bankArray[i].equals(cardType)) {

                switch (i) {

                    case 0:
                        bgId = R.mipmap.bg_bank_card_gsyh;
                        break;
                    case 1:
                        bgId = R.mipmap.bg_bank_card_jsyh;
                        break;
                    case 2:
                        bgId = R.mipmap.bg_bank_card_nyyh;
                        break;
                    case 3:
                        bgId = R.mipmap.bg_bank_card_zgyh;
                        break;
                    case 4:
                        bgId = R.mipmap.bg_bank_card_jtyh;
                        break;
                    case 5:
                        bgId = R.mipmap.bg_bank_card_yzyh;
                        break;
                    case 6:
                    case 7:
                        bgId = R.mipmap.bg_bank_card_zsyh;
                        break;
                    case 8:
                        bgId = R.mipmap.bg_bank_card_xyyh;
                        break;
                    case 9:
                        bgId = R.mipmap.bg_bank_card_msyh;
                        break;
                    case 10:
                        bgId = R.mipmap.bg_bank_card_pfyh;
                        break;
                    case 11:
                        bgId = R.mipmap.bg_bank_card_gdyh;
                        break;
                    case 12:
                        bgId = R.mipmap.bg_bank_card_gfyh;
                        break;
                    case 13:
                        bgId = R.mipmap.bg_bank_card_hxyh;
                        break;
                    case 14:
                        bgId = R.mipmap.bg_bank_card_payh;
                        break;
                }
            }
            // Stops at the first entry that set an image; a match at an index with no case leaves
            // -1, so the scan goes on.
            if (bgId != -1) break;
        }

        return bgId == -1 ? R.mipmap.bg_bank_card_msyh : bgId;
    }
}
