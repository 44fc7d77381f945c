/*
 * Centred, full-width popup showing an advertisement image. setPopupBean stores the ad and loads
 * its picture. Tapping the picture opens WebViewActivity with the ad's link and name, while the
 * cancel button only closes the dialog. The image click reads popupBean at tap time, so the bean
 * may be set before or after show().
 */
package com.gk.xgsport.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.gk.xgsport.R;
import com.gk.xgsport.base.WebViewActivity;
import com.gk.xgsport.net.API;
import com.gk.xgsport.ui.commom.ImgLoadUtil;
import com.gk.xgsport.ui.commom.popupads.PopupBean;
import com.gk.xgsport.widget.RoundLayout;

/**
 * description:首页广告弹窗dialog
 */
public class MainAdsDialog extends Dialog {
    private Context context;
    private RoundLayout lyBase;

    private ImageView img;
    private PopupBean popupBean = null;

    public MainAdsDialog(Context context) {
        super(context, R.style.bank_dialog_style);
        this.context = context;
        View view = View.inflate(this.context, R.layout.dialog_main_ads_layout, null);
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.gravity =  Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        init(view);
    }

    private void init(View view) {
        lyBase = view.findViewById(R.id.dialog_main_ads_ly);
        img = view.findViewById(R.id.dialog_main_ads_img);
        view.findViewById(R.id.dialog_main_ads_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainAdsDialog.this.dismiss();
            }
        });
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no bean set, a tap on the image only closes the dialog.
                if (popupBean != null) {
                    Intent mainUseWebIntent = new Intent(getContext(), WebViewActivity.class);
                    mainUseWebIntent.putExtra("WEB_URL", popupBean.getLink());
                    mainUseWebIntent.putExtra("WEB_TITLE", popupBean.getPopupName());
                    context.startActivity(mainUseWebIntent);
                }
                // Dismiss runs whether or not a bean was set, so an image tap always closes the
                // popup.
                dismiss();
            }
        });
        // White is set in code on the RoundLayout, so it applies over whatever background the
        // layout file gives it.
        lyBase.setBackgroundColor(Color.WHITE);
    }

    /**
     * popupBean must be non-null because its picture name is read at once. The image is requested
     * only when that name is non-empty, with the result of API.getImgLoadUrl on it passed to
     * ImgLoadUtil.loadPopupImg. An empty name leaves the ImageView untouched, but the link is
     * still used on tap.
     */
    public void setPopupBean(PopupBean popupBean) {
        this.popupBean = popupBean;
        if (!TextUtils.isEmpty(popupBean.getPopupPic())){

            ImgLoadUtil.loadPopupImg(context, API.getImgLoadUrl(popupBean.getPopupPic()),img);

        }
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    private OnMainAdsDialogCancelListener onMainAdsDialogCancelListener;

    public void setOnMainAdsDialogCancelListener(OnMainAdsDialogCancelListener onMainAdsDialogCancelListener) {
        this.onMainAdsDialogCancelListener = onMainAdsDialogCancelListener;
    }

    public interface OnMainAdsDialogCancelListener {
        void onCancelMainAdsDialog();
    }
}
