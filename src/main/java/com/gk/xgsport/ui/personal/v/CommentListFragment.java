package com.gk.xgsport.ui.personal.v;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.gk.xgsport.base.BaseRecyclerAdapter;
import com.gk.xgsport.base.BaselistFragment;
import com.gk.xgsport.ui.personal.adapter.CommentListAdapter;

/**
 * The member's comment list, as CommentListAdapter draws it. There is no comment request, so
 * there is nothing to refresh or page.
 */
public class CommentListFragment extends BaselistFragment {

    /**
     * type is kept in the arguments under ACTION_TYPE; the host passes 0 for the member's own
     * comments.
     */
    public static CommentListFragment getinstance(int type) {
        CommentListFragment fragment = new CommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ACTION_TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new CommentListAdapter();
    }

    @Override
    public void initialView(View view, Bundle savedInstanceState) {
        super.initialView(view, savedInstanceState);
        listRecyclerView.setDivider(null, 0);
        listRecyclerView.setBackgroundColor(Color.WHITE);
        setRefreshEnable(false, false);
    }
}
