/*
 * A one-line announcement ticker that shows AnnouncementBean texts in a TextSwitcher, changes the
 * text every four seconds, and opens the tapped announcement. start sets isStart and posts a
 * delayed message. Each message advances mCurPosition, wraps it to zero at the end of the list,
 * and posts the next message, so the cycle runs until cancel or stop clears isStart and removes
 * pending messages. stop also hides the bar and empties the list, while cancel keeps both. Tapping
 * the close icon calls stop and then notifies the OnGoneNewsListener.
 */
package com.gk.xgsport.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.gk.xgsport.R;
import com.gk.xgsport.base.WebViewActivity;
import com.gk.xgsport.ui.home.bean.AnnouncementBean;
import com.gk.xgsport.ui.home.v.HomeDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class BannerNewsLy extends LinearLayout implements View.OnClickListener {
    private List<AnnouncementBean> dataList = new ArrayList<>();
    private Context mContext;

    public RelativeLayout lyNews;
    TextSwitcher tvNews;
    private ImageView imgNewsCancel;

    /**
     * Index of the announcement on screen, shared by the tick handler, the click handler and the
     * data setters.
     */
    private int mCurPosition = 0;

    Animation animationSet = null;

    private OnGoneNewsListener onGoneNewsListener;


    /**
     * Message code for ticker ticks, used to remove pending ticks in cancel and stop.
     */
    private int mHandlerWhat = 1;
    /**
     * True between start and cancel or stop; it blocks a second start and makes any tick still
     * delivered return early.
     */
    private boolean isStart = false;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!isStart) {
                return;
            }
            // While the previous switch animation is still running, this tick only schedules the
            // next one and cancels the animation, so the position does not advance this time.
            if (animationSet != null && !animationSet.hasEnded()) {
                sendMsg();
                animationSet.cancel();
                return;
            }

            // Example: with three items at position 2, the increment gives 3, which wraps back to
            // 0.
            mCurPosition++;
            if (mCurPosition >= getDataList().size()) {
                mCurPosition = 0;
            }

            tvNews.setText(getDataList().get(mCurPosition).getAnnouncementContent());
            if (isStart) {
                sendMsg();
            }
        }
    };

    public List<AnnouncementBean> getDataList() {
        return dataList;
    }

    public BannerNewsLy(Context context) {
        super(context);
        init(context);
    }

    public BannerNewsLy(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BannerNewsLy(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View view = View.inflate(context, R.layout.layout_news, null);
        addView(view);
        lyNews = view.findViewById(R.id.layout_banner_news_base_ly);
        tvNews = view.findViewById(R.id.layout_banner_news_text);
        imgNewsCancel = view.findViewById(R.id.layout_banner_news_cancel);
        imgNewsCancel.setOnClickListener(this);
        tvNews.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView tv = new TextView(mContext);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv.setLines(1);
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_normal));
                return tv;
            }
        });
        tvNews.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Links starting with "http" open in the web view with the announcement text as
                // title. Any other link is passed as a news id to HomeDetailsActivity.
                AnnouncementBean bean = dataList.get(mCurPosition);
                Intent intent;
                if (bean.getLink().startsWith("http")) {
                    intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("WEB_TITLE", bean.getAnnouncementContent());
                    intent.putExtra("WEB_URL", bean.getLink());
                } else {
                    intent = new Intent(mContext, HomeDetailsActivity.class);
                    intent.putExtra(HomeDetailsActivity.ACTION_NEWS_ID, bean.getLink());
                }
                mContext.startActivity(intent);
            }
        });

    }

    public void addData(AnnouncementBean content) {
        dataList.add(content);

    }

    /**
     * Stores the caller's list itself, so a later stop clears that list. data must be non-empty,
     * since the current item is read right away.
     */
    public void setDataList(List<AnnouncementBean> data) {
        dataList = data;
        lyNews.setVisibility(View.VISIBLE);
        // A position kept by cancel() past the end of a shorter list starts again at the first.
        if (mCurPosition >= dataList.size()) {
            mCurPosition = 0;
        }
        tvNews.setText(dataList.get(mCurPosition).getAnnouncementContent());
    }

    /**
     * Appends rather than replaces, and keeps the current position, which must lie inside the
     * combined list.
     */
    public void addData(List<AnnouncementBean> data) {
        dataList.addAll(data);
        lyNews.setVisibility(View.VISIBLE);
        tvNews.setText(dataList.get(mCurPosition).getAnnouncementContent());
    }

    public void start() {
        // Returns without queuing if the list is empty or the ticker is already running, so
        // repeated starts never stack extra tick chains.
        if (dataList.size() == 0 || isStart) {
            return;
        }
        isStart = true;
        sendMsg();
    }

    public void stop() {
        lyNews.setVisibility(View.GONE);
        // Passing null also drops any other messages or callbacks posted to this handler, not only
        // ticks.
        handler.removeMessages(mHandlerWhat);
        handler.removeCallbacksAndMessages(null);
        mCurPosition = 0;
        // Because setDataList keeps the caller's list, this clears that list as well.
        dataList.clear();
        isStart = false;
    }

    public void cancel() {
        // Unlike stop, this keeps the position, list and visibility, so a later start resumes from
        // the current item.
        handler.removeMessages(mHandlerWhat);
        isStart = false;
    }

    @Override
    public void onClick(View v) {
        stop();
        if (onGoneNewsListener != null) {
            onGoneNewsListener.clickOnGoneNewsListener();
        }
    }

    private void sendMsg() {
        Message message = handler.obtainMessage();
        message.what = mHandlerWhat;
        // 4000 ms is the pause between announcement changes.
        handler.sendMessageDelayed(message, 4000);
    }

    public void setOnGoneNewsListener(OnGoneNewsListener onGoneNewsListener) {
        this.onGoneNewsListener = onGoneNewsListener;
    }

    public interface OnGoneNewsListener {
        void clickOnGoneNewsListener();
    }
}
