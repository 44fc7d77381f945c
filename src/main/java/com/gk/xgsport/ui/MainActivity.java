/*
 * Hosts the main screen: bottom tabs loaded from the server, a fragment shown for each tab, popup
 * ads per tab, and a two-press exit. Startup asks for permissions, and the tab data is requested
 * once that request is answered, whether allowed or denied. A tab selection maps the tab's link
 * code to a fragment, caches it by tab position in mFragments, and shows it while hiding the
 * previous one. Known link codes then ask the ads presenter for a popup, and the popup is shown
 * only if its button id still matches the selected tab.
 */
package com.gk.xgsport.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gk.xgsport.APP;
import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseActivity;
import com.gk.xgsport.base.BaseFragment;
import com.gk.xgsport.ui.commom.Account;
import com.gk.xgsport.ui.commom.AccountManager;
import com.gk.xgsport.ui.commom.popupads.PopupAdsPresenter;
import com.gk.xgsport.ui.commom.popupads.PopupBean;
import com.gk.xgsport.ui.commom.popupads.c.IPopupAdsControl;
import com.gk.xgsport.ui.data.DataFragment;
import com.gk.xgsport.ui.home.HomeFragment;
import com.gk.xgsport.ui.livetv.LiveItemTThdFragment;
import com.gk.xgsport.ui.maintab.BottomTab;
import com.gk.xgsport.ui.maintab.IMainNavControl;
import com.gk.xgsport.ui.maintab.MainBottonTablayout;
import com.gk.xgsport.ui.maintab.MainNavP;
import com.gk.xgsport.ui.othertab.OtherNewTabFragment;
import com.gk.xgsport.ui.personal.PersonalFragment;
import com.gk.xgsport.ui.shop.ShopFragment;
import com.gk.xgsport.utils.DeviceIdUtils;
import com.gk.xgsport.utils.PermissionHelper;
import com.gk.xgsport.widget.T;
import com.gk.xgsport.widget.dialog.MainAdsDialog;

import java.util.List;

