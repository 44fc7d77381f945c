/*
 * Renders a pull-to-refresh header: an inflated layout with a status line and a last-update time
 * on a light grey background. onPullStatusChanged switches the text for each status,
 * getReleaseLoadOffset and getMaxOffset return pixel thresholds, and onSlideOffsetChanged keeps a
 * damped offset that getOffset returns.
 */
package com.gk.xgsport.widget.list;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gk.xgsport.R;
import com.gk.xgsport.utils.TimeFormat;

public class HeaderSlideView extends RefreshSlideLayout.SlideRefreshView{
    private View view;
    private TextView info;
    private TextView time;

    private int releaseLoadOffset=50;
    private int maxPullOffset=80;

    public HeaderSlideView(Context context) {
        super(context);
        // Both thresholds start as dp values and become pixels here; at density 2, 50 and 80
        // become 100 and 160.
        releaseLoadOffset=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,releaseLoadOffset,getResources().getDisplayMetrics());
        maxPullOffset=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,maxPullOffset,getResources().getDisplayMetrics());
        view= LayoutInflater.from(context).inflate(R.layout.pull_refresh_list_recycler_header_layout,null);
        addView(view,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
        info=findViewById(R.id.tv_loading_info);
        time=findViewById(R.id.tv_loading_last_update_time);
        setBackgroundColor(0xFFF7F7F7);
        // Must follow the findViewById calls, since the NORMAL branch writes to both info and
        // time; it shows the normal text and stamps the current time.
        onPullStatusChanged(RefreshSlideLayout.STATUS_NORMAL);

    }

    private void setUpdateTime(){
        time.setText(getResources().getString(R.string.refresh_slide_refresh_last_update, TimeFormat.getTime("HH:mm")));
    }

    @Override
    public void onPullStatusChanged(int status) {
        switch (status){
            case RefreshSlideLayout.STATUS_LOADING:
                info.setText(R.string.refresh_slide_refresh_loading);
                // The time line stays hidden until NORMAL or COMPLETE shows it again; RELEASE_LOAD
                // leaves its visibility unchanged.
                time.setVisibility(GONE);
                break;
            case RefreshSlideLayout.STATUS_RELEASE_LOAD:
                info.setText(R.string.refresh_slide_refresh_release_load);
                break;
            case RefreshSlideLayout.STATUS_NORMAL:
                info.setText(R.string.refresh_slide_refresh_normal);
                time.setVisibility(VISIBLE);
                setUpdateTime();
                break;
            case RefreshSlideLayout.STATUS_COMPLETE:
                info.setText(R.string.refresh_slide_refresh_complete);
                time.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public int getReleaseLoadOffset() {
        return releaseLoadOffset;
    }

    @Override
    public int getMaxOffset() {
        return maxPullOffset;
    }

    /**
     * Pixel offset built up from damped steps while direction is false.
     */
    private int offset=0;
    @Override
    public void onSlideOffsetChanged(int current, int distance, boolean direction) {
        if (!direction){
            // damp the pull the further it goes, but never below 20%
            float y=(float)offset/getMaxOffset();
            float q=1.f-y;
            if (q<0.2f)q=0.2f;
            // With max 160 and offset 80, q is 0.5, so a 10px step adds 5; from offset 128 upward
            // q stays 0.2, so a 10px step adds 2.
            distance= Math.round(distance*q);
            offset+=distance;
        }else {
            // Otherwise the offset takes current as given, with no damping.
            this.offset=current;
        }
    }

    @Override
    public int getOffset() {
        return offset;
    }
}
