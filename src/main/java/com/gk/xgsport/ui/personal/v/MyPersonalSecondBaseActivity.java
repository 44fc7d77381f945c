/*
 * Hosts one of several personal-section screens in a single activity, chosen by the string passed
 * under ACTION_TYPE_SECOND_FRAGMENT. init maps that string to a title and a new fragment, adds the
 * fragment to the container (a recreated activity keeps the restored one), and keeps it in a field.
 * onActivityResult then forwards every result to that fragment. A type that matches no case leaves
 * the activity without a title and with nothing added.
 */
package com.gk.xgsport.ui.personal.v;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseActivity;
import com.gk.xgsport.base.BaseFragment;
import com.gk.xgsport.base.BindData;
import com.gk.xgsport.utils.RequestOrdestateUtil;

public class MyPersonalSecondBaseActivity extends BaseActivity {

    /**
     * Intent key whose value must be one of the ACTION_TYPE_* constants below. That value decides
     * which screen init builds.
     */
    public static final String ACTION_TYPE_SECOND_FRAGMENT = "ACTION_TYPE_SECOND_FRAGMENT";

    public static final String ACTION_TYPE_SECOND_MY_FOLLOW = "ACTION_TYPE_SECOND_MY_FOLLOW";//我的关注
    public static final String ACTION_TYPE_SECOND_MY_BANK_CARD = "ACTION_TYPE_SECOND_MY_BANK_CARD";//我的银行卡
    public static final String ACTION_TYPE_SECOND_ADD_MY_BANK_CARD = "ACTION_TYPE_SECOND_ADD_MY_BANK_CARD";//增加到我的银行卡
    public static final String ACTION_TYPE_SECOND_MY_NOTIFY = "ACTION_TYPE_SECOND_MY_NOTIFY";//我的通知
    public static final String ACTION_TYPE_SECOND_MY_COMMENT = "ACTION_TYPE_SECOND_MY_COMMENT";//我的评论
    public static final String ACTION_TYPE_SECOND_MY_LIKE = "ACTION_TYPE_SECOND_MY_LIKE";//我的收藏
    public static final String ACTION_TYPE_SECOND_MY_FEED_BACK = "ACTION_TYPE_SECOND_MY_FEED_BACK";//意见反馈
    public static final String ACTION_TYPE_SECOND_MY_INFO = "ACTION_TYPE_SECOND_MY_INFO";//个人信息
    public static final String ACTION_TYPE_SECOND_SYSTEM_SETTING = "ACTION_TYPE_SECOND_SYSTEM_SETTING";//系统设置

    public static final String ACTION_TYPE_HTTP_ERROR = "ACTION_TYPE_HTTP_ERROR";

    public static final String ACTION_TYPE_SECOND_SYSTEM_PUSH = "ACTION_TYPE_SECOND_SYSTEM_PUSH";//系统推送
    public static final String ACTION_TYPE_SECOND_MY_ORDER = "ACTION_TYPE_SECOND_MY_ORDER";//我的订单
    public static final String ACTION_TYPE_SECOND_MY_ADDRESS ="ACTION_TYPE_SECOND_MY_ADDRESS" ;//我的地址
    public static final String ACTION_TYPE_SECOND_MY_ABOUT ="ACTION_TYPE_SECOND_MY_ABOUT" ;//关于我们
    /**
     * Bound from ACTION_TYPE_SECOND_FRAGMENT. The default empty string matches no case, so a
     * missing extra ends in the early return.
     */
    @BindData(ACTION_TYPE_SECOND_FRAGMENT)
    String mType = "";


    RequestOrdestateUtil requestOrdestateUtil;

