/*
 * Shows the signed-in user's balance and today's income, fetched through a presenter, under a
 * transparent status bar. onCreate builds the screen and, only when an account exists, creates the
 * loading dialog and the presenter and starts the fetch. The presenter answers through
 * setMoneydata, which fills the two text views and hides the dialog. onDestroy releases the
 * presenter only if one was created.
 */
package com.gk.xgsport.ui.personal.v;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gk.xgsport.R;
import com.gk.xgsport.ui.commom.AccountManager;
import com.gk.xgsport.ui.personal.bean.PersonMoneyBean;
import com.gk.xgsport.ui.personal.c.IPersonalMoneyControl;
import com.gk.xgsport.ui.personal.p.PersonlP;
import com.gk.xgsport.utils.CommonUtils;
import com.gk.xgsport.widget.LoadingDialog;
import com.gk.xgsport.widget.T;

public class MyTotalMoneyActivity extends AppCompatActivity implements IPersonalMoneyControl.IPersonlV {


    LinearLayout lyBase;
    TextView tvTotal, tvToday;

    private IPersonalMoneyControl.IPersonlP personP;
    private LoadingDialog loadingDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes 0, which as an ARGB colour is fully transparent.
        setStatusBarColor(this,Color.TRANSPARENT);
        setContentView(R.layout.fragment_my_total_money_layout);

        lyBase = findViewById(R.id.ly_base_total_money);
        tvTotal = findViewById(R.id.f_my_total_money_total_tv);
        tvToday = findViewById(R.id.f_my_total_money_today_get_tv);

        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyTotalMoneyActivity.this.onBackPressed();
            }
        });
        findViewById(R.id.f_add_banK_fnish_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickGetMoney();
            }
        });
        // Without an account this returns before personP and loadingDialog are created, so no
        // fetch runs. The null check in onDestroy covers this path.
        if(AccountManager.getAccount()==null){
            return;
        }
        loadingDialog = new LoadingDialog(this);
        personP = new PersonlP(this);
        // The dialog stays active until setMoneydata turns it off.
        loadingDialog.setActive(true);
        personP.getMoney();
    }

    /**
     * Shows the same hint on every tap. No balance is checked and no request is made.
     */
    void clickGetMoney(){
        T.showShort(R.string.money_no_than_100_hint);
    }

    public void setStatusBarColor(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        // On API 21 and later, content is laid out behind the status bar and the bar is drawn in
        // statusColor. On API 19 and 20 only the translucent flag is set and statusColor is
        // ignored. Below 19 the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            //取消设置透明状态栏，使 ContentView 内容不再覆盖状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(option);
            //添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(statusColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void setMoneydata(PersonMoneyBean personMoneyBean) {

        // A null bean is treated as a failed fetch: a toast is shown and both text views keep
        // their old text.
        if(personMoneyBean!=null){
            tvTotal.setText(CommonUtils.getFloatLastTwoPoint(personMoneyBean.getBalance()));
            tvToday.setText(getString(R.string.personal_today_money)+": "+CommonUtils.getFloatLastTwoPoint(personMoneyBean.getNewIncome()));
        }else{
            T.showShort(R.string.data_get_fail);
        }
        // The dialog is hidden in both branches, so a failed fetch also ends the loading state.
        loadingDialog.setActive(false);
    }

    @Override
    protected void onDestroy() {
        if(personP!=null){
            personP.onDestroy();
        }
        super.onDestroy();
    }
}
