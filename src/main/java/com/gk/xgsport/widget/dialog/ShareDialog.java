/*
 * Bottom sheet of share buttons that sends a web link through the Umeng ShareAction API to the
 * WEIXIN, WEIXIN_CIRCLE, QQ or QZONE platform. onClick maps the pressed button to a SHARE_MEDIA
 * value. share builds the link from mShareUrl, a fixed id and the app's channel id, then attaches
 * the title, description and logo thumbnail. This dialog registers itself as the UMShareListener,
 * so the share outcome decides whether it closes.
 */
package com.gk.xgsport.widget.dialog;

import android.app.Activity;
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

import com.gk.xgsport.APP;
import com.gk.xgsport.R;
import com.gk.xgsport.widget.T;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareDialog extends Dialog implements View.OnClickListener, UMShareListener {
    private LinearLayout lyBase;
    protected Context context;
    private Activity activity;

    /**
     * ShareAction is built from this activity, so it must be set before any share button is
     * pressed.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    protected TextView tvPhone;
    protected TextView tvOk;
    protected TextView tvTitle;
    protected String callNumber;
    private String mShareUrl = " http://share.example";
    private String mShareTitle = "";
    private String mShareContent = "";
    public ShareDialog(Context context) {
        super(context, R.style.bank_dialog_style);
        this.context = context;
        init();

    }

    private void init() {
        setCanceledOnTouchOutside(true);
        View view = View.inflate(context, R.layout.dialog_share_layout, null);
        setContentView(view);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.BottomDialogAnim;
        dialogWindow.setAttributes(lp);

        lyBase = view.findViewById(R.id.dialog_share_base_ly);
        view.findViewById(R.id.share_wx).setOnClickListener(this);
        view.findViewById(R.id.share_wx_circle).setOnClickListener(this);
        view.findViewById(R.id.share_qq).setOnClickListener(this);
        view.findViewById(R.id.share_qq_zone).setOnClickListener(this);
        view.findViewById(R.id.share_cancel).setOnClickListener(this);
    }

    @Override
    public void show() {
        // The base layout is painted white each time, before the window is shown.
        lyBase.setBackgroundColor(Color.WHITE);
        super.show();
    }

    public void setmShareUrl(String mShareUrl) {
    }

    public void setmShareTitle(String mShareTitle) {
        this.mShareTitle = mShareTitle;
    }

    public void setmShareContent(String mShareContent) {
        this.mShareContent = mShareContent;
    }

    @Override
    public void onClick(View v) {
        // Stays null for the cancel button, which only dismisses; the null check below then skips
        // sharing.
        SHARE_MEDIA share_media = null;
        switch (v.getId()) {
            case R.id.share_cancel:
                dismiss();
                break;
            case R.id.share_wx:
                share_media = SHARE_MEDIA.WEIXIN;
                break;
            case R.id.share_wx_circle:
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case R.id.share_qq:
                share_media = SHARE_MEDIA.QQ;
                break;
            case R.id.share_qq_zone:
                share_media = SHARE_MEDIA.QZONE;
                break;
        }
        if (share_media != null) {

            share(share_media);
        }
    }

    private void share(SHARE_MEDIA share_media) {
        // For example, a channel id of 5 gives mShareUrl followed by ?id=2&type=5; the id part is
        // always 2.
        String url = mShareUrl +"?id=" +2 + "&type=" +  APP.getApp().getChannelId();
        share(url, mShareTitle, mShareContent, share_media);
    }

    /**
     * The thumbnail is always the app logo mipmap, whatever is shared. Title and description stay
     * empty strings if their setters were never called.
     */
    private void share(String url, String title, String description, SHARE_MEDIA share_media) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setDescription(description);//描述
        web.setThumb(new UMImage(context,R.mipmap.ic_logo_oppo_103));  //缩略图
        new ShareAction(activity).withMedia(web)
                .setPlatform(share_media).setCallback(this).share();
    }


    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // A completed share closes the sheet.
        dismiss();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // Passes the share_fail string to T.showShort and leaves the sheet open, so another
        // platform can be tried.
        T.showShort(context.getString(R.string.share_fail));
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        // Passes the share_cancel string to T.showShort and closes the sheet.
        T.showShort(context.getString(R.string.share_cancel));
        dismiss();
    }
}
