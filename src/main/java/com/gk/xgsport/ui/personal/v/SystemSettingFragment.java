/*
 * A settings screen that shows the image cache size, clears that cache or logs out through
 * confirmation dialogs, and opens two secondary screens. initialView builds both dialogs once and
 * wires their callbacks, so the click handlers rely on it having run first. The push-setting and
 * HTTP-check items open the same host activity, MyPersonalSecondBaseActivity, and only the extra
 * value differs. Logging out clears both the stored and the in-memory account and reports
 * RESULT_OK to the host activity.
 */
package com.gk.xgsport.ui.personal.v;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseFragment;
import com.gk.xgsport.ui.commom.Account;
import com.gk.xgsport.ui.commom.AccountManager;
import com.gk.xgsport.ui.commom.ImgLoadUtil;
import com.gk.xgsport.widget.T;
import com.gk.xgsport.widget.dialog.CleanCacheDialog;
import com.gk.xgsport.widget.dialog.LoginOutDialog;

public class SystemSettingFragment extends BaseFragment {

    private CleanCacheDialog cleanCacheDialog;
    private LoginOutDialog loginOutDialog;

    @BindView(R.id.ly_base_system)
    LinearLayout lyBase;
    @BindView(R.id.activity_clecn_cache)
    TextView tvCache;

    /**
     * Takes no arguments and sets none, so every instance starts the same way.
     */
    public static SystemSettingFragment getinstance() {
        return new SystemSettingFragment();
    }

    @Override
    public void initialView(View v, Bundle savedInstanceState) {
        lyBase.setBackgroundColor(Color.WHITE);
        loginOutDialog = new LoginOutDialog(getContext());
        cleanCacheDialog = new CleanCacheDialog(getContext());
        // The host activity is not finished here; it only gets RESULT_OK so whoever launched it
        // can refresh for the logged-out state.
        loginOutDialog.setLoginOutOk(new LoginOutDialog.OnLoginOutOk() {
            @Override
            public void clickLoginout() {
                T.showShort(R.string.login_out_success);
                AccountManager.saveAccount(null);
                Account.setAccount(null);
                getActivity().setResult(Activity.RESULT_OK);
            }
        });
        cleanCacheDialog.setOnClikOk(new CleanCacheDialog.OnClikOk() {
            @Override
            public void clickOk() {
                if (ImgLoadUtil.clearImageAllCache(getContext())) {
                    // The "0kB" label appears one second later and only if clearing reported
                    // success. The null check matters because the delayed runnable can run after
                    // unbind has set tvCache to null.
                    tvCache.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (tvCache != null) {
                                tvCache.setText("0kB");
                            }
                        }
                    }, 1000);
                }
            }
        });
        // This is the starting label; it is read again only when the fragment's view is rebuilt.
        tvCache.setText(ImgLoadUtil.getAllCacheSize(getContext()));
    }

    @OnClick(R.id.activity_syatem_push)
    void clickPushSetting(View v) {
        Intent in = new Intent(getContext(), MyPersonalSecondBaseActivity.class);
        // The extra tells the host activity which fragment to show; clickHttpError uses
        // ACTION_TYPE_HTTP_ERROR instead.
        in.putExtra(MyPersonalSecondBaseActivity.ACTION_TYPE_SECOND_FRAGMENT, MyPersonalSecondBaseActivity.ACTION_TYPE_SECOND_SYSTEM_PUSH);
        startActivity(in);
    }

    @OnClick(R.id.activity_loginout)
    void clickLoginout(View v) {
        // With no stored account the tap does nothing, so the dialog never offers logout to a
        // logged-out user.
        if (AccountManager.getAccount() != null) {
            loginOutDialog.show();
        }
    }

    @OnClick(R.id.activity_clecn_cache_ly)
    void clickCleanCache(View v) {
        cleanCacheDialog.show();
    }

    @OnClick(R.id.activity_check_http)
    void clickHttpError(View v) {
        Intent in = new Intent(getContext(), MyPersonalSecondBaseActivity.class);
        in.putExtra(MyPersonalSecondBaseActivity.ACTION_TYPE_SECOND_FRAGMENT, MyPersonalSecondBaseActivity.ACTION_TYPE_HTTP_ERROR);
        startActivity(in);
    }

    @Override
    public int fragmentView() {
        return R.layout.fragment_system_setting_layout;
    }
}