public class MainActivity extends BaseActivity
  implements MainBottonTablayout.OnTabChangeListener, IMainNavControl.HomeNavTabV, IPopupAdsControl.V {

  @BindView(R.id.navigation_bar) MainBottonTablayout navigationBar;
  @BindView(R.id.ly_error_main) RelativeLayout lyError;

  private long firstTime;
  private PermissionHelper permissionHelper;//获取权限
  private IMainNavControl.HomeNavTabP tabP;
  private IPopupAdsControl.P popupMainAdsP;

  /**
   * Position of the tab currently shown; it is the key into mFragments and the index into the
   * navigation bar's tab list.
   */
  private int mSelectedIndex = 0;
  /**
   * Fragments cached by tab position, so returning to a tab shows the same instance instead of
   * making a new one.
   */
  private SparseArray<BaseFragment> mFragments = new SparseArray<>();
  private MainAdsDialog mainAdsDialog;
  private DeviceIdUtils deviceIdUtils;

  @Override protected int getContextViewId() {
    return R.layout.activity_main;
  }

  @Override protected void init(Bundle savedInstanceState, View contentView) {
    tabP = new MainNavP(this);
    requestPermissions();
    showCustomToolbar(false);
    // Restores the stored account into Account at startup when one exists.
    if (AccountManager.getAccount() != null) {
      Account.setAccount(AccountManager.getAccount());
    }
    navigationBar.setOnTabChangeListener(this);
    popupMainAdsP = new PopupAdsPresenter(this);
    deviceIdUtils = new DeviceIdUtils();
    // The device id is needed later as a parameter of the popup-ad requests.
    deviceIdUtils.getDeviceId(MainActivity.this);
  }

  private void requestPermissions() {
    permissionHelper = new PermissionHelper(this);
    permissionHelper.add(Manifest.permission.ACCESS_FINE_LOCATION);
    permissionHelper.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    permissionHelper.add(Manifest.permission.ACCESS_NETWORK_STATE);
    permissionHelper.add(Manifest.permission.READ_PHONE_STATE);
    permissionHelper.add(Manifest.permission.CHANGE_WIFI_STATE);
    // Tab data is requested in both outcomes, so navigation loads whether or not the permissions
    // are granted.
    permissionHelper.request(new PermissionHelper.Callback() {

      @Override public void onPermissionAllow() {
        tabP.requestNavData();
      }

      @Override public void onPermissionDenied(boolean hasNeverAsk, List<String> permissions) {

        tabP.requestNavData();
        for (int i = 0; i < permissions.size(); i++) {
          if (permissions.get(i).equals(Manifest.permission.ACCESS_FINE_LOCATION)) {

          }
        }

        // After a denial, location still starts if the system says a rationale should be shown for
        // fine location.
        if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this,
          Manifest.permission.ACCESS_FINE_LOCATION)) {
          APP.getApp().getAppLocation().startLocation();
        }
      }
    });
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
    @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwarding the result lets the helper run the Callback given in requestPermissions.
    permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  /**
   * Tapping the error layout shown by setNavData retries loading the tabs.
   */
  @OnClick(R.id.ly_error_main) void clickGetMenuTab(View view) {
    tabP.requestNavData();
  }

  @Override public void setNavData(List<BottomTab> list) {
    // Once tabs exist, later results are ignored, so a retry never rebuilds a working bar.
    if (navigationBar.getmBottomTabs().size() > 0) return;

    navigationBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
    if (list != null && list.size() > 0) {
      lyError.setVisibility(View.GONE);
      navigationBar.setmBottomTabs(list);
    } else {
      T.showShort(R.string.get_main_tab_data_fail);
      lyError.setVisibility(View.VISIBLE);
    }
  }

  @Override public void onTabSelect(int position, BottomTab tab) {
    onCheckedChanged(position, tab);
  }

  @Override public void onTabSelected(int position, BottomTab tab) {

  }

  /**
   * checkedId is the tab position used as the cache key; the link code picks the fragment type and
   * the ad slot. Example: link "4" gives ShopFragment and ad slot 4, while an unknown link gives
   * an OtherNewTabFragment and slot -1, so no ad is requested.
   */
  public void onCheckedChanged(int checkedId, BottomTab tab) {
    BaseFragment fragment = null;
    int position = 0;
    // A cached fragment is reused, so the getInstance calls below run only the first time a
    // position is selected.
    fragment = mFragments.get(checkedId);
    switch (tab.getLink()){
      case "1":
        if(fragment == null)
        fragment = HomeFragment.getInstance();
        position = 1;
        break;
      case "2":
        if(fragment == null)
        fragment = LiveItemTThdFragment.getInstance();
        position = 2;
        break;
      case "3":
        if(fragment == null)
        fragment = DataFragment.getInstance();
        position = 3;
        break;
      case "4":
        if(fragment == null)
        fragment = ShopFragment.getInstance();
        position = 4;
        break;
      case "5":
        if(fragment == null)
        fragment = PersonalFragment.getInstance();
        position = 5;
        break;
      default:
        if(fragment == null)
        fragment = OtherNewTabFragment.getInstance(tab.getLink());
        position = -1;
        break;
    }
    changeFragment(checkedId, fragment);
    if (position > 0) {
      popupMainAdsP.requestMainTabAdsData(position, deviceIdUtils.getDeviceId(MainActivity.this));
    }
  }

  /**
   * Selecting the tab already shown does nothing. On the first selection there is no current
   * fragment, so the new one is only added and shown.
   */
  private void changeFragment(int index, BaseFragment fragment) {

    BaseFragment currentFragment = mFragments.get(mSelectedIndex);
    if (fragment != null && currentFragment != fragment) {
      FragmentManager fm = getSupportFragmentManager();
      FragmentTransaction transaction = fm.beginTransaction();

      BaseFragment baseFragment = mFragments.get(index);
      // A fragment is added to the container only the first time its position is used; later it is
      // only shown again.
      if (baseFragment == null) {
        transaction.add(R.id.container, fragment);
      }

      if (currentFragment != null) {
        transaction.hide(currentFragment);
      }
      mFragments.put(index, fragment);
      mSelectedIndex = index;

      // onResume is called by hand when the index equals the cache size minus one. Example: with
      // fragments at positions 0 and 1, selecting 1 triggers it.
      if (index == mFragments.size() - 1) {
        fragment.onResume();
      }
      transaction.show(fragment).commit();
    }
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is always consumed here; when the current fragment's isCanBack returns true, nothing
    // more happens in this method.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      BaseFragment currentFragment = mFragments.get(mSelectedIndex);
      if (currentFragment == null || !currentFragment.isCanBack()) {
        exitApp(2000);
      }
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * firstTime starts at 0, so the first press always shows the hint. Example with time 2000: a
   * second press 1500 ms later leaves the app, while one 2500 ms later shows the hint again and
   * restarts the window.
   */
  private void exitApp(long time) {
    if (System.currentTimeMillis() - firstTime >= time) {
      T.showShort(getString(R.string.click_again_back_app));
      firstTime = System.currentTimeMillis();
    } else {
      exitSystem();
    }
  }

  //退出到系统
  private void exitSystem() {
    // Starting the home launcher sends the user to the home screen; this activity is not finished
    // here.
    Intent i = new Intent(Intent.ACTION_MAIN);
    //注意本行的FLAG设置
    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    i.addCategory(Intent.CATEGORY_HOME);
    this.startActivity(i);
  }

  //直接强制finish
  private void exit() {
    finish();
    System.exit(0);
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
  }

  @Override public void showloading(boolean show) {
    showLoadingDialog(show);
  }

  @Override protected void onDestroy() {
    // Both presenters are released before the activity is torn down.
    if (tabP != null) {
      tabP.onDestroy();
    }
    if (popupMainAdsP != null) {
      popupMainAdsP.onDestroy();
    }
    super.onDestroy();
  }

  @Override public void setMainTabAdsData(PopupBean popupBean) {
    // The dialog is made once and reused for later popups.
    if (mainAdsDialog == null) mainAdsDialog = new MainAdsDialog(this);
    // A popup is shown only if its button id equals the link of the selected tab; a reply that
    // arrives after the user has switched tabs is not shown.
    if (popupBean != null && navigationBar.getmBottomTabs()
      .get(mSelectedIndex)
      .getLink()
      .equals(popupBean.getButtonId())) {
      mainAdsDialog.setPopupBean(popupBean);
      mainAdsDialog.show();
    } else if (popupBean != null) {
      // For a popup that is not shown, the presenter is told, by the button id parsed as an
      // Integer, to mark that tab's ad state false.
      popupMainAdsP.changeMainTabAdsBeanState(Integer.valueOf(popupBean.getButtonId()), false);
    }
  }

}
