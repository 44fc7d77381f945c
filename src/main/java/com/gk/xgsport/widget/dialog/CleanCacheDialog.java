/*
 * Reuses the phone dialog layout as a clear-cache confirmation. The number is hidden and the title
 * and OK label are swapped. OK passes the clean_cache_loading string to T.showCleanCacheShort and
 * then calls the registered OnClikOk instead of dialing.
 */
package com.gk.xgsport.widget.dialog;

import android.content.Context;

import com.gk.xgsport.R;
import com.gk.xgsport.widget.T;

public class CleanCacheDialog extends CallPhoneDialog {

    public CleanCacheDialog(Context context) {
        super(context);
    }

    @Override
    protected void changeViewData() {
        super.changeViewData();
        gonePhone();
        tvOk.setText(R.string.dialog_unbind_ok_text);
        tvTitle.setText(R.string.clean_cache_title);

    }

    @Override
    protected void clickOk() {
        T.showCleanCacheShort(context.getString(R.string.clean_cache_loading));
        // With no listener set, OK only triggers the base class dismiss.
        if (onClikOk != null) {
            onClikOk.clickOk();
        }
    }

    public interface OnClikOk {
        void clickOk();
    }

    private OnClikOk onClikOk;

    public void setOnClikOk(OnClikOk onClikOk) {
        this.onClikOk = onClikOk;
    }
}
