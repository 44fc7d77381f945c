/*
 * A single screen for editing one profile text value: nickname, signature or phone, chosen by the
 * TYPE_CHANGE extra. Callers build the intent with startUserInfoChangeActivity, whose extra keys
 * match the @BindData field values. init configures the editor from those values. save rejects
 * blank input and sends the trimmed text to the MyInfoP presenter. The IMyInfoV result callbacks
 * show a toast. On success they write the new value into the account, save it both in storage and
 * in memory, set RESULT_OK and close the screen.
 */
package com.gk.xgsport.ui.personal.v;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseActivity;
import com.gk.xgsport.base.BindData;
import com.gk.xgsport.ui.commom.Account;
import com.gk.xgsport.ui.commom.AccountManager;
import com.gk.xgsport.ui.personal.c.IMyInfoControl;
import com.gk.xgsport.ui.personal.p.MyInfoP;
import com.gk.xgsport.widget.T;

/**
 * name ,sign,phone ,modify info
 */

public class UserInfoChangeActivity extends BaseActivity implements IMyInfoControl.IMyInfoV {

    public static final String ACTION_INFO_TITLE = "ACTION_INFO_TITLE";
    public static final String ACTION_INFO_CONTENT = "ACTION_INFO_CONTENT";
    public static final String ACTION_INFO_HINT = "ACTION_INFO_HINT";
    public static final String ACTION_INFO_LINE_BOTTOM_HINT = "ACTION_INFO_LINE_BOTTOM_HINT";
    public static final String ACTION_INFO_LENGTH = "ACTION_INFO_LENGTH";
    public static final String ACTION_INFO_LINE_BOTTOM_IS_SHOW = "ACTION_INFO_LINE_BOTTOM_IS_SHOW";

    public static final String TYPE_CHANGE = "TYPE_CHANGE";

    /**
     * Any other type leaves the input type unchanged in init and makes save do nothing after the
     * blank check.
     */
    public static final int TYPE_NAME = 0;
    public static final int TYPE_SIGN = 1;
    public static final int TYPE_PHONE = 2;

    @BindView(R.id.ly_base_change_info)
    LinearLayout lyBase;
    @BindView(R.id.activity_change_info_title_tv)
    TextView tvTitle;
    @BindView(R.id.activity_user_info_ev)
    EditText ev;
    @BindView(R.id.activity_user_info_line)
    View line;
    @BindView(R.id.activity_user_info_line_content_tv)
    TextView lineBottomTv;

    @BindData(value = ACTION_INFO_TITLE)
    String title = "";
    @BindData(value = ACTION_INFO_CONTENT)
    String content = "";
    @BindData(value = ACTION_INFO_HINT)
    String hint = "";
    @BindData(value = ACTION_INFO_LINE_BOTTOM_HINT)
    String lineHint = "";
    /**
     * A value of 0 or less means no length limit is applied.
     */
    @BindData(value = ACTION_INFO_LENGTH)
    int mLength = 0;
    @BindData(value = TYPE_CHANGE)
    int mType = 0;
    /**
     * When true the line shows, but an empty lineHint still hides it in init.
     */
    @BindData(value = ACTION_INFO_LINE_BOTTOM_IS_SHOW)
    boolean isShowBottomLine = true;

    private IMyInfoControl.IMyInfoP presenter;

