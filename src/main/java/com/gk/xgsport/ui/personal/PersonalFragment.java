/*
 * initialView builds the views and wires every tap to this fragment. Taps that need a member pass
 * through toLoginIfNeed, and most then open MyPersonalSecondBaseActivity with an extra naming the
 * page. PersonlP fetches money for a logged-in account and answers through setMoneydata.
 * AppUpdateP is created on the first update check and answers through setAppUpdateResult. The call
 * permission flow keeps its PermissionHelper in a field so the fragment's permission result can
 * reach it, and onDestroyView releases both presenters.
 */
package com.gk.xgsport.ui.personal;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseFragment;
import com.gk.xgsport.ui.commom.AccountManager;
import com.gk.xgsport.ui.personal.bean.AppUpdateInfoBean;
import com.gk.xgsport.ui.personal.bean.PersonMoneyBean;
import com.gk.xgsport.ui.personal.bean.PersonalMainListItemBean;
import com.gk.xgsport.ui.personal.c.IAppUpdateControl;
import com.gk.xgsport.ui.personal.c.IPersonalMoneyControl;
import com.gk.xgsport.ui.personal.p.AppUpdateP;
import com.gk.xgsport.ui.personal.p.PersonlP;
import com.gk.xgsport.ui.personal.v.MyOrderFragment;
import com.gk.xgsport.ui.personal.v.MyPersonalSecondBaseActivity;
import com.gk.xgsport.ui.personal.v.MyTotalMoneyActivity;
import com.gk.xgsport.utils.CommonUtils;
import com.gk.xgsport.utils.PermissionHelper;
import com.gk.xgsport.widget.T;
import com.gk.xgsport.widget.dialog.AppUpdateDialog;
import com.gk.xgsport.widget.dialog.CallPhoneDialog;

import java.util.List;

/**
 * The "me" tab: the account header, the money row, shortcuts to the member's lists and the grid of
 * orders, services, settings and about. The header and money follow the stored account each time
 * the page is shown, so logins and logouts made on other screens show here.
 */
