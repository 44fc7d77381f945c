/*
 * Reuses the CallPhoneDialog layout as a plain notice: the phone part is hidden, the title and OK
 * text are replaced, and OK also closes the dialog.
 */
package com.gk.xgsport.widget.dialog;

import android.content.Context;

import com.gk.xgsport.R;

public class BankAddThanFiveNumDialog extends CallPhoneDialog {
    public BankAddThanFiveNumDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        super.init();
        // The number is cleared after the parent's init, so any number it set there is dropped.
        callNumber="";
    }

    @Override
    protected void changeViewData() {
        super.changeViewData();
        gonePhone();
        tvTitle.setText(context.getString(R.string.add_bank_than_five_hint_title));
        tvOk.setText(context.getString(R.string.dialog_unbind_ok_text));
    }

    @Override
    protected void clickOk() {
        super.clickOk();
        dismiss();
    }
}