    /**
     * isShowBottom hides the line when false; an empty lineHint hides it as well.
     */
    public static Intent startUserInfoChangeActivity(Activity activity, int type, String title,
                                                     String content, String hint,
                                                     boolean isShowBottom,
                                                     String lineHint, int length) {
        // The intent is only built and returned. The caller starts it, and since success sets
        // RESULT_OK, starting it for a result lets the caller refresh.
        Intent in = new Intent(activity, UserInfoChangeActivity.class);
        in.putExtra(TYPE_CHANGE, type);
        in.putExtra(ACTION_INFO_TITLE, title);
        in.putExtra(ACTION_INFO_CONTENT, content);
        in.putExtra(ACTION_INFO_HINT, hint);
        in.putExtra(ACTION_INFO_LINE_BOTTOM_HINT, lineHint);
        in.putExtra(ACTION_INFO_LENGTH, length);
        in.putExtra(ACTION_INFO_LINE_BOTTOM_IS_SHOW, isShowBottom);
        return in;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        tvTitle.setText(title);
        // Only the phone type changes the keyboard; name and sign keep the input type defined in
        // the layout.
        switch (mType) {
            case TYPE_NAME:
                break;
            case TYPE_SIGN:
                break;
            case TYPE_PHONE:
                ev.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
        }
        line.setVisibility(isShowBottomLine ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(hint)) {
            ev.setHint(hint);
        }
        // An empty lineHint hides both the line and its label, overriding isShowBottomLine=true
        // from the line above.
        if (!TextUtils.isEmpty(lineHint)) {
            lineBottomTv.setText(lineHint);
        } else {
            line.setVisibility(View.GONE);
            lineBottomTv.setVisibility(View.GONE);
        }
        // The filter is set before setText, so content longer than mLength is already cut when it
        // is shown.
        if (mLength > 0) {
            ev.setFilters(
                    new InputFilter[]{
                            new InputFilter.LengthFilter(mLength)});
        }
        if (!TextUtils.isEmpty(content)) {
            ev.setText(content);
            // Cursor goes to the end of content, capped at a positive mLength: content "abcdef" with
            // length 4 puts it at 4, since the filter keeps only "abcd".
            int selection = mLength > 0 && mLength < content.length() ? mLength : content.length();
            ev.setSelection(selection);
        }
        lyBase.setBackgroundColor(Color.WHITE);
        // The presenter is created last and released in onDestroy; save and the callbacks depend
        // on it existing.
        presenter = new MyInfoP(this);
    }

    private void changeName() {
        presenter.commitChangeNickName(ev.getText().toString().trim());
    }

    private void changeSign() {
        presenter.commitChangeSign(ev.getText().toString().trim());
    }

    private void changePhone() {
        presenter.commitChangePhone(ev.getText().toString().trim());
    }

    @OnClick(R.id.activity_change_info_back_btn)
    void clickBack(View v) {
        onBackPressed();
    }

    @OnClick(R.id.activity_change_info_save_tv)
    void clickSave(View v) {
        save();
    }

    private void save() {
        // Trimming first makes whitespace-only input count as empty: the user gets a prompt and
        // nothing is sent.
        if (TextUtils.isEmpty(ev.getText().toString().trim())) {
            T.showShort(R.string.user_info_please_wite);
        } else {
            switch (mType) {
                case TYPE_NAME:
                    changeName();
                    break;
                case TYPE_SIGN:
                    changeSign();
                    break;
                case TYPE_PHONE:
                    changePhone();
                    break;
            }
        }
    }

    @Override
    protected int getContextViewId() {
        return R.layout.fragment_user_change_info_layout;
    }

    /**
     * This screen's code calls only the three commitChange methods, so the head-image and sex
     * results are left empty.
     */
    @Override
    public void setChangeHeadimgResult(boolean isFlag) {
    }

    @Override
    public void setChangeSexResult(boolean isFlag) {

    }

    @Override
    public void showloading(boolean isFlag) {
        showLoadingDialog(isFlag);
    }

    /**
     * On success the local account is updated with the trimmed text that was sent, then saved and
     * set in memory before closing.
     */
    @Override
    public void commitChangeNickName(boolean isFlag) {
        T.showShort(isFlag ? R.string.commit_success : R.string.commit_fail);
        if (isFlag) {
            // The result is set before onBackPressed, so it is in place when the activity
            // finishes.
            setResult(RESULT_OK);
            Account ac = AccountManager.getAccount();
            // The value is read again from the editor and trimmed the same way as in changeName,
            // so the account gets the text that was sent.
            ac.setNick_name(ev.getText().toString().trim());
            AccountManager.saveAccount(ac);
            Account.setAccount(ac);
            onBackPressed();
        }
    }

    @Override
    public void commitChangeSign(boolean isFlag) {
        // Same flow as the nickname callback, but the trimmed text goes to individual_resume.
        T.showShort(isFlag ? R.string.commit_success : R.string.commit_fail);
        if (isFlag) {
            setResult(RESULT_OK);
            Account ac = AccountManager.getAccount();
            ac.setIndividual_resume(ev.getText().toString().trim());
            AccountManager.saveAccount(ac);
            Account.setAccount(ac);
            onBackPressed();
        }
    }

    @Override
    public void commitChangePhone(boolean isFlag) {
        // Same flow again, storing the trimmed text as the account's mobile.
        T.showShort(isFlag ? R.string.commit_success : R.string.commit_fail);
        if (isFlag) {
            setResult(RESULT_OK);
            Account ac = AccountManager.getAccount();
            ac.setMobile(ev.getText().toString().trim());
            AccountManager.saveAccount(ac);
            Account.setAccount(ac);
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // presenter is null if init never ran, so the check avoids a crash during early teardown.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
