/*
 * Shows the personal page header, a nickname, level, signature and head image inflated into this
 * frame, and switches it between a signed-in view and a signed-out login prompt. setAccount fills
 * the fields from the account held by AccountManager. setLoginOut puts back the prompt. Each
 * method resets the icons and visibility the other one changed, so callers switch state just by
 * calling the matching method.
 */
package com.gk.xgsport.ui.personal;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gk.xgsport.R;
import com.gk.xgsport.net.API;
import com.gk.xgsport.ui.commom.Account;
import com.gk.xgsport.ui.commom.AccountManager;
import com.gk.xgsport.ui.commom.ImgLoadUtil;

public class PersonalTopInfoLayout extends FrameLayout {

    private Context mContext;
    private TextView tvNickName;
    private TextView tvLevel;
    private TextView tvSign;
    private ImageView imgHead;

    public PersonalTopInfoLayout(@NonNull Context context) {
        super(context);
        init(context);
    }


    public PersonalTopInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PersonalTopInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor ends here, so the child views exist before either state setter can run.
     * The layout is inflated without a parent, added as a child of this frame, and its views are
     * then looked up inside it.
     */
    private void init(Context context) {
        mContext = context;
        View inflate = View.inflate(context, R.layout.personal_top_info_layout, null);
        addView(inflate);
        tvNickName = inflate.findViewById(R.id.ly_personal_nickname);
        tvLevel = inflate.findViewById(R.id.ly_personal_level);
        tvSign = inflate.findViewById(R.id.ly_personal_sign);
        imgHead = inflate.findViewById(R.id.ly_personal_headimg);
    }


    public void setAccount() {
        Account mAccount = AccountManager.getAccount();
        // A resource id of 0 means no drawable, which clears the arrow that setLoginOut puts to
        // the right of the nickname.
        tvNickName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // Falls back to the member id when the nickname is null or empty.
        tvNickName.setText(TextUtils.isEmpty(mAccount.getNick_name()) ? mAccount.getMemberId() : mAccount.getNick_name());
        tvLevel.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(mAccount.getIndividual_resume())) {
            tvSign.setText(mContext.getString(R.string.personal_info_hint_sign));
            tvSign.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_personal_edit_my, 0);
        } else {
            tvSign.setText(mAccount.getIndividual_resume());
            tvSign.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        String imgLoadUrl = API.getImgLoadUrl(mAccount.getHead_sculpture());
        // When the URL is empty the image keeps its current visibility, so after setLoginOut it
        // stays hidden.
        if (!TextUtils.isEmpty(imgLoadUrl)) {
            imgHead.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadHeadImg(mContext, imgLoadUrl, imgHead);
        }
    }

    public void setLoginOut() {
        tvNickName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_next, 0);
        tvSign.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_personal_edit_my, 0);
        tvNickName.setText(mContext.getString(R.string.personal_top_login_label));
        tvLevel.setVisibility(View.GONE);
        tvSign.setText(mContext.getString(R.string.personal_top_no_login_content_txt));
        imgHead.setVisibility(View.GONE);
    }
}
