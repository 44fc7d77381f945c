/*
 * Shows one list of live matches for a parentType and mType pair, fed by a LiveTvByTthdPresenter
 * that calls back setLiveData, loadFinish and noMoreData. A pull down clears all rows and asks the
 * presenter for fresh data, a pull up asks for more, and each batch is appended to both
 * dataCacheList and the adapter. lazyLoad builds the presenter, adapter and scroll listener once
 * per view and starts the first refresh; later calls while the cache exists only replay it. A
 * shared live data map may arrive through setmLiveDataMap before the presenter exists, so it is
 * held in mapAllData and given to the presenter once it is made. Tapping a row opens a web page
 * for that match, and a today button appears when the list scrolls away from today's rows.
 */
package com.gk.xgsport.ui.livetv;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseFragment;
import com.gk.xgsport.base.BindData;
import com.gk.xgsport.base.WebViewActivity;
import com.gk.xgsport.ui.livetv.adapter.LiveItemListAdapter;
import com.gk.xgsport.ui.livetv.bean.LiveItemListBean;
import com.gk.xgsport.ui.livetv.c.ILiveTvControl;
import com.gk.xgsport.ui.livetv.p.LiveTvByTthdPresenter;
import com.gk.xgsport.widget.T;
import com.gk.xgsport.widget.list.ListRecyclerView;
import com.gk.xgsport.widget.list.RefreshSlideLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 视频直播－－投篮会
 */
public class LiveItemListFragment extends BaseFragment implements RefreshSlideLayout.OnPullLoadingListener,ILiveTvControl.ILiveTvV, ListRecyclerView.OnItemClickListener {

    @BindView(R.id.fragment_live_tv_refresh_ly)
    RefreshSlideLayout refreshSlideLayout;
    @BindView(R.id.fragment_live_tv_list_view)
    ListRecyclerView listRecyclerView;
    @BindView(R.id.fragment_live_tv_today_tv)
    TextView tvToday;
    @BindData("ACTON_TAB_TYPE")
    protected int mType = 0;  //球赛　和　秀场

    @BindData("ACTON_TAB_TOOLBARTYPR_TYPE")
    protected int parentType = 0; //足球　和 篮球
    private LiveItemListAdapter listAdapter;

    private ILiveTvControl.ILiveTvByTthdP presenter;
    /**
     * Stays -1 until setLiveData gets a non-empty batch; clickScrollToday passes it to
     * scrollToPosition unchanged.
     */
    private int mTodayStartPosition = -1;//今天开始的索引
    /**
     * -1 means no batch yet; the scroll listener returns early while it is -1.
     */
    private int mTodayDataSize = -1;


    public static LiveItemListFragment getInstance(int parentType, int type) {
        LiveItemListFragment liveListFrg = new LiveItemListFragment();
        Bundle args = new Bundle();
        args.putInt("ACTON_TAB_TOOLBARTYPR_TYPE", parentType);
        args.putInt("ACTON_TAB_TYPE", type);
        liveListFrg.setArguments(args);
        return liveListFrg;
    }

    @Override
    public int fragmentView() {
        return R.layout.fragment_live_main_list_layout;
    }

    @Override
    public void initialView(View view, Bundle args) {
        refreshSlideLayout.setOnPullLoadingListener(this);
        refreshSlideLayout.setSlideEnable(Gravity.TOP, true);
        refreshSlideLayout.setSlideEnable(Gravity.BOTTOM, true);
        listRecyclerView.setDivider(null, 0);
        listRecyclerView.setBackgroundColor(Color.WHITE);
        // Made only once and kept across view rebuilds; lazyLoad and setLiveData hand it the rows.
        if(stickyItemDecoration == null){
            stickyItemDecoration = new StickyItemDecoration(getContext());
        }
        listRecyclerView.addItemDecoration(stickyItemDecoration);

    }

