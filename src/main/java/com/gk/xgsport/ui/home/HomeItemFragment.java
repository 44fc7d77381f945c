/*
 * Shows a list of news items, optionally under a header holding a banner carousel and an
 * announcement strip, and splices ad rows into that list. The first lazyLoad builds the header and
 * presenters and starts a refresh. Each refresh for the first tab fetches ads before news, and for
 * other tabs fetches news directly. News arrives through setNewItemData or setNewSearchData.
 * handlerResultData then picks each item's row layout, places ads into the batch and appends the
 * result to both dataList and the adapter. dataList, announcementList, mAdList and adItemAddArray
 * persist across batches so that a later lazyLoad can restore the page without reloading it.
 */
package com.gk.xgsport.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseRecyclerAdapter;
import com.gk.xgsport.base.BaselistFragment;
import com.gk.xgsport.base.BindData;
import com.gk.xgsport.base.WebViewActivity;
import com.gk.xgsport.ui.commom.ad.AdBean;
import com.gk.xgsport.ui.commom.ad.c.IAdControl;
import com.gk.xgsport.ui.commom.ad.p.AdPresenter;
import com.gk.xgsport.ui.commom.banners.BannerBean;
import com.gk.xgsport.ui.commom.banners.BannersLayout;
import com.gk.xgsport.ui.commom.banners.c.IBannerControl;
import com.gk.xgsport.ui.commom.banners.p.BannerP;
import com.gk.xgsport.ui.home.adapter.HomeAdapter;
import com.gk.xgsport.ui.home.bean.AnnouncementBean;
import com.gk.xgsport.ui.home.bean.HomeBean;
import com.gk.xgsport.ui.home.bean.NewsBean;
import com.gk.xgsport.ui.home.c.IHomeItemNewDataControl;
import com.gk.xgsport.ui.home.p.HomeItemPresenter;
import com.gk.xgsport.ui.home.v.HomeDetailsActivity;
import com.gk.xgsport.widget.T;
import com.gk.xgsport.widget.list.ListRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Receives callbacks from the news, banner and ad presenters created in lazyLoad and init.
 */