    @Override
    protected void init(Bundle savedInstanceState, View mRootView) {
        showBackNavigation();
        toolbar.showTextBold();
        BaseFragment fragment = null;
        String title = "";
        // Each case pairs one title string resource with a freshly built fragment. The comment
        // beside each constant above names the screen that case opens.
        switch (mType) {
            case ACTION_TYPE_SECOND_MY_FOLLOW:
                title = getString(R.string.my_follow_title);
                fragment = MyFollowFragment.getInstance();
                break;
            case ACTION_TYPE_SECOND_MY_BANK_CARD:
                title = getString(R.string.personal_bank_card_money);
                fragment = MyBankListFragment.getinstance();
                break;
            case ACTION_TYPE_SECOND_ADD_MY_BANK_CARD:
                title = getString(R.string.bank_bind_card);
                fragment = MyAddBankCardFragment.getinstance();
                break;
            case ACTION_TYPE_SECOND_MY_NOTIFY:
                title = getString(R.string.my_notify_title);
                fragment = MyNotifyFragment.getinstance();
                break;
            case ACTION_TYPE_SECOND_MY_COMMENT:
                title = getString(R.string.my_comment_title);
                // The comment list is the only screen here built with an argument besides the
                // order screen, and it is given 0.
                fragment = CommentListFragment.getinstance(0);
                break;
            case ACTION_TYPE_SECOND_MY_LIKE:
                title = getString(R.string.my_like_title);
                fragment = MyLikeFragment.getInstance();
                break;
            case ACTION_TYPE_SECOND_MY_FEED_BACK:
                title = getString(R.string.my_feed_back_title);
                fragment = MyfeedBackFragment.getinstance();
                break;
            case ACTION_TYPE_SECOND_MY_INFO:
                title = getString(R.string.personal_setting_item_txt_1);
                fragment = MyInfoFragment.getinstance();
                break;
            case ACTION_TYPE_SECOND_SYSTEM_SETTING:
                title = getString(R.string.my_syatem_setting_title);
                fragment = SystemSettingFragment.getinstance();
                break;
            case ACTION_TYPE_SECOND_SYSTEM_PUSH:
                title = getString(R.string.my_syatem_setting_item_txt_1);
                fragment = PushFragment.getinstance();
                break;
            case ACTION_TYPE_SECOND_MY_ORDER:
                // The order screen is the only case that hides the toolbar divider line.
                toolbarLine.setVisibility(View.GONE);
                title = getString(R.string.my_order_title);
                // The starting tab comes from this activity's own intent under
                // MyOrderFragment.ACTION_SEL_TYPE and falls back to 0, the first tab. For example,
                // an extra of 3 opens the fourth tab.
                int selType=getIntent().getIntExtra(MyOrderFragment.ACTION_SEL_TYPE,0);
                fragment = MyOrderFragment.getinstance(selType);
                break;
            case ACTION_TYPE_SECOND_MY_ADDRESS:
                title = getString(R.string.personal_setting_item_txt_2);
                fragment = MyAddressListManagerFragment.getinstance();
                break;
            case ACTION_TYPE_SECOND_MY_ABOUT:
                title = getString(R.string.personal_about_item_txt_2);
                fragment = MyAboutFragment.getinstance();
                break;
            case ACTION_TYPE_HTTP_ERROR:
                title = getString(R.string.my_syatem_setting_item_txt_2);
                fragment = MyHttpErrorFragment.getinstance();
                break;
            // Unknown types reach this branch with fragment still null.
            default:
                break;
        }
        // Returning here skips both the title and the transaction. The screen then keeps only the
        // back navigation and the bold toolbar text set up above.
        if (fragment == null) {
            return;
        }
        setCenterTitle(title);
        // A recreated activity keeps the fragment restored into the container, and results go to
        // that one.
        if (savedInstanceState != null) {
            this.fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.activity_personal_second_base_fly);
            return;
        }
        // The fragment is stored before the transaction is committed, so onActivityResult can
        // reach it from then on.
        this.fragment = fragment;
        // The fragment is added into the activity_personal_second_base_fly container from the
        // activity layout.
        getSupportFragmentManager().beginTransaction().add(R.id.activity_personal_second_base_fly, fragment).commit();
    }


    @Override
    protected int getContextViewId() {
        return R.layout.activity_my_seconed_base_layout;
    }

    /**
     * The one fragment that receives forwarded results. It stays null when the type is unmatched.
     */
    BaseFragment fragment = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The guard covers the unmatched-type case. Otherwise the request code, result code and
        // data are passed on unchanged.
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