    @OnClick(R.id.fragment_live_tv_today_tv)
    void clickScrollToday(View view){
        // Before any data has arrived this position is -1.
        listRecyclerView.scrollToPosition(mTodayStartPosition);
    }
    /**
     * Null before the first lazyLoad and after onDestroyView; when non-null, the presenter,
     * adapter and listeners already exist for the current view.
     */
    List<LiveItemListBean> dataCacheList = null;
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // On a repeat load with the same view, cached rows are shown again and no network request is
        // made; the presenter and adapter from the first load are reused.
        if(dataCacheList != null){
            if(mapAllData != null){
                presenter.setmLiveDataMap(mapAllData);
            }

            stickyItemDecoration.setData(dataCacheList);
            listAdapter.setData(dataCacheList);
            listAdapter.notifyDataSetChanged();
            return;
        }
        // Created before the refresh below, because onRefresh and setLiveData both use this list.
        dataCacheList = new ArrayList<>();
        presenter = new LiveTvByTthdPresenter(this);
        listAdapter = new LiveItemListAdapter();
        listRecyclerView.setAdapter(listAdapter);
        // parentType 1 turns the basketball style on; any other value turns it off.
        listAdapter.setBasketBall(parentType == 1);
        listRecyclerView.setOnItemClickListener(this);
        listRecyclerView.setOnScrollChangedListener(new ListRecyclerView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int newX, int newY, int oldX, int oldY) {
                // No batch has arrived yet, so there is no today range to compare against.
                if(mTodayDataSize == -1) return;

                int index = listRecyclerView.getFirstVisibleItemIndex();
                if(index != -1 && mTodayStartPosition != -1 && mTodayDataSize != -1){
                    // Both ends are inclusive, so one row past today still counts; e.g. start 5
                    // and size 3 hide the button for first visible indexes 5 through 8.
                    if(index >= mTodayStartPosition &&  index <= (mTodayStartPosition + mTodayDataSize)){
                        tvToday.setVisibility(View.GONE);
                    }else {
                        // Shown and animated only on the change from GONE to VISIBLE, so the
                        // animation does not restart on every scroll event.
                        if(tvToday.getVisibility() == View.GONE){
                            tvToday.setVisibility(View.VISIBLE);
                            startAnimInTodayBtn();
                        }
                    }
                }
            }
        });

        if(mapAllData != null){
            presenter.setmLiveDataMap(mapAllData);
        }

        // Starts the first load through the refresh layout.
        refreshSlideLayout.performRefresh();
    }

    private void startAnimInTodayBtn() {
        Animation animationIn = AnimationUtils.loadAnimation(getContext(), R.anim.news_anim_in);
        tvToday.startAnimation(animationIn);
    }

    @Override
    public void onLoading(int direction) {
            // Any other direction is ignored.
            if (direction == Gravity.TOP) {
                onRefresh();
            } else if (direction == Gravity.BOTTOM) {
                onLoadingMore();
            }

    }



    public void onRefresh(){
        tvToday.setVisibility(View.GONE);
        // Both lists are cleared because the adapter holds its own list, separate from the cache.
        dataCacheList.clear();
        listAdapter.getData().clear();
        listAdapter.notifyDataSetChanged();
        presenter.refreshLiveData(parentType, mType);
    }
    public void onLoadingMore() {
        presenter.loadMoreLiveData(parentType, mType);
    }

    @Override
    public void setLiveData(List<LiveItemListBean> data, int todayStartPosition, int todayDataSize, boolean isMore) {
        // Ends the loading state even for empty or failed batches.
        refreshSlideLayout.setLoadingComplete();

        // A null or empty batch leaves the rows and the today range unchanged.
        if(data != null && data.size() > 0){
            mTodayStartPosition = todayStartPosition;
            mTodayDataSize = todayDataSize;
            // The sticky decoration keeps the whole cache, which the adapter mirrors row for row.
            stickyItemDecoration.setData(dataCacheList);
            dataCacheList.addAll(data);
            listAdapter.getData().addAll(data);
            listAdapter.notifyDataSetChanged();
        }
        // Toasts only for load-more results when the cache holds more than ten rows or none; e.g.
        // with 4 rows cached, an empty batch shows nothing. An empty batch gives the no-data toast
        // and a null batch the failure toast.
        if(isMore && (dataCacheList.size() > 10 || dataCacheList.size() == 0)){
            if(data != null && data.size() == 0) {
                T.showShort(R.string.t_no_data);
            }
            if (data == null){
                T.showShort(R.string.data_get_fail);
            }
        }
    }

    @Override
    public void loadFinish() {
        refreshSlideLayout.setLoadingComplete();
    }

    @Override
    public void noMoreData() {
        T.showShort(R.string.no_more_data);
    }


    /**
     * Holds a map set before the presenter exists; lazyLoad passes it on whether it builds the
     * presenter or reuses it.
     */
    private HashMap<String,LiveItemListBean> mapAllData = null;
    /**
     * 比赛的赔率数据，后去篮球没预加载缓存，需要把已有数据传递个再次请求的网络数据处理
     */
    public HashMap<String,LiveItemListBean> getmLiveDataMap() {
        // Reads straight from the presenter that lazyLoad creates; LiveItemFragment checks the
        // result for null and emptiness before sharing it.
        return presenter.getmLiveDataMap();
    }

    public void setmLiveDataMap(HashMap<String, LiveItemListBean> liveDataMap) {
        mapAllData = liveDataMap;
        // Without a presenter the map waits in mapAllData for lazyLoad.
        if(presenter != null){
            presenter.setmLiveDataMap(liveDataMap);
        }
    }

    @Override
    public void onDestroyView() {
        if(presenter != null){
            // The presenter is released but the reference is kept; the next full lazyLoad replaces
            // it.
            presenter.onDestroy();
        }
        // The cache goes with the view, so a rebuilt view gets its own adapter, listeners and load.
        dataCacheList = null;
        super.onDestroyView();
    }

    StickyItemDecoration stickyItemDecoration = null;

    @Override
    public void onItemClick(ListRecyclerView.BaseAdapter l, View view, int pos, long itemId) {
        LiveItemListBean bean = listAdapter.getItem(pos);
        String url = "";
        // parentType 0 picks the first page address, and any other value picks the second.
        if(parentType == 0){
            url = "http://app.livetv.example/pplive";
        }else {
            url = "http://app.livetv.example/Livebasketball";
        }
        // The query carries the tapped row's match id, date and status.
        url +=  "?cc_number=" + bean.getMatchId();
        url += "&match_date="+bean.getMatch_date() + "&match_status="+bean.getMatch_status();
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        // Tells the web screen to hide its toolbar.
        intent.putExtra("WEB_HIDE_TOOLBAR", true);
        intent.putExtra("WEB_URL", url);
        startActivity(intent);
    }
}
