/*
 * Shows one news article, chosen by the id in mNewsId, in a list header that holds the title, a
 * meta line, the HTML body, like and share controls and one ad image, with related articles listed
 * below. init() asks the details presenter for the article and the ad presenter for an ad, and
 * they answer through setNewsDetailsData and setAdDataList. When the article arrives, it triggers
 * a related-articles request by label and, for a logged-in account, a countdown whose finish
 * requests a read reward. The like state is kept in homeBean's remarks as "1" or "0" and is
 * flipped locally once a like request succeeds.
 */
package com.gk.xgsport.ui.home.v;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseActivity;
import com.gk.xgsport.base.BindData;
import com.gk.xgsport.base.WebViewActivity;
import com.gk.xgsport.net.API;
import com.gk.xgsport.ui.commom.AccountManager;
import com.gk.xgsport.ui.commom.ImgLoadUtil;
import com.gk.xgsport.ui.commom.ad.AdBean;
import com.gk.xgsport.ui.commom.ad.c.IAdControl;
import com.gk.xgsport.ui.commom.ad.p.AdPresenter;
import com.gk.xgsport.ui.home.adapter.HomeAdapter;
import com.gk.xgsport.ui.home.bean.NewsBean;
import com.gk.xgsport.ui.home.c.INewsDetailsControl;
import com.gk.xgsport.ui.home.p.NewsDetailsPresenter;
import com.gk.xgsport.utils.TimeCountDownUtil;
import com.gk.xgsport.widget.HtmlImageFixCallback;
import com.gk.xgsport.widget.T;
import com.gk.xgsport.widget.dialog.ReadRewardDialog;
import com.gk.xgsport.widget.dialog.ShareDialog;
import com.gk.xgsport.widget.list.ListRecyclerView;
import com.gk.xgsport.widget.list.RefreshSlideLayout;
import com.umeng.socialize.UMShareAPI;
import com.zzhoujay.richtext.RichText;

import java.util.List;

public class HomeDetailsActivity extends BaseActivity implements View.OnClickListener, ListRecyclerView.OnItemClickListener, INewsDetailsControl.NewsDetailsV, RefreshSlideLayout.OnPullLoadingListener, IAdControl.IAdV, TimeCountDownUtil.OnCountDownFinishListener {

	public static final String ACTION_NEWS_ID = "ACTION_NEWS_ID";

	@BindView(R.id.activity_details_refresh_ly)
	RefreshSlideLayout refreshSlideLayout;
	@BindView(R.id.activity_details_listview)
	ListRecyclerView listRecyclerView;
	private HomeAdapter homeAdapter;
	/**
	 * Starts empty, and while it stays empty no article or ad request is made.
	 */
	@BindData(ACTION_NEWS_ID)
	String mNewsId = "";
	@BindView(R.id.ly_base_home_details)
	RelativeLayout lyBase;
	@BindView(R.id.ly_error)
	RelativeLayout lyError;
	private INewsDetailsControl.NewsDetailsP presenterDetails;

	/**
	 * RichText renders the article's HTML body into this TextView.
	 */
	TextView tvHtmlBody;
	private ShareDialog shareDialog;
	/**
	 * Stays null until the details callback delivers an article, so share, like and the read
	 * reward all depend on that callback having run.
	 */
	private NewsBean homeBean = null;
	private TextView tvTitle;
	private TextView tvContent;
	private TextView tvLike;
	private LinearLayout lyReadMore;
	private IAdControl.IAdP adpresenter;
	/**
	 * Holds the first ad received; while it is null, tapping the ad image does nothing.
	 */
	private AdBean mAdbean = null;
	private LinearLayout lyNews;
	private ImageView imgNews;
	private TimeCountDownUtil countDownUtil;

	@Override
	protected int getContextViewId() {
		return R.layout.activity_home_details;
	}

	@Override
	protected void init(Bundle savedInstanceState, View contextView) {
		showBackNavigation();
		toolbarLine.setVisibility(View.VISIBLE);
		lyBase.setBackgroundColor(Color.WHITE);

		setCenterTitle(getString(R.string.home_details_title));
		// The header views must exist before init() below sends requests, because the callbacks
		// write into tvTitle, tvLike, lyNews and the others.
		addHead();

		listRecyclerView.setDivider(null, 0);
		listRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		homeAdapter = new HomeAdapter();
		listRecyclerView.setAdapter(homeAdapter);
		listRecyclerView.setOnItemClickListener(this);

		// Created before init() because the details callback may start the countdown.
		countDownUtil = new TimeCountDownUtil();
		countDownUtil.setDownFinishListener(this);

		init();
	}

	@OnClick({R.id.f_home_http_error_btn})
	void clickLoadAgain(View view) {
		// The retry button sits in the error layout and repeats the same two requests that init()
		// makes.
		if (!TextUtils.isEmpty(mNewsId)) {
			presenterDetails.getNewsDetails(mNewsId);
			adpresenter.start(String.valueOf(63), "", "");
		}
	}

