/*
 * Bottom sheet with two text options, used either for choosing a photo source or for choosing sex.
 * showPhotoChoose or showSexChoose fills both labels from string resources. A tap on either row
 * reports its index to the IChooseItemListener, 0 for the first and 1 for the second, and then
 * closes the sheet.
 */
package com.gk.xgsport.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gk.xgsport.R;

public class PhotoChooseDialog extends Dialog {
    private Context context;
    private LinearLayout lyBase;
    private TextView tvItem1,tvItem2;
    private IChooseItemListener iChooseItemListener;
    public PhotoChooseDialog(Context context) {
        super(context, R.style.bank_dialog_style);
        this.context = context;
        setCanceledOnTouchOutside(true);
        View view = View.inflate(this.context, R.layout.dialog_choose_photo_layout, null);
        setContentView(view);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值


        lp.gravity =  Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.BottomDialogAnim;

        dialogWindow.setAttributes(lp);
        init(view);
    }

    private void init(View view) {
        lyBase = view.findViewById(R.id.dialog_choose_photo);

        tvItem1 = view.findViewById(R.id.dialog_choose_photo_1);
        tvItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iChooseItemListener != null){
                    // Position 0 always means the first row whichever label set is shown, so the
                    // caller must know which mode it opened.
                    iChooseItemListener.chooseItemPosition(0);
                }
                // Dismiss runs even with no listener, so a tap always closes the sheet.
                dismiss();
            }
        });
        tvItem2 = view.findViewById(R.id.dialog_choose_photo_2);
        tvItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iChooseItemListener != null){
                    iChooseItemListener.chooseItemPosition(1);
                }
                dismiss();
            }
        });
    }

    public void showSexChoose(){
        tvItem1.setText(context.getString(R.string.dialog_choose_sex_1));
        tvItem2.setText(context.getString(R.string.dialog_choose_sex_2));
    }

    public void showPhotoChoose(){
        tvItem1.setText(context.getString(R.string.dialog_choose_photo_1));
        tvItem2.setText(context.getString(R.string.dialog_choose_photo_2));
    }

    /**
     * The white background is applied after super.show(), again on every show.
     */
    @Override
    public void show() {
        super.show();
        lyBase.setBackgroundColor(Color.WHITE);
    }

    /**
     * Receives only 0 or 1 from this dialog.
     */
    public interface IChooseItemListener{
        void chooseItemPosition(int position);
    }

    /**
     * One listener per dialog: a later call replaces it, and null silences choices without
     * stopping the dismiss.
     */
    public void setiChooseItemListener(IChooseItemListener iChooseItemListener) {
        this.iChooseItemListener = iChooseItemListener;

    }
}
