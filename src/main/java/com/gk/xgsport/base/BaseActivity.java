package com.gk.xgsport.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.gk.xgsport.R;
import com.gk.xgsport.ui.commom.AccountManager;
import com.gk.xgsport.ui.login.LoginActivity;
import com.gk.xgsport.widget.CustomToolbar;
import com.gk.xgsport.widget.LoadingDialog;

/**
 * Base of the app's screens: a toolbar with a centred title and a line under it, above the
 * screen's own layout (getContextViewId). The toolbar stays hidden until a screen gives it a
 * navigation button or shows it. Views are bound with ButterKnife and @BindData fields
 * are filled from the intent extras and the saved state before init runs.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected CustomToolbar toolbar;
    protected View toolbarLine;
    private LoadingDialog loadingDialog;

    protected abstract int getContextViewId();

    protected abstract void init(Bundle savedInstanceState, View contentView);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onStatusBarCompat();
        setContentView(R.layout.activity_base_layout);
        toolbar = findViewById(R.id.toolbar);
        toolbarLine = findViewById(R.id.toolbar_line);
        FrameLayout lyContent = findViewById(R.id.activity_base_content);
        View contentView = LayoutInflater.from(this).inflate(getContextViewId(), lyContent, false);
        lyContent.addView(contentView);
        showCustomToolbar(false);

        ButterKnife.bind(this);
        DataBinder.bind(this, DataBinder.mergeBundle(getIntent().getExtras(), savedInstanceState, null));
        init(savedInstanceState, contentView);
    }

    /**
     * Status bar colour; white with dark icons by default.
     */
    protected void onStatusBarCompat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void showCustomToolbar(boolean show) {
        toolbar.setVisibility(show ? View.VISIBLE : View.GONE);
        toolbarLine.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the back arrow, which closes the screen.
     */
    public void showBackNavigation() {
        setNavigationButton(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void setNavigationButton(int iconRes, View.OnClickListener listener) {
        showCustomToolbar(true);
        toolbar.setNavigationIcon(iconRes);
        toolbar.setNavigationOnClickListener(listener);
    }

    public void setCenterTitle(String title) {
        toolbar.setCenterTitle(title);
    }

    public void showLoadingDialog(boolean show) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setActive(show);
    }

    public boolean islogin() {
        return AccountManager.getAccount() != null;
    }

    public void startToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        super.onDestroy();
    }
}