	private void init() {
		refreshSlideLayout.setOnPullLoadingListener(this);
		// Both slide directions are disabled, so pull-to-refresh and pull-to-load never start from
		// a gesture.
		refreshSlideLayout.setSlideEnable(Gravity.TOP, false);
		refreshSlideLayout.setSlideEnable(Gravity.BOTTOM, false);

		presenterDetails = new NewsDetailsPresenter(this);
		adpresenter = new AdPresenter(this);

		if (!TextUtils.isEmpty(mNewsId)) {
			presenterDetails.getNewsDetails(mNewsId);
			adpresenter.start(String.valueOf(63), "", "");
		}
	}

	private void addHead() {
		@SuppressLint("InflateParams") View headView = View.inflate(this, R.layout.layout_home_details_head_view, null);
		listRecyclerView.addHeaderView(headView);
		tvHtmlBody = headView.findViewById(R.id.layout_home_details_head_webview);

		tvTitle = headView.findViewById(R.id.layout_home_details_head_title);
		tvContent = headView.findViewById(R.id.layout_home_details_head_content);
		tvLike = headView.findViewById(R.id.layout_home_details_head_like);
		headView.findViewById(R.id.layout_home_details_head_share).setOnClickListener(this);
		tvLike.setOnClickListener(this);

		// 更多新闻
		lyReadMore = headView.findViewById(R.id.layout_home_details_read_more_ly);
        
        // 广告布局
		lyNews = headView.findViewById(R.id.ly_news_base);
		imgNews = headView.findViewById(R.id.adapter_home_type_news_img);
		// The ad area stays hidden until setAdDataList receives at least one ad.
		lyNews.setVisibility(View.GONE);

		imgNews.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mAdbean != null) {
					Intent intent = new Intent(HomeDetailsActivity.this, WebViewActivity.class);
					intent.putExtra("WEB_URL",mAdbean.getLink());
					intent.putExtra("WEB_TITLE",mAdbean.getOperationName());
					startActivity(intent);
				}
			}
		});
	}


	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.layout_home_details_head_share) {
			share();
		} else if (v.getId() == R.id.layout_home_details_head_like) {
			like();
		}
	}

	/**
	 * 分享
	 */
	protected void share() {
		if(homeBean==null){
			return;
		}
		if (shareDialog == null)
			shareDialog = new ShareDialog(this);
		if (homeBean != null) {
			shareDialog.setmShareTitle(homeBean.getTitle());
			shareDialog.setmShareContent(homeBean.getTitle());
			shareDialog.setActivity(this);
			shareDialog.show();
		}
	}

	/**
	 * 点赞
	 */
	protected void like() {
		if (!islogin()) {
			startToLogin();
			return;
		}
		if(homeBean==null)
			return;
		// A remarks value of "1" means already liked, so the request asks for the opposite state;
		// for example, "1" sends requestLike(false, id) to remove the like.
		boolean isLike = NewsBean.USER_LIKE.equals(homeBean.getRemarks());
		presenterDetails.requestLike(!isLike, mNewsId);
	}

	@Override
	public void onItemClick(ListRecyclerView.BaseAdapter adapter, View view, int position, long id) {
		// Positions count the header views too; with one header, position 0 is the header and is
		// ignored, and position 3 opens adapter item 2.
		if (position < listRecyclerView.getHeaderViewCount()) {
			return;
		}
		position -= listRecyclerView.getHeaderViewCount();
		// A related article opens in a new instance of this same screen.
		Intent intent = new Intent(this, HomeDetailsActivity.class);
		intent.putExtra(HomeDetailsActivity.ACTION_NEWS_ID, homeAdapter.getItem(position).getNewsId());
		startActivity(intent);
	}

	@Override
	public void setNewsDetailsData(NewsBean bean) {
		// A null bean means loading failed, so the error layout with its retry button is shown.
		if (bean == null) {
			lyError.setVisibility(View.VISIBLE);
			T.showShort(R.string.data_get_fail);
			return;
		}
		lyError.setVisibility(View.GONE);
		homeBean = bean;
		// The reward countdown starts only for a logged-in account and a non-empty time, which is
		// parsed as an integer for countDownUtil.start.
		if (AccountManager.getAccount() != null) {
			// 阅读赚赏
			if (!TextUtils.isEmpty(homeBean.getTime())) {
				countDownUtil.start(Integer.valueOf(homeBean.getTime()));
			}
		}
		// 请求更多
		if (!TextUtils.isEmpty(bean.getLabel())) {
			presenterDetails.requestLookMoreData(bean.getLabel());
		}
		// 标题
		tvTitle.setText(bean.getTitle());
		// 内容
		String content = bean.getSendTime() + "  " + bean.getBrowseVolumeNumber() + getString(R.string.home_item_look_label);
		tvContent.setText(content);
		tvLike.setText(getString(R.string.home_details_like) + bean.getPraiseNumber());
		// 内容img
		if (!TextUtils.isEmpty(bean.getContent())) {
			// Before rendering, the literal text "&amp;nbsp;" becomes a space, a line break goes
			// before each image, and every "PNG" becomes "png"; for example, "a<img src=x.PNG>"
			// becomes "a<br/><img src=x.png>".
			RichText.fromHtml(bean.getContent().replaceAll("&amp;nbsp;", " ").replaceAll("<img ", "<br/><img ").replaceAll("PNG", "png")).showBorder(false)
					.size(Integer.MIN_VALUE, Integer.MIN_VALUE).fix(new HtmlImageFixCallback(HomeDetailsActivity.this))
					.into(tvHtmlBody);
		}

		// Any remarks value other than "1" is normalised to "0", which setClickLikeResultSuccess
		// relies on when it tests for "0".
		if (NewsBean.USER_LIKE.equals(bean.getRemarks())) {
			//点赞后的样式
			tvLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_home_details_like, 0, 0, 0);
			tvLike.setTextColor(ContextCompat.getColor(this, R.color.color_btn_blue_bg));
			homeBean.setRemarks(NewsBean.USER_LIKE);
		} else {
			//未点赞的样式
			tvLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_home_details_nolike, 0, 0, 0);
			tvLike.setTextColor(ContextCompat.getColor(this, R.color.text_color_normal));
			homeBean.setRemarks(NewsBean.USER_NO_LIKE);
		}
	}

	@Override
	public void setClickLikeResultSuccess() {
		if (homeBean != null) {
			long likeNumber = homeBean.getPraiseNumber();
			// Toggles the local state without refetching; for example, remarks "0" with 10 likes
			// becomes "1" with 11, and the blue liked style is applied.
			if (NewsBean.USER_NO_LIKE.equals(homeBean.getRemarks())) {
				homeBean.setRemarks(NewsBean.USER_LIKE);
				homeBean.setPraiseNumber(likeNumber + 1);
				//点赞后的样式
				tvLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_home_details_like, 0, 0, 0);
				tvLike.setTextColor(ContextCompat.getColor(this, R.color.color_btn_blue_bg));
			} else {
				homeBean.setRemarks(NewsBean.USER_NO_LIKE);
				homeBean.setPraiseNumber(likeNumber - 1);
				//未点赞的样式
				tvLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_home_details_nolike, 0, 0, 0);
				tvLike.setTextColor(ContextCompat.getColor(this, R.color.text_color_normal));
			}
			tvLike.setText(getString(R.string.home_details_like) + homeBean.getPraiseNumber());
			// RESULT_OK tells the caller that the like state changed.
			setResult(RESULT_OK);
		}
	}

	@Override
	public void setLookMoreData(List<NewsBean> list) {
		if(list!=null&&list.size()>0){
			// Removes the current article from the related list so it cannot link to itself; only
			// the first match is removed, and the caller's list is changed in place.
			for (int i=0;i<list.size();i++) {
				if(mNewsId.equals(list.get(i).getNewsId())){
					list.remove(i);
					break;
				}
			}
			// If removing the current article empties the list, the read-more section is hidden
			// instead.
			if (list.size()>0){
				homeAdapter.addData(list);
				homeAdapter.notifyDataSetChanged();
			}else{
				lyReadMore.setVisibility(View.GONE);
			}
		}else {
			lyReadMore.setVisibility(View.GONE);
		}
	}

	@Override
	public void showloading(boolean isShow) {
		showLoadingDialog(isShow);
	}

	@Override
	public void onLoading(int type) {
		//暂不支持加载更多
		refreshSlideLayout.setLoadingComplete();
	}


	@Override
	protected void onDestroy() {
		// Releases the presenters and the countdown before the base class tears down.
		if (presenterDetails != null)
			presenterDetails.onDestroy();
		if(adpresenter!=null){
			adpresenter.onDestroy();
		}
		if (countDownUtil != null) {
			countDownUtil.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	public void setAdDataList(List<AdBean> tempList) {
		if(tempList==null||tempList.size()==0){
			return;
		}
		mAdbean = tempList.get(0);
		lyNews.setVisibility(View.VISIBLE);
		ImgLoadUtil.loadNewsImg(this, API.getImgLoadUrl(mAdbean.getOperationPic()),
				imgNews);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards results to UMShareAPI so that share flows started from the share dialog can
		// finish.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void setReadReward(String coin) {
		if (!TextUtils.isEmpty(coin)) {
			// An empty coin value shows no dialog; otherwise the amount is shown with the "元"
			// suffix.
			new ReadRewardDialog(this).showShort(coin + "元");
		}
	}

	@Override
	public void onCountDownFinish() {
		//倒计时结束了
		//上报阅读赚赏
		presenterDetails.requestReadReward(String.valueOf(homeBean.getTime()));
	}
}
