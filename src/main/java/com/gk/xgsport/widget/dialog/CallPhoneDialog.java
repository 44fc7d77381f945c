/*
 * Confirmation dialog that shows a phone number and, on OK, dials it through CommonUtils.callPhone
 * before closing. The constructor builds the whole view in init and sets a default number, then
 * calls the changeViewData hook. Subclasses can therefore reuse the layout by hiding the number
 * and relabelling the views, and override clickOk to run their own action instead of dialing.
 */
package com.gk.xgsport.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.gk.xgsport.R;
import com.gk.xgsport.utils.CommonUtils;

public class CallPhoneDialog extends Dialog {
    protected Context context;


    protected TextView tvPhone;
    protected TextView tvOk;
    protected TextView tvTitle;
    protected String callNumber = "";
    private View phoneline;

    public CallPhoneDialog(Context context) {
        super(context, R.style.BaseDialogStyle);
        this.context = context;
        init();
    }

    /**
     * Runs from the constructor, so an overriding changeViewData executes before any subclass
     * constructor body or field initialiser; overrides may rely only on the views and fields
     * assigned here.
     */
    protected void init() {
        Window dialogWindow = getWindow();
        // Colour 0 is fully transparent, so only the inflated layout's own background is visible.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        View view = View.inflate(context, R.layout.dialog_callphone_layout, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);

        tvPhone = view.findViewById(R.id.dialog_call_phone_num_tv);
        tvTitle = view.findViewById(R.id.dialog_call_title_tv);
        phoneline = view.findViewById(R.id.call_phone_bottom_line);
        view.findViewById(R.id.dialog_call_phone_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallPhoneDialog.this.dismiss();
            }
        });
        tvOk = view.findViewById(R.id.dialog_call_phone_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickOk runs first, and the dialog closes afterwards whatever clickOk did.
                clickOk();
                CallPhoneDialog.this.dismiss();
            }
        });
        callNumber = "400-555-0100";
        tvPhone.setText("400-555-0100");

        changeViewData();
    }

    protected void changeViewData() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The new number replaces the default both in the field that clickOk reads and in the visible
     * text.
     */
    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
        tvPhone.setText(callNumber);

    }

    protected void clickOk() {
        // A null or empty number skips dialing; the OK click still dismisses.
        if (!TextUtils.isEmpty(callNumber)){
            CommonUtils.callPhone(callNumber);
        }
    }

    protected void gonePhone() {
        // Only the view is hidden; callNumber keeps its value.
        tvPhone.setVisibility(View.GONE);
    }
}