public class HomeItemFragment extends BaselistFragment implements IHomeItemNewDataControl.HomeItemNewV,
        IBannerControl.IBannerV, IAdControl.IAdV {


    /**
     * Null when isAddHead is false, which is why every use outside setBannerData checks for null.
     */
    private BannersLayout bannerLayout;

    private IHomeItemNewDataControl.HomeItemNewP presenter;

    /**
     * Created only on the first lazyLoad with a header, and used by onRefresh whenever isAddHead
     * is true.
     */
    private IBannerControl.IBannerP bannerP;
    private IAdControl.IAdP adpresenter;
    //接收传递过来的参数
    protected static final String ACTION_ID = "ACTION_ID";
    protected static final String ACTION_IS_SEARCH = "ACTION_IS_SEARCH";
    protected static final String ACTION_IS_ADD_HEAD = "ACTION_IS_ADD_HEAD";
    //搜索的ID
    @BindData(ACTION_ID)
    protected String id;

    /**
     * When true, pull-to-refresh is off, onRefresh requests nothing and loading more continues the
     * last search.
     */
    @BindData(ACTION_IS_SEARCH)
    protected boolean isSearch = false;

    @BindData(ACTION_IS_ADD_HEAD)
    protected boolean isAddHead = true;

    /**
     * Created in getAdapter and holds the rows shown, while dataList keeps a copy for restoring
     * the list.
     */
    protected HomeAdapter homeAdapter;

    //公告
    protected BannerNewsLy bannerNewsLy;
    /**
     * Every row appended so far, ads included, so lazyLoad can refill a recreated adapter without
     * a new request.
     */
    private List<NewsBean> dataList = new ArrayList<>();
    /**
     * Filled once, from the first non-search result that arrives while it is still empty.
     */
    private List<AnnouncementBean> announcementList = new ArrayList<>();

    /**
     * The Boolean arguments are unboxed by putBoolean, so passing null throws
     * NullPointerException.
     */
    public static HomeItemFragment getInstance(String id, Boolean isSearching, Boolean isAddHead) {
        HomeItemFragment homeItemFragment = new HomeItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ACTION_ID, id);
        bundle.putBoolean(ACTION_IS_SEARCH, isSearching);
        bundle.putBoolean(ACTION_IS_ADD_HEAD, isAddHead);
        homeItemFragment.setArguments(bundle);
        return homeItemFragment;
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        homeAdapter = new HomeAdapter();
        return homeAdapter;
    }

    //第几个条目
    int mPosition = 0;

    /**
     * Position 0 makes onRefresh request ads first; the value is also passed to every news
     * request.
     */
    public void setCurPosition(int curPosition) {
        this.mPosition = curPosition;
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        if ((isAddHead && listRecyclerView.getHeaderViewCount() > 0) || dataList.size() > 0 ) {
            // A page the pager let go comes back with a new list that has no header yet.
            if (isAddHead && listRecyclerView.getHeaderViewCount() == 0) {
                addHead();
                bannerP.requestBanner(String.valueOf(51), id);
            }
            // Refills the adapter from dataList, which keeps earlier batches and their ads.
            homeAdapter.setData(dataList);
            homeAdapter.notifyDataSetChanged();
            // A fragment without a header has no announcement strip.
            if (announcementList.size() == 0 && bannerNewsLy != null) {
                bannerNewsLy.setVisibility(View.GONE);
            } else if (bannerNewsLy != null) {
                bannerNewsLy.setVisibility(View.VISIBLE);
                bannerNewsLy.setDataList(announcementList);
            }
            return;
        }
        // bannerP must exist before init starts the refresh, because onRefresh calls it whenever
        // isAddHead is true.
        if (isAddHead) {
            addHead();
            bannerP = new BannerP(this);
        }
        listRecyclerView.setDivider(null, 0);
        // Read after addHead, so the count includes the header just added.
        homeAdapter.setHeadViewCount(listRecyclerView.getHeaderViewCount());
        init();
    }

    @Override
    protected void stopLoad() {
        // Pauses the carousel and the announcement strip when the page stops loading.
        super.stopLoad();
        stopViewPage();
    }

    /**
     * Requires the presenter created in init, so it works only after the first lazyLoad. It clears
     * the adapter but not dataList.
     */
    public void setSearchRequest(String key) {
        homeAdapter.clearData();
        homeAdapter.notifyDataSetChanged();
        presenter.onSearchNewsData(key);
    }

    private void showNoDataView() {
        showNoDataLy(getString(R.string.search_home_nodata_hint), R.mipmap.ic_search_home_no_data);
    }

    /**
     * Both presenters are created before the refresh begins, since onRefresh and onLoadingMore
     * call them.
     */
    private void init() {
        presenter = new HomeItemPresenter(this);
        adpresenter = new AdPresenter(this);
        if (!isSearch) {
            setRefreshEnable(true, true);
            refreshSlideLayout.performRefresh();
        } else {
            setRefreshEnable(false, true);
        }
    }

    /**
     * Each call adds another header, which is why lazyLoad checks the header count first.
     */
    protected void addHead() {
        View headView = View.inflate(getContext(), R.layout.layout_banner, null);
        listRecyclerView.addHeaderView(headView);
        //轮播图
        bannerLayout = headView.findViewById(R.id.layout_banner);
        bannerNewsLy = headView.findViewById(R.id.layout_banner_news_ly);
        bannerNewsLy.setOnGoneNewsListener(new BannerNewsLy.OnGoneNewsListener() {
            @Override
            public void clickOnGoneNewsListener() {
                bannerNewsLy.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (bannerLayout != null) {
            bannerLayout.stopAutoPlay();
        }

        if (bannerNewsLy != null) {
            bannerNewsLy.stop();
        }

        if (bannerP != null) {
            bannerP.onDestroy();
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (adpresenter != null) {
            adpresenter.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // Autoplay follows the fragment's resume and pause.
        super.onResume();
        startViewPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopViewPage();
    }

    //开始自动播放
    public void startViewPage() {
        if (bannerLayout != null) {
            bannerLayout.startAutoPlay();
        }

        if (bannerNewsLy != null) {
            bannerNewsLy.start();
        }
    }

    //停止
    public void stopViewPage() {
        if (bannerLayout != null) {
            bannerLayout.stopAutoPlay();
        }
        if (bannerNewsLy != null) {
            bannerNewsLy.cancel();
        }
    }

    @Override
    public void onItemClick(ListRecyclerView.BaseAdapter adapter, View view, int position, long id) {
        super.onItemClick(adapter, view, position, id);
        if (position < listRecyclerView.getHeaderViewCount()) {
            return;
        }

        position -= listRecyclerView.getHeaderViewCount();
        Intent intent;
        if (homeAdapter.getItem(position).getType() == NewsBean.TYPE_NEWS) {
            intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("WEB_URL", homeAdapter.getItem(position).getNewsLink());
            intent.putExtra("WEB_TITLE", homeAdapter.getItem(position).getNewsName());
        } else {
            intent = new Intent(getContext(), HomeDetailsActivity.class);
            intent.putExtra(HomeDetailsActivity.ACTION_NEWS_ID, homeAdapter.getItem(position).getNewsId());
        }
        startActivityForResult(intent, 19);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        if (mAdList != null) {
            mAdList.clear();
        }
        dataList.clear();
        homeAdapter.clearData();
        homeAdapter.notifyDataSetChanged();
        if (isAddHead) {
            bannerP.requestBanner(String.valueOf(51), id);
        }

        if (!isSearch) {
            if (mPosition == 0) {
                adpresenter.start(String.valueOf(60), "", "");
            } else {
                presenter.onRefresh(id, mPosition);
            }
        }
    }

    @Override
    public void onLoadingMore() {
        super.onLoadingMore();

        if (!isSearch) {
            presenter.onLoadMore(id, mPosition);
        } else {
            presenter.onLoadMoreSearchNewsData();
        }
    }

    @Override
    public void setNewItemData(HomeBean homeBean) {
        if (homeBean == null) {
            T.showShort(R.string.data_get_fail);
            return;
        }
        List<NewsBean> newsBeanList = homeBean.getNews();
        if (!isSearch && announcementList.size() == 0) {
            announcementList = homeBean.getAnnouncementBean();
            if (announcementList.size() == 0 && bannerNewsLy != null) {
                bannerNewsLy.setVisibility(View.GONE);
            } else if (bannerNewsLy != null) {
                bannerNewsLy.setVisibility(View.VISIBLE);
                bannerNewsLy.addData(announcementList);
                startViewPage();
            }
        }
        handlerResultData(newsBeanList);
    }

    @Override
    public void setNewSearchData(List<NewsBean> newsBeanList) {
        handlerResultData(newsBeanList);
    }

    @Override
    public void onNoDataLoadFinish() {
        T.showShort(R.string.no_more_data);
    }

    @Override
    public void onFinish() {
        setLoadComplete();
    }

    /**
     * Null or empty input shows a toast, plus the empty view in search mode, and changes no data.
     */
    private void handlerResultData(List<NewsBean> newsBeanList) {
        if (newsBeanList == null || newsBeanList.size() == 0) {
            T.showShort(newsBeanList == null ? R.string.data_get_fail : R.string.t_no_data);
            //搜索时没有搜索内容
            if (isSearch) {
                //设置空view
                showNoDataView();
            }
            return;
        }
        for (NewsBean newsBean : newsBeanList) {
            String coverListStr = newsBean.getCoverPic();
            if (TextUtils.isEmpty(coverListStr)) {
                newsBean.setType(NewsBean.TYPE_NO_IMG);
                continue;
            }
            // split drops trailing empty strings, so "a.jpg," gives one URL. Three URLs pick the
            // three-image row, and any other count (1, 2, 4 or more) picks the single-image row.
            String[] coverList = coverListStr.split("\\,");
            newsBean.setImgUrlArray(coverList);
            if (coverList.length == 1) {
                newsBean.setType(NewsBean.TYPE_IMG_TEXT);
            } else if (coverList.length == 3) {
                newsBean.setType(NewsBean.TYPE_IMG_three_TEXT);
            } else {
                newsBean.setType(NewsBean.TYPE_IMG_TEXT);
            }
        }
        if (isSearch) {
            hideNoDataLy();
        }
        //本次加载数据之前的数据条数
        int beforDataNum = dataList.size();
        // Slots are positions in the whole list, and recordRange limits them to at most one past
        // the end of this batch. Slots already filled on earlier batches raise filledAdCount,
        // which lowers the insertion index. For example, with slots 5 and 30: the first batch of
        // 15 puts slot 5's ad at index 10. The next batch, starting at 16, counts slot 5 as
        // filled, and 30 - 16 = 14 is not under 12. Index 19 exceeds that batch's 15 items, so
        // slot 30's ad is appended.
        if (mAdList != null && mAdList.size() > 0) {
            // 加载的数据记录条数
            int recordRange = beforDataNum + newsBeanList.size() + 1;
            int filledAdCount = 0;
            for (int i = 0; i < adItemAddArray.size(); i++) {
                int locationAd = adItemAddArray.keyAt(i);
                // keys are sorted ascending, so nothing further is in range
                if (locationAd > recordRange) {
                    break;
                }
                if (!adItemAddArray.get(locationAd)) {
                    NewsBean newsBean = adsDataAddToList(locationAd);
                    // If no ad in mAdList has this slot, nothing is inserted and the slot stays
                    // unfilled for later batches.
                    if (newsBean != null) {
                        if (locationAd - beforDataNum < 12) {
                            // An ad whose slot falls within the first 12 rows of this batch goes
                            // in at index 10, shifted back by one for each earlier slot already
                            // filled on a previous batch, or at the batch's end when the batch is
                            // shorter than that.
                            newsBeanList.add(Math.min(10 - filledAdCount, newsBeanList.size()), newsBean);
                        } else {
                            if (20 - filledAdCount <= newsBeanList.size()) {
                                //加在12以后
                                newsBeanList.add(20 - filledAdCount, newsBean);
                            } else {
                                newsBeanList.add(newsBean);
                            }
                        }
                        adItemAddArray.put(locationAd, true);
                    }
                } else {
                    filledAdCount++;
                }
            }
        }

        // The batch, ads included, goes into both lists so that dataList keeps matching the
        // adapter.
        dataList.addAll(newsBeanList);
        homeAdapter.addData(newsBeanList);
        homeAdapter.notifyDataSetChanged();
    }

    /**
     * 广告填充
     */
    private NewsBean adsDataAddToList(int location) {
        NewsBean newsData = null;
        for (int i = 0; i < mAdList.size(); i++) {
            AdBean adBean = mAdList.get(i);
            if (adBean.getLocationForDataList() == location) {
                newsData = addNewsItem(adBean);
                break;
            }
        }
        return newsData;

    }

    @Override
    public void showloading(boolean isLoading) {

    }


    @Override
    public void setBannerData(List<BannerBean> bannerBeans) {
        if (!isAddHead || bannerBeans == null || bannerBeans.size() == 0) {
            bannerLayout.setVisibility(View.GONE);
        } else {
            bannerLayout.setVisibility(View.VISIBLE);
            bannerLayout.setData(bannerBeans);
        }
    }

    //广告条目
    SparseArray<Boolean> adItemAddArray = new SparseArray<>();
    /**
     * Null until the first ad response; slots in adItemAddArray refer to ads in this list.
     */
    List<AdBean> mAdList = null;

    @Override
    public void setAdDataList(List<AdBean> bannerBeans) {
        //如果不为null：大于1排序，从小到大；初始化map
        if (bannerBeans != null) {
            if (bannerBeans.size() > 1) {
                Collections.sort(bannerBeans, new Comparator<AdBean>() {
                    @Override
                    public int compare(AdBean firstAdBean, AdBean secondAdBean) {
                        // Orders ads by operation location ascending; the value is parsed with
                        // Integer.valueOf, so a non-numeric location throws NumberFormatException.
                        return Integer.compare(Integer.valueOf(firstAdBean.getOperationLocation()), Integer.valueOf(secondAdBean.getOperationLocation()));
                    }
                });
            }
            //初始化 固定值
            for (int i = 0; i < bannerBeans.size(); i++) {
                // Resets matching slots to unfilled; slots from an earlier list that are absent
                // here keep their old flags.
                adItemAddArray.put(bannerBeans.get(i).getLocationForDataList(), false);
            }
        }
        this.mAdList = bannerBeans;
        presenter.onRefresh(id, mPosition);
    }


    /**
     * Ads become TYPE_NEWS rows carrying link, picture and name. A null ad gives null, which
     * handlerResultData skips.
     */
    private NewsBean addNewsItem(AdBean adBean) {
        NewsBean adBeanItem = null;
        if (adBean != null) {
            adBeanItem = new NewsBean();
            adBeanItem.setType(NewsBean.TYPE_NEWS);
            adBeanItem.setNewsLink(adBean.getLink());
            adBeanItem.setCoverPic(adBean.getOperationPic());
            adBeanItem.setNewsName(adBean.getOperationName());
        }
        return adBeanItem;
    }

}