public class PersonalFragment extends BaseFragment implements IPersonalMoneyControl.IPersonlV,
        IAppUpdateControl.IAppUpdateV, PersonalBottomLy.OnPersonalMainListClickListener, View.OnClickListener {

    /**
     * Stays null until initialView runs; onResume and onHiddenChanged use it as the sign that the
     * views exist.
     */
    private PersonalTopInfoLayout topInfoLayout;
    private TextView tvTotalMoney;
    private TextView tvTodayMoney;

    /**
     * Created in initialView together with the views, so it exists whenever topInfoLayout does.
     */
    private IPersonalMoneyControl.IPersonlP personlP;
    /**
     * Created lazily on the first update check; onDestroyView only releases it if that happened.
     */
    private IAppUpdateControl.IAppUpdateP appUpdateP;
    private PermissionHelper permissionHelper;
    /**
     * Built once on the first call tap and reused on later taps.
     */
    private CallPhoneDialog callPhoneDialog;

    public static PersonalFragment getInstance() {
        return new PersonalFragment();
    }

    @Override
    public int fragmentView() {
        return R.layout.fragment_personal_layout;
    }

    @Override
    public void initialView(View view, Bundle savedInstanceState) {
        topInfoLayout = view.findViewById(R.id.personal_top_info_ly);
        tvTotalMoney = view.findViewById(R.id.personal_money_total_tv);
        tvTodayMoney = view.findViewById(R.id.personal_money_today_tv);
        PersonalBottomLy bottomLy = view.findViewById(R.id.personal_bottom_ly);
        bottomLy.setOnPersonalMainListClickListener(this);
        topInfoLayout.setOnClickListener(this);
        view.findViewById(R.id.personal_money_ly).setOnClickListener(this);
        view.findViewById(R.id.personal_bank_card_tv).setOnClickListener(this);
        view.findViewById(R.id.personal_follow_tv).setOnClickListener(this);
        view.findViewById(R.id.personal_like_tv).setOnClickListener(this);
        view.findViewById(R.id.personal_comment_tv).setOnClickListener(this);
        view.findViewById(R.id.personal_notify_tv).setOnClickListener(this);
        // Created after the views, since showAccount needs both.
        personlP = new PersonlP(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // MainActivity may call onResume by hand before the view exists; the header is shown once
        // the real onResume follows.
        if (topInfoLayout != null && !isHidden()) {
            showAccount();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hide/show switch between tabs does not call onResume, so this is what refreshes the
        // header when the tab comes back.
        if (!hidden && topInfoLayout != null) {
            showAccount();
        }
    }

    /**
     * Shows the stored account, or the login prompt and zero money when there is none.
     */
    private void showAccount() {
        if (AccountManager.getAccount() != null) {
            topInfoLayout.setAccount();
            // The money arrives later through setMoneydata; until then the previous numbers stay
            // on screen.
            personlP.getMoney();
        } else {
            topInfoLayout.setLoginOut();
            showMoney(0, 0);
        }
    }

    private void showMoney(float total, float today) {
        tvTotalMoney.setText(CommonUtils.getFloatLastTwoPoint(total));
        // The today line is the localized label, a colon, then the value formatted like the total.
        tvTodayMoney.setText(getString(R.string.personal_today_money) + ": " + CommonUtils.getFloatLastTwoPoint(today));
    }

    @Override
    public void setMoneydata(PersonMoneyBean data) {
        // A null reply only shows the failure toast and leaves the shown numbers as they were.
        if (data != null) {
            showMoney(data.getBalance(), data.getNewIncome());
        } else {
            T.showShort(R.string.data_get_fail);
        }
    }

    /**
     * Opens the login screen when nobody is logged in.
     *
     * @return true when the login screen was opened instead
     */
    private boolean toLoginIfNeed() {
        if (AccountManager.getAccount() == null) {
            startToLogin();
            return true;
        }
        return false;
    }

    private void startSecond(String type) {
        // When nobody is logged in, the login screen opens and the requested page does not.
        if (toLoginIfNeed()) return;
        Intent intent = new Intent(getContext(), MyPersonalSecondBaseActivity.class);
        intent.putExtra(MyPersonalSecondBaseActivity.ACTION_TYPE_SECOND_FRAGMENT, type);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personal_top_info_ly:
                startSecond(MyPersonalSecondBaseActivity.ACTION_TYPE_SECOND_MY_INFO);
                break;
            case R.id.personal_money_ly:
                // Same login check as startSecond, but this row opens its own activity instead of
                // a second page.
                if (!toLoginIfNeed())
                    startActivity(new Intent(getContext(), MyTotalMoneyActivity.class));
                break;
            case R.id.personal_bank_card_tv:
                startSecond(MyPersonalSecondBaseActivity.ACTION_TYPE_SECOND_MY_BANK_CARD);
                break;
            case R.id.personal_follow_tv:
                startSecond(MyPersonalSecondBaseActivity.ACTION_TYPE_SECOND_MY_FOLLOW);
                break;
            case R.id.personal_like_tv:
                startSecond(MyPersonalSecondBaseActivity.ACTION_TYPE_SECOND_MY_LIKE);
                break;
            case R.id.personal_comment_tv:
                startSecond(MyPersonalSecondBaseActivity.ACTION_TYPE_SECOND_MY_COMMENT);
                break;
            case R.id.personal_notify_tv:
                startSecond(MyPersonalSecondBaseActivity.ACTION_TYPE_SECOND_MY_NOTIFY);
                break;
        }
    }

    /**
     * Sections as PersonalBottomLy builds them: 0 orders, 1 service, 2 settings, 3 about.
     */
    @Override
    public void onPersonalMainItemClickListener(List<PersonalMainListItemBean> list, int labelPosition, int itemPosition) {
        switch (labelPosition) {
            case 0:
                // Items are 待付款, 待收货, 已完成, 已关闭, the order tabs after 全部.
                startOrder(itemPosition + 1);
                break;
            case 1:
                if (itemPosition == 0) {
                    // Item 0 of the service section places a call; every other item there opens
                    // feedback.
                    clickCallPhone();
                } else {
                    startSecond(MyPersonalSecondBaseActivity.ACTION_TYPE_SECOND_MY_FEED_BACK);
                }
                break;
            case 2:
                if (itemPosition == 0) {
                    // Opens the same profile page as a tap on the header.
                    startSecond(MyPersonalSecondBaseActivity.ACTION_TYPE_SECOND_MY_INFO);
                } else if (itemPosition == 1) {
                    startSecond(MyPersonalSecondBaseActivity.ACTION_TYPE_SECOND_MY_ADDRESS);
                } else {
                    // Settings open without a login too; logout happens there.
                    Intent intent = new Intent(getContext(), MyPersonalSecondBaseActivity.class);
                    intent.putExtra(MyPersonalSecondBaseActivity.ACTION_TYPE_SECOND_FRAGMENT,
                            MyPersonalSecondBaseActivity.ACTION_TYPE_SECOND_SYSTEM_SETTING);
                    startActivity(intent);
                }
                break;
            case 3:
                if (itemPosition == 0) {
                    // Item 0 of the about section checks for an update and needs no login.
                    checkUpdate();
                } else {
                    Intent intent = new Intent(getContext(), MyPersonalSecondBaseActivity.class);
                    intent.putExtra(MyPersonalSecondBaseActivity.ACTION_TYPE_SECOND_FRAGMENT,
                            MyPersonalSecondBaseActivity.ACTION_TYPE_SECOND_MY_ABOUT);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onPersonalMainItemRightContentLabelClickListener(List<PersonalMainListItemBean> list, int labelPosition) {
        // Only the orders section has a right label: all orders.
        startOrder(0);
    }

    private void startOrder(int selType) {
        if (toLoginIfNeed()) return;
        Intent intent = new Intent(getContext(), MyPersonalSecondBaseActivity.class);
        intent.putExtra(MyPersonalSecondBaseActivity.ACTION_TYPE_SECOND_FRAGMENT,
                MyPersonalSecondBaseActivity.ACTION_TYPE_SECOND_MY_ORDER);
        // Picks the tab MyOrderFragment starts on: 0 for all, or 1 to 4 from the orders grid.
        intent.putExtra(MyOrderFragment.ACTION_SEL_TYPE, selType);
        startActivity(intent);
    }

    private void clickCallPhone() {
        // A new helper on each tap, as onRequestPermissionsResult forwards to the latest one.
        permissionHelper = new PermissionHelper(this);
        // Shows the dialog only when the permission is already granted; otherwise it asks for the
        // permission.
        if (permissionHelper.hasSelfPermissions(getContext(), Manifest.permission.CALL_PHONE)) {
            if (callPhoneDialog == null)
                callPhoneDialog = new CallPhoneDialog(getContext());
            callPhoneDialog.show();
        } else {
            permissionHelper.add(Manifest.permission.CALL_PHONE);
            permissionHelper.request(new PermissionHelper.Callback() {
                @Override
                public void onPermissionDenied(boolean isNeverAsk, List<String> deniedPermissions) {
                    // When the system will no longer show its request dialog, the user is sent to
                    // the app's permission settings instead.
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE))
                        CommonUtils.gotoPermission();
                }

                @Override
                public void onPermissionAllow() {
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Null until the first call tap, so results that arrive before any request are ignored
        // here.
        if (permissionHelper != null)
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Asks the server for the current version record, sending the installed version.
     */
    private void checkUpdate() {
        if (appUpdateP == null)
            appUpdateP = new AppUpdateP(this);
        // The installed version name goes to the server, and the reply arrives in
        // setAppUpdateResult.
        appUpdateP.requestAppUpdate(getVersionName());
    }

    private String getVersionName() {
        try {
            return getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty name is sent when the package lookup fails.
            return "";
        }
    }

    private int getVersionCode() {
        try {
            return getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 on a failed lookup, so any non-empty server number other than "0" then counts as
            // different.
            return 0;
        }
    }

    @Override
    public void setAppUpdateResult(AppUpdateInfoBean infoBean) {
        if (infoBean == null) {
            T.showShort(R.string.personal_update_fail);
            return;
        }
        // appVersionNumber is the version code; any other than the installed one is offered.
        if (TextUtils.isEmpty(infoBean.getAppVersionNumber())
                || infoBean.getAppVersionNumber().equals(String.valueOf(getVersionCode()))) {
            T.showShort(R.string.personal_update_newest);
        } else {
            // A new dialog on each result, filled from the reply before it is shown.
            AppUpdateDialog appUpdateDialog = new AppUpdateDialog(getContext());
            appUpdateDialog.setBean(infoBean);
            appUpdateDialog.show();
        }
    }

    @Override
    public void showloading(boolean isShow) {
        // Passes the presenters' loading state straight to the base fragment's dialog.
        showLoadDialog(isShow);
    }

    @Override
    public void onDestroyView() {
        // Presenters are released before the views go away. appUpdateP is checked because it only
        // exists after an update check.
        if (personlP != null)
            personlP.onDestroy();
        if (appUpdateP != null)
            appUpdateP.onDestroy();
        super.onDestroyView();
    }
}
