/*
 * Reuses the home news list from HomeItemFragment to show the user's liked items, fed by a
 * LikeListP presenter. It starts with a refresh from initialView. Each refresh empties the adapter
 * before asking the presenter, and each page delivered to setLikeList is appended. An empty page
 * shows the no-likes placeholder only when the list is still empty, so an empty later page leaves
 * loaded items visible. A RESULT_OK result with request code 19 triggers a new refresh.
 */
package com.gk.xgsport.ui.personal.v;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gk.xgsport.R;
import com.gk.xgsport.ui.home.HomeItemFragment;
import com.gk.xgsport.ui.home.bean.NewsBean;
import com.gk.xgsport.ui.personal.c.ILikeListControl;
import com.gk.xgsport.ui.personal.p.LikeListP;

import java.util.List;

import static android.app.Activity.RESULT_OK;

public class MyLikeFragment extends HomeItemFragment implements ILikeListControl.ILikeListV {

    public static MyLikeFragment getInstance() {
        MyLikeFragment fragment = new MyLikeFragment();
        Bundle bundle = new Bundle();
        // The arguments give an empty id, no search mode and no added header to the inherited list
        // setup.
        bundle.putString(ACTION_ID, "");
        bundle.putBoolean(ACTION_IS_SEARCH, false);
        bundle.putBoolean(ACTION_IS_ADD_HEAD, false);
        fragment.setArguments(bundle);
        return fragment;
    }

    private ILikeListControl.ILikeListP presenter;

    @Override
    public void initialView(View contextView, Bundle savedInstanceState) {
        super.initialView(contextView, savedInstanceState);
        // The presenter must exist before performRefresh, because the refresh reaches onRefresh,
        // which calls it.
        presenter = new LikeListP(this);
        refreshSlideLayout.performRefresh();
    }

    @Override
    public void onRefresh() {
        // The old items are cleared before the presenter reloads, since setLikeList only appends.
        homeAdapter.clearData();
        homeAdapter.notifyDataSetChanged();
        presenter.onRefresh();
    }

    @Override
    public void onLoadingMore() {
        presenter.onLoadMore();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null)
            presenter.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void setLikeList(List<NewsBean> newsBeanList) {
        if (newsBeanList == null || newsBeanList.size() == 0) {
            if (homeAdapter.getData().size() == 0) {
                showNoDataLy(getString(R.string.personal_nolike_hint_txt), R.mipmap.bg_personal_nodata_like);
            }
        } else {
            hideNoDataLy();
            homeAdapter.getData().addAll(newsBeanList);
            homeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadFinish() {
        setLoadComplete();
    }

    @Override
    public void onNoDataLoadMore() {
        onNoDataLoadFinish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;

        if (requestCode == 19)
            onRefresh();
    }

    @Override
    public void lazyLoad() {

    }
}
