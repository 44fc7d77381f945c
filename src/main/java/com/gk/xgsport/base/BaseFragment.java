package com.gk.xgsport.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gk.xgsport.ui.login.LoginActivity;
import com.gk.xgsport.widget.LoadingDialog;

/**
 * Base of the app's fragments. The view comes from fragmentView(), is bound with ButterKnife, and
 * @BindData fields are filled from the arguments before initialView runs. lazyLoad runs each time
 * the page becomes visible with its view ready (first shown, pager page selected, fragment shown
 * again), stopLoad each time it stops being visible.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;
    private boolean isViewPrepared;
    private LoadingDialog loadingDialog;

    public abstract int fragmentView();

    public abstract void initialView(View view, Bundle savedInstanceState);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBinder.bind(this, getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(fragmentView(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initialView(view, savedInstanceState);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewPrepared = true;
        if (getUserVisibleHint() && !isHidden()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isViewPrepared) {
            if (isVisibleToUser) {
                lazyLoad();
            } else {
                stopLoad();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isViewPrepared) {
            if (hidden) {
                stopLoad();
            } else {
                lazyLoad();
            }
        }
    }

    /**
     * The page became visible.
     */
    protected void lazyLoad() {
    }

    /**
     * The page stopped being visible.
     */
    protected void stopLoad() {
    }

    /**
     * Back press: true when the fragment used it itself.
     */
    public boolean isCanBack() {
        return false;
    }

    protected void showLoadDialog(boolean show) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        loadingDialog.setActive(show);
    }

    protected void startToLogin() {
        startActivity(new Intent(getContext(), LoginActivity.class));
    }

    @Override
    public void onDestroyView() {
        isViewPrepared = false;
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        super.onDestroyView();
        unbinder.unbind();
    }
}
