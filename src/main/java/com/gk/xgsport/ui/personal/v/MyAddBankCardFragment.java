/*
 * Collects a new bank card and hands it to the presenter. Tapping the bank row opens a reused
 * BankChooseDialog, whose pick is stored in chooseBank and shown with its icon. The commit button
 * checks the fields in a fixed order, builds a BankCardBean and calls presenter.commit. The
 * presenter reports back through showloading and setCommitResult. It is created at the end of
 * initialView and released in onDestroyView.
 */
package com.gk.xgsport.ui.personal.v;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseFragment;
import com.gk.xgsport.ui.personal.bean.BankCardBean;
import com.gk.xgsport.ui.personal.c.IAddBankCardControl;
import com.gk.xgsport.ui.personal.p.AddBankCardP;
import com.gk.xgsport.utils.CommonUtils;
import com.gk.xgsport.widget.T;
import com.gk.xgsport.widget.dialog.BankChooseDialog;

/**
 * Binds a new bank card: the bank from BankChooseDialog, then holder, card number and phone. On
 * success the host returns RESULT_OK, so the card list reloads.
 */
public class MyAddBankCardFragment extends BaseFragment implements IAddBankCardControl.IAddBankCardV {

    private TextView tvBank;
    private ImageView imgBank;
    private EditText evName;
    private EditText evCard;
    private EditText evPhone;

    private BankChooseDialog bankChooseDialog;
    /**
     * Created in initialView; stays null if the view is torn down first, which onDestroyView
     * guards against.
     */
    private IAddBankCardControl.IAddBankCardP presenter;
    /**
     * The bank picked in the dialog; null until one is chosen.
     */
    private BankCardBean chooseBank;

    public static MyAddBankCardFragment getinstance() {
        return new MyAddBankCardFragment();
    }

    @Override
    public int fragmentView() {
        return R.layout.fragment_add_bank_card_layout;
    }

    @Override
    public void initialView(View view, Bundle savedInstanceState) {
        view.setBackgroundColor(Color.WHITE);
        tvBank = view.findViewById(R.id.fragment_add_bank_type_tv);
        imgBank = view.findViewById(R.id.fragment_add_bank_ic_img);
        evName = view.findViewById(R.id.fragment_add_bank_name_ev);
        evCard = view.findViewById(R.id.fragment_add_bank_card_ev);
        evPhone = view.findViewById(R.id.fragment_add_bank_phone_ev);
        view.findViewById(R.id.fragment_add_bank_type_ly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseBank();
            }
        });
        view.findViewById(R.id.fragment_add_bank_commit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
        presenter = new AddBankCardP(this);
    }

    private void chooseBank() {
        // The dialog and its listener are built on the first tap only, so later taps reopen the
        // same dialog with the same listener.
        if (bankChooseDialog == null) {
            bankChooseDialog = new BankChooseDialog();
            bankChooseDialog.setOnBankChooseListener(new BankChooseDialog.OnBankChooseListener() {
                @Override
                public void onBankListener(BankCardBean bankCardBean) {
                    // Only the card type and icon of the picked bean are used here; commit copies
                    // just the type into the bean it sends.
                    chooseBank = bankCardBean;
                    tvBank.setText(bankCardBean.getCardType());
                    imgBank.setImageResource(bankCardBean.getBankLeftIc());
                    // Shown once a bank is picked; nothing here hides it again.
                    imgBank.setVisibility(View.VISIBLE);
                }
            });
        }
        bankChooseDialog.show(getChildFragmentManager(), "BankChooseDialog");
    }

    private void commit() {
        // Inputs are trimmed, so a name of only spaces counts as empty, and spaces around the card
        // number don't count toward its length.
        String name = evName.getText().toString().trim();
        String card = evCard.getText().toString().trim();
        String phone = evPhone.getText().toString().trim();
        // Checks run in order and stop at the first failure, each with its own toast: bank, then
        // name, then card length, then phone.
        if (chooseBank == null) {
            T.showShort(R.string.bank_add_choose_bank_hint);
            return;
        }
        if (TextUtils.isEmpty(name)) {
            T.showShort(R.string.bank_add_name_hint);
            return;
        }
        // Bank card numbers have 16 to 19 digits; the card list shows the last four.
        if (card.length() < 16 || card.length() > 19) {
            // Reached for lengths outside 16 to 19 inclusive: 15 or 20 characters land here, while
            // 16 and 19 go on.
            T.showShort(R.string.bank_add_card_error);
            return;
        }
        // CommonUtils.isMobile decides what counts as a valid phone. The toast reuses the delivery
        // address screen's phone error text.
        if (!CommonUtils.isMobile(phone)) {
            T.showShort(R.string.take_goods_new_address_phone_error);
            return;
        }
        // A fresh bean carries only the type, holder and number.
        BankCardBean bean = new BankCardBean();
        bean.setCardType(chooseBank.getCardType());
        bean.setCardUsername(name);
        bean.setCard(card);
        // The model sends this second argument as the card's phone.
        presenter.commit(bean, phone);
    }

    @Override
    public void setCommitResult(boolean success) {
        // The result code is set before finish, so the screen that started this one receives
        // RESULT_OK.
        if (success) {
            T.showShort(R.string.bank_add_success);
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            // The screen stays open with the entries kept, so the member can correct them and
            // commit again.
            T.showShort(R.string.bank_add_fail);
        }
    }

    @Override
    public void showloading(boolean isloading) {
        showLoadDialog(isloading);
    }

    @Override
    public void onDestroyView() {
        // Tells the presenter the view is going away before the base class tears it down.
        if (presenter != null)
            presenter.onDestroy();
        super.onDestroyView();
    }
}
