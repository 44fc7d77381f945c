/*
 * Supplies rows built from the comment item layout. Binding sets nothing on a row, so every row
 * shows the layout exactly as it was inflated.
 */
package com.gk.xgsport.ui.personal.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseRecyclerAdapter;
import com.gk.xgsport.ui.personal.bean.CommentListBean;

public class CommentListAdapter extends BaseRecyclerAdapter<CommentListBean, CommentListAdapter.CommentListVh> {

    @NonNull
    @Override
    public CommentListVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = View.inflate(parent.getContext(), R.layout.adapter_comment_list_item_layout, null);
        return new CommentListVh(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentListVh holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is fixed at 20 and does not depend on any data given to the adapter, so the
        // list shows 20 rows.
        return 20;
    }

    class CommentListVh extends RecyclerView.ViewHolder {

        public CommentListVh(@NonNull View itemView) {
            super(itemView);
        }
    }
}
