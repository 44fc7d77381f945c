/*
 * Lists the user's notices. Each row shows the sender's nickname, the notice body rendered from
 * HTML and the send time, and a "more" view reports that row's bean to a listener. The activity
 * passed to the constructor goes to the image fix callback used while rendering each body.
 */
package com.gk.xgsport.ui.personal.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseRecyclerAdapter;
import com.gk.xgsport.ui.personal.bean.MyNotifyBean;
import com.gk.xgsport.widget.HtmlImageFixCallback;
import com.zzhoujay.richtext.RichText;

public class MyNotifyAdapter extends BaseRecyclerAdapter<MyNotifyBean, MyNotifyAdapter.MyNotifyVh> {

    private Activity activity;
    private OnClickMoreListener onClickMoreListener;

    public MyNotifyAdapter(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public MyNotifyVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the row root's layout params from
        // the XML, while RecyclerView adds the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_my_notify_list_item_layout, parent, false);
        return new MyNotifyVh(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyNotifyVh holder, int position) {
        MyNotifyBean item = getItem(position);
        holder.tvTitle.setText(item.getSenderNickName());
        // The notice content is parsed as HTML with borders turned off, and its images go through
        // HtmlImageFixCallback before the result is drawn into the content view.
        RichText.fromHtml(item.getNoticeContent()).showBorder(false).size(Integer.MIN_VALUE, Integer.MIN_VALUE).fix(new HtmlImageFixCallback(activity)).into(holder.tvContent);
        holder.tvTime.setText(item.getSendTime());
    }

     class MyNotifyVh extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvMore;
        TextView tvContent;
        TextView tvTime;

        public MyNotifyVh(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.adapter_my_notify_title_tv);
            tvMore = itemView.findViewById(R.id.adapter_my_notify_more_tv);
            tvContent = itemView.findViewById(R.id.adapter_my_notify_content_tv);
            tvTime = itemView.findViewById(R.id.adapter_my_notify_time_tv);
            // The listener is set once per holder and reads the holder's adapter position at click
            // time, so it follows whatever order the holder is bound to now. If no listener has
            // been set, the click does nothing.
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickMoreListener != null) {
                        onClickMoreListener.clickMore(getItem(getAdapterPosition()));
                    }
                }
            });
        }
    }

    public void setOnClickMoreListener(OnClickMoreListener onClickMoreListener) {
        this.onClickMoreListener = onClickMoreListener;
    }

    public interface OnClickMoreListener {
        void clickMore(MyNotifyBean noticeContent);
    }
}
