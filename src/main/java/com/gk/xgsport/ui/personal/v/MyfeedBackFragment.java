/*
 * Lets the user type feedback and send it through a presenter. The presenter is created in
 * initialView and receives the trimmed text on commit. It reports back through setCommitResult and
 * showloading, and it is released in onDestroyView.
 */
package com.gk.xgsport.ui.personal.v;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseFragment;
import com.gk.xgsport.ui.personal.c.IFeedBackControl;
import com.gk.xgsport.ui.personal.p.FeedBackP;
import com.gk.xgsport.widget.T;

public class MyfeedBackFragment extends BaseFragment implements IFeedBackControl.IFeedBackV {

    @BindView(R.id.ly_base_feed_back)
    LinearLayout lyBase;
    @BindView(R.id.fragment_feed_back_ev)
    EditText evContent;

    private IFeedBackControl.IFeedBackP presenter;

    public static MyfeedBackFragment getinstance() {
        return new MyfeedBackFragment();
    }

    @Override
    public void initialView(View view, Bundle saveInstances) {
        presenter = new FeedBackP(this);
        lyBase.setBackgroundColor(Color.WHITE);
    }

    @OnClick(R.id.fragment_feed_back_commit_btn)
    void clickCommit(View view) {
        // Trimming turns whitespace-only input such as "   " into an empty string, which the next
        // check rejects without calling the presenter.
        String content = evContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            T.showShort(R.string.add_address_please_write_toast);
            return;
        }
        presenter.commitResult(content);
    }

    @Override
    public int fragmentView() {
        return R.layout.fragment_feed_back_layout;
    }


    @Override
    public void setCommitResult(boolean isSuccess) {
        if (isSuccess) {
            T.showShort(R.string.my_feed_back_commit_success_txt);
            // On success the screen goes back after the toast. On failure it stays open with the
            // text still in place, so the user can resend.
            getActivity().onBackPressed();
        } else {
            T.showShort(R.string.my_feed_back_commit_fail_txt);
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is released before the view is torn down.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void showloading(boolean b) {
        showLoadDialog(b);
    }
}
