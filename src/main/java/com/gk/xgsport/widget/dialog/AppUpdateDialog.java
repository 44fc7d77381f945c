/*
 * Centered, full-width dialog that offers an app update described by an AppUpdateInfoBean. setBean
 * must be called before show, because show, the back-key handler and the OK button all read the
 * bean. A forced update hides cancel, blocks outside touches and the back key, and downloads in
 * place through DownApkUtil, which drives the dialog's progress bar and OK text. An optional
 * update instead hands the download URL and file name to DownAppService.
 */
package com.gk.xgsport.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gk.xgsport.R;
import com.gk.xgsport.net.API;
import com.gk.xgsport.ui.commom.ImgLoadUtil;
import com.gk.xgsport.ui.commom.service.DownAppService;
import com.gk.xgsport.ui.personal.bean.AppUpdateInfoBean;
import com.gk.xgsport.utils.DownApkUtil;

public class AppUpdateDialog extends Dialog {

    private Context context;
    private ImageView imgBg;
    private View line;
    private TextView  tvHint;
    private TextView tvPhone;
    public TextView tvCancel;
    public TextView tvOk;
    private TextView tvTitle;
    private AppUpdateInfoBean bean;
    private LinearLayout lyContent;
    private  LinearLayout lyBtn;
    private DownApkUtil downApkUtil;

    private ProgressBar progressBar;

    public AppUpdateDialog(Context context) {
        // bank_dialog_style supplies the window theme; the layout params below then override
        // gravity and size after setContentView.
        super(context, R.style.bank_dialog_style);
        this.context = context;
        View view = View.inflate(context, R.layout.dialog_app_update_layout, null);
        setContentView(view);
        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.gravity = Gravity.CENTER;
        // The width fills the screen and the height wraps the inflated content.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        w.setAttributes(lp);
        init(view);
    }

    private void init(View view) {
        tvCancel = view.findViewById(R.id.dialog_update_cancel);
        line = view.findViewById(R.id.dialog_update_cancel_line);
        imgBg = view.findViewById(R.id.dialog_update_app_top_img);
        tvHint = view.findViewById(R.id.dialog_update_app_version_hint_tv);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvOk = view.findViewById(R.id.dialog_update_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okUpdate();
            }
        });
        progressBar=view.findViewById(R.id.update_pro);
        lyContent=view.findViewById(R.id.dialog_update_app_content_ly);
        lyBtn=view.findViewById(R.id.dialog_update_app_btn_ly);
    }

    public void setBean(AppUpdateInfoBean bean) {
        this.bean = bean;
        // A forced update leaves the OK button as the only way out: there is no cancel button, no
        // divider line and no dismiss on outside touch.
        if (bean.isUpdateForce()) {
            setCanceledOnTouchOutside(false);
            tvCancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            setCanceledOnTouchOutside(true);
            tvCancel.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
        // API turns the bean's image path into a full URL before it is loaded into the top image.
        ImgLoadUtil.loadListImg(context, API.getImgLoadUrl(bean.getUpdateImg()), imgBg);
    }

    @Override
    public void show() {
        // Colors and the OK text are reset after super.show, so they apply every time the dialog
        // reappears, even after a download has changed the OK text.
        super.show();
        lyContent.setBackgroundColor(Color.WHITE);
        lyBtn.setBackgroundColor(Color.WHITE);
        tvOk.setText(context.getString(R.string.dialog_update_ok_txt));
        // The layout's default hint is kept when the bean carries no explanation.
        if (!TextUtils.isEmpty(bean.getVersionUpdateExplain())) {
            tvHint.setText(bean.getVersionUpdateExplain());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the back key keeps a forced-update dialog open; for an optional update the
            // key falls through to normal dismissal.
            if (bean.isUpdateForce()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    private void okUpdate() {
        // DownApkUtil is fetched once and reused on later clicks, so it keeps the forced flag from
        // the first click.
        if (downApkUtil == null) {
            downApkUtil = DownApkUtil.getInstance(context,bean.isUpdateForce());
        }
        downApkUtil.setProgressBar(progressBar);
        downApkUtil.setTvOk(tvOk);
        if (bean.isUpdateForce()) {
            // The APK name is the app name and version number joined by "-", e.g. "Sport-3" for
            // name "Sport" and version "3".
            downApkUtil.setAPKName(bean.getAppName() + "-" + bean.getAppVersionNumber());
            downApkUtil.startDown(API.getRequest(bean.getUploadAttachments()));
        } else {
            Intent intent = new Intent(context, DownAppService.class);
            intent.putExtra("ACTION_DOWN_URL", API.getRequest(bean.getUploadAttachments()));
            intent.putExtra("ACTION_DOWN_APK_NAME", bean.getAppName() + "-" + bean.getAppVersionNumber());
            // From Android O on, a background app may start a service only as a foreground
            // service, so the newer call is used there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        }
    }
}
