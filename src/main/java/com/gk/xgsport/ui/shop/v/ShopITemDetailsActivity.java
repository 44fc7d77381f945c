/*
 * Shows one shop item and lets the user follow it, pick a spec and address, and order it. The item
 * id and spec text arrive through the extra keys below, and a presenter loads the details and
 * reports back through the view callbacks. The details fill a header added to a two-column list of
 * recommended items. mBean stays null until details arrive, and most click handlers do nothing
 * until then. A successful order commit opens the confirm screen, and an OK result from it closes
 * this screen with OK as well.
 */
package com.gk.xgsport.ui.shop.v;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseActivity;
import com.gk.xgsport.base.BindData;
import com.gk.xgsport.net.API;
import com.gk.xgsport.ui.commom.AccountManager;
import com.gk.xgsport.ui.commom.address.AccountUserTakeGoodsAddressBean;
import com.gk.xgsport.ui.commom.banners.BannerBean;
import com.gk.xgsport.ui.commom.banners.BannersLayout;
import com.gk.xgsport.ui.shop.ShopDetailLabelLy;
import com.gk.xgsport.ui.shop.adapter.ShopDeiMoreRecommendAdapter;
import com.gk.xgsport.ui.shop.bean.OrderConfirmBean;
import com.gk.xgsport.ui.shop.bean.ShopDetailsInfoBean;
import com.gk.xgsport.ui.shop.bean.ShopListBean;
import com.gk.xgsport.ui.shop.c.IShopITemDetailsControl;
import com.gk.xgsport.ui.shop.p.ShopITemDetailsPresenter;
import com.gk.xgsport.utils.CommonUtils;
import com.gk.xgsport.utils.PermissionHelper;
import com.gk.xgsport.widget.HtmlImageFixCallback;
import com.gk.xgsport.widget.MoneyViewLayout;
import com.gk.xgsport.widget.T;
import com.gk.xgsport.widget.dialog.CallPhoneDialog;
import com.gk.xgsport.widget.dialog.ShopAddressChooseDialog;
import com.gk.xgsport.widget.dialog.ShopStandardChooseDialog;
import com.gk.xgsport.widget.list.ListRecyclerView;
import com.gk.xgsport.widget.list.RefreshSlideLayout;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

public class ShopITemDetailsActivity extends BaseActivity implements View.OnClickListener, RefreshSlideLayout.OnPullLoadingListener, ListRecyclerView.OnItemClickListener, IShopITemDetailsControl.IShopITemDetailsV {


    /**
     * Extra keys that onItemClick uses when it opens this same screen for a recommended item.
     */
    public static final String ACTION_SHOP_ITEM_ID = "ACTION_SHOP_ITEM_ID";
    public static final String ACTION_SHOP_ITEM_COLOR_STANDARD = "ACTION_SHOP_ITEM_COLOR_STANDARD";

    @BindData(ACTION_SHOP_ITEM_ID)
    String mShopItemId = "";
    /**
     * Spec text shaped "colour,  size". It is replaced by the spec dialog's choice and cleared by
     * setStandardNum when the count is zero or less.
     */
    @BindData(ACTION_SHOP_ITEM_COLOR_STANDARD)
    String mShopItemColorStandard = "";
    private BannersLayout bannerLayout;
    private MoneyViewLayout moneyViewLayout;
    private ImageView imgFollowIc;
    private TextView tvFollow;
    private TextView tvTitle;
    private TextView tvCompanyRecommend;
    private TextView tvStandard;
    private TextView tvAddress;
    private TextView tvAddressThreeDayHint;
    private RelativeLayout lyChooseStandard;
    private RelativeLayout lyAddress;
    private RelativeLayout lyMoreShop;
    private TextView tvDetails;
    @BindView(R.id.ly_base_shop_details)
    RelativeLayout lyBase;

    /**
     * Empty until an address is picked in the dialog. It is handed back to the dialog when it
     * reopens and is sent with the order.
     */
    private String mChooseAddressId = "";


    @BindView(R.id.activity_shop_item_details_refresh_ly)
    RefreshSlideLayout refreshSlideLayout;
    @BindView(R.id.activity_shop_item_details_list_view)
    ListRecyclerView listRecyclerView;
    @BindView(R.id.activity_shop_toolbar_ly)
    RelativeLayout toolbarlY;
    @BindView(R.id.activity_shop_toolbar_line)
    View line;
    @BindView(R.id.activity_shop_back_title)
    TextView tvToolbarTitle;
    @BindView(R.id.ly_error)
    RelativeLayout lyError;

    private ShopDeiMoreRecommendAdapter shopDeiMoreRecommendAdapter;
    /**
     * Reset to 0 whenever the computed alpha drops below zero.
     */
    private int mScrollY = 0; //标记已经滑动的距离
    ShopDetailLabelLy shopDetailLabelL;
    ShopDetailLabelLy shopLabelL;

    /**
     * Null means details are not loaded. Click handlers and the resume-time load check this.
     */
    private ShopDetailsInfoBean mBean = null;

    private IShopITemDetailsControl.IShopITemDetailsP presenter;
    private CallPhoneDialog callPhoneDialog;

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        // addHeadView must run before onResume, which reads bannerLayout. The presenter must exist
        // before onResume calls it.
        addHeadView();
        initRefresh();
        lyBase.setBackgroundColor(Color.WHITE);
        presenter = new ShopITemDetailsPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only while no details are held and the error layout is hidden. After a failure,
        // reloading waits for the load-again button instead of repeating on every resume.
        if (mBean == null && lyError.getVisibility() != View.VISIBLE) {
            presenter.startGetShopInfo(mShopItemId);
            presenter.getShopNum(mShopItemId, mShopItemColorStandard);
        }
        // Autoplay is started and stopped only when the banner has pictures.
        if (bannerLayout.getDataList().size() > 0)
            bannerLayout.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerLayout.getDataList().size() > 0)
            bannerLayout.stopAutoPlay();
    }

    private void initRefresh() {
        // The toolbar starts fully transparent over the banner, and the scroll listener raises its
        // opacity.
        toolbarlY.getBackground().setAlpha(0);
        refreshSlideLayout.setOnPullLoadingListener(this);
        refreshSlideLayout.setSlideEnable(Gravity.TOP, false);
        refreshSlideLayout.setSlideEnable(Gravity.BOTTOM, false);
        // Two columns for the recommended items below the header.
        listRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        shopDeiMoreRecommendAdapter = new ShopDeiMoreRecommendAdapter();
        listRecyclerView.setAdapter(shopDeiMoreRecommendAdapter);
        listRecyclerView.setDivider(null, 0);
        listRecyclerView.setOnScrollChangedListener(new ListRecyclerView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldL, int oldT) { // 计算滚动高度
                // Adds each callback's oldT to the running total that drives the fade.
                mScrollY += oldT;
                // Fade distance is the banner height minus the 50 distance dimension. For example,
                // with a height of 300 and mScrollY at 150, alpha is 127.5, cast to 127, so the
                // toolbar is about half-opaque white and the title about half-opaque black.
                float height = (int) (getResources().getDimension(R.dimen.shop_item_details_top_banana_height) - getResources().getDimension(R.dimen.diemn_distance_50));
                float alpha = (mScrollY / height * 255);
                int newAlpha = (int) alpha; // 计算alpha值
                // Past 255 the alpha is clamped and the divider line appears. At exactly 255 or
                // below, the line stays gone.
                if (newAlpha > 255) {
                    newAlpha = 255;
                    line.setVisibility(View.VISIBLE);
                } else {
                    line.setVisibility(View.GONE);
                }
                // A negative total clamps alpha to 0 and resets the accumulator, so later
                // scrolling starts counting from zero.
                if (newAlpha < 0) {
                    newAlpha = 0;
                    mScrollY = 0;
                }
                toolbarlY.setBackgroundColor(Color.argb(newAlpha, 255, 255, 255));
                tvToolbarTitle.setTextColor(Color.argb(newAlpha, 0, 0, 0));
            }
        });
    }


    private void addHeadView() {
        // The detail views come from this inflated header, not from the activity's content layout,
        // so they scroll with the recommendation list.
        View headView = View.inflate(this, R.layout.activity_shop_item_details, null);
        listRecyclerView.addHeaderView(headView);
        listRecyclerView.setBackgroundColor(Color.WHITE);

        bannerLayout = headView.findViewById(R.id.shop_details_layout_banner);
        moneyViewLayout = headView.findViewById(R.id.sctivity_shop_details_money_ly);
        imgFollowIc = headView.findViewById(R.id.shop_list_item_follow_img);
        tvFollow = headView.findViewById(R.id.shop_list_item_follow_tv);

        shopDetailLabelL = headView.findViewById(R.id.test_shop_label_ly);
        tvTitle = headView.findViewById(R.id.shop_list_item_details_title_tv);
        tvCompanyRecommend = headView.findViewById(R.id.shop_list_item_details_company_recommend_tv);

        shopLabelL = headView.findViewById(R.id.test_shop_label_2_ly);
        lyChooseStandard = headView.findViewById(R.id.shop_list_item_details_choose_standard_ly);
        tvStandard = headView.findViewById(R.id.shop_list_item_details_choose_standard_tv);

        tvAddress = headView.findViewById(R.id.test_shop_label_choose_array_address_tv);
        tvDetails = headView.findViewById(R.id.shop_item_choose_details_webview);

        tvAddressThreeDayHint = headView.findViewById(R.id.test_shop_label_choose_array_address_three_day_tv);
        lyAddress = headView.findViewById(R.id.test_shop_label_choose_array_address_ly);
        lyMoreShop = headView.findViewById(R.id.activity_shop_details_more_shop_ly);
        moneyViewLayout.setBlueTextColor();

        // These clicks go to onClick, and item taps go to onItemClick.
        imgFollowIc.setOnClickListener(this);
        tvFollow.setOnClickListener(this);
        lyChooseStandard.setOnClickListener(this);
        lyAddress.setOnClickListener(this);
        listRecyclerView.setOnItemClickListener(this);
    }

    @OnClick(R.id.activity_shop_back_clickly)
    void clickBacK(View v) {
        onBackPressed();
    }

    @OnClick(R.id.activity_shop_commit_order_tv)
    void clickBuy(View v) {
        // Checks run in order: details loaded, logged in, spec text present, address text present.
        // The first check that fails stops the order.
        if (mBean == null) return;
        if (AccountManager.getAccount() == null) {
            startToLogin();
            return;
        }
        if (TextUtils.isEmpty(tvStandard.getText().toString())) {
            T.showShort(R.string.shop_details_order_choose_standard);
            return;
        }
        if (TextUtils.isEmpty(tvAddress.getText().toString())) {
            T.showShort(R.string.shop_details_order_choose_address);
            return;
        }

        ShopDetailsInfoBean orderBean = new ShopDetailsInfoBean();
        orderBean.setAddressid(mChooseAddressId);
        orderBean.setGoodsId(mShopItemId);
        // Commas are stripped from the spec for the label, so "Red,  M" is sent as "Red  M".
        orderBean.setLabel(tvStandard.getText().toString().replaceAll(",", ""));
        presenter.commitOrdr(orderBean);
    }

    @OnClick(R.id.bt_load_again)
    void clickLoadAgain(View v) {
        // Fetches details only. setShopDetailsInfo hides the error layout if the fetch succeeds.
        presenter.startGetShopInfo(mShopItemId);
    }


    @Override
    public void onClick(View v) {
        // Every header click is ignored until details are loaded.
        if(mBean == null) return ;
        switch (v.getId()) {
            case R.id.shop_list_item_details_choose_standard_ly:
                showStandardChooseDialog();
                break;
            case R.id.shop_list_item_follow_tv:
            case R.id.shop_list_item_follow_img:
                if (AccountManager.getAccount() == null) {
                    startToLogin();
                } else {
                    clickFollow();
                }
                break;
            case R.id.test_shop_label_choose_array_address_ly:
                showAddressChooseDialog();
                break;
        }
    }

    private void clickFollow() {
        if(mBean ==null) return ;
        String followState = mBean.getIfAttention();   // 0 关注 1 未关注
        // Sends the opposite state: "0" becomes "1", and any other value becomes "0". The local
        // flag is flipped only later, in setFollowResult, after success.
        presenter.commitFollow(mShopItemId, "0".equals(followState) ? "1" : "0");
    }

    private void initFollowStates() {
        // "0" picks the follow icon, blue colour and follow text. Any other value, null included,
        // picks the no-follow set.
        if (TextUtils.equals("0", mBean.getIfAttention())) {
            imgFollowIc.setImageResource(R.mipmap.ic_follow);
            tvFollow.setTextColor(ContextCompat.getColor(this, R.color.color_btn_blue_bg));
            tvFollow.setText(getText(R.string.follow));
        } else {
            imgFollowIc.setImageResource(R.mipmap.ic_no_follow);
            tvFollow.setTextColor(ContextCompat.getColor(this, R.color.text_color_normal));
            tvFollow.setText(getText(R.string.follow_no));
        }
    }

    private void showStandardChooseDialog() {
        if (mBean == null) return;
        // The dialog gets the current spec text and the loaded bean.
        ShopStandardChooseDialog dialog = ShopStandardChooseDialog.getNewInstance(mShopItemColorStandard, mBean);
        dialog.show(getSupportFragmentManager(), "color");
        dialog.setOnChooseStandardFinishLiistener(new ShopStandardChooseDialog.OnChooseStandardFinishLiistener() {
            @Override
            public void onChooseFinish(int chooseType, int chooseName, String standard) {
                // Keeping the choice in the field lets a later setShopDetailsInfo restore it into
                // tvStandard.
                tvStandard.setText(standard);
                mShopItemColorStandard = standard;
            }
        });
    }

    private void showAddressChooseDialog() {
        if (mBean == null) return;
        // Picking an address needs an account, so a guest is sent to login first.
        if (AccountManager.getAccount() == null) {
            startToLogin();
            return;
        }

        ShopAddressChooseDialog dialog = ShopAddressChooseDialog.getInstance(mChooseAddressId);
        dialog.show(getSupportFragmentManager(), "show");
        dialog.setOnChooseAreaOkListener(new ShopAddressChooseDialog.OnChooseAreaOkListener() {
            @Override
            public void onChooseOk(AccountUserTakeGoodsAddressBean adressBean) {
                // The id goes into the order. The shown text is city plus address, or the address
                // alone when the city is empty.
                mChooseAddressId = adressBean.getAddress_id();
                if (TextUtils.isEmpty(adressBean.getCity())) {
                    tvAddress.setText(adressBean.getAddress());
                } else {
                    tvAddress.setText(adressBean.getCity() + adressBean.getAddress());
                }
                tvAddressThreeDayHint.setVisibility(View.VISIBLE);
            }
        });

    }

    private PermissionHelper permissionHelper;

    @OnClick(R.id.activity_shop_item_details_call_ly)
    void clickCallPhone(View v) {
        if (mBean == null) return;
        // A new helper is created on each tap, and onRequestPermissionsResult forwards to the
        // latest one; a result reaching a recreated screen, with no helper yet, is dropped.
        permissionHelper = new PermissionHelper(this);
        if (permissionHelper.hasSelfPermissions(this, Manifest.permission.CALL_PHONE)) {
            // The dialog is created once and reused on later taps.
            if (callPhoneDialog == null) {
                callPhoneDialog = new CallPhoneDialog(this);
            }
            callPhoneDialog.show();
        } else {
            permissionHelper.add(Manifest.permission.CALL_PHONE);
            permissionHelper.request(new PermissionHelper.Callback() {
                @Override
                public void onPermissionDenied(boolean b, List<String> list) {
                    // After a denial, a false rationale means the system will not prompt again, so
                    // CommonUtils.gotoPermission is called instead.
                    boolean allow = ActivityCompat.shouldShowRequestPermissionRationale(ShopITemDetailsActivity.this, Manifest.permission.CALL_PHONE);
                    if (!allow) {
                        CommonUtils.gotoPermission();
                    }
                }

                @Override
                public void onPermissionAllow() {
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onLoading(int position) {
        // Only the bottom edge is handled, and onLoadingMore only ends the loading state without
        // fetching anything.
        if (position == Gravity.BOTTOM) {
            onLoadingMore();
        }
    }

    public void onLoadingMore() {
        refreshSlideLayout.setLoadingComplete();
    }

    @Override
    public void onItemClick(ListRecyclerView.BaseAdapter adapter, View v, int position, long id) {
        // List positions include header rows. With one header, position 3 maps to adapter item 2.
        int pos = position - listRecyclerView.getHeaderViewCount();
        ShopListBean bean = shopDeiMoreRecommendAdapter.getItem(pos);
        String goodsId = bean.getGoodsId();
        Intent intent = new Intent(ShopITemDetailsActivity.this, ShopITemDetailsActivity.class);
        intent.putExtra(ACTION_SHOP_ITEM_ID, goodsId);
        String standardNum = "";
        String color = bean.getColor();
        // Builds the spec in the shape clickBuy and onCommitResult expect. Colour "Red" and size
        // "M" give "Red,  M", no colour gives "M", and no size gives "Red,  ".
        if (color != null) {
            standardNum = color + ",  ";
        }
        String size = bean.getSpecifications();
        if (size != null) {
            standardNum = standardNum + size;
        }
        intent.putExtra(ACTION_SHOP_ITEM_COLOR_STANDARD, standardNum);
        // Request 15 is ignored by onActivityResult, which acts only on 17.
        startActivityForResult(intent, 15);
    }

    @Override
    public void setStandardNum(int num) {
        // A count of zero or less clears the preset spec, so buying needs a new choice from the
        // dialog.
        if (num <= 0) {
            mShopItemColorStandard = "";
            tvStandard.setText("");
        }
    }

    @Override
    public void setShopDetailsInfo(ShopDetailsInfoBean data) {
        // Null is treated as a failed load: a toast and the error layout. mBean stays null, so
        // onResume does not retry on its own.
        if (data == null) {
            T.showShort(R.string.data_get_fail);
            lyError.setVisibility(View.VISIBLE);
            return;
        }
        lyError.setVisibility(View.GONE);
        mBean = data;
        // Pictures are comma-separated, so "a.jpg,b.jpg" gives two banners. With one piece or
        // none, the whole string is used as a single picture, which also covers an empty string.
        String[] imgs = data.getGoodsPic().split("\\,");
        List<BannerBean> list = new ArrayList<>();

        if (imgs.length <= 1) {
            BannerBean bannerBean = new BannerBean();
            bannerBean.setBannerPic(API.getImgLoadUrl(data.getGoodsPic()));
            list.add(bannerBean);
        } else {
            for (int i = 0; i < imgs.length; i++) {
                BannerBean bannerBean = new BannerBean();
                bannerBean.setBannerPic(API.getImgLoadUrl(imgs[i]));
                list.add(bannerBean);
            }
        }

        bannerLayout.setCanLookBigImg(true);
        bannerLayout.setData(list);
        moneyViewLayout.setTextSize22();
        // The discount price is shown when it is non-empty; otherwise the regular price is shown.
        moneyViewLayout.setText(TextUtils.isEmpty(data.getDiscountPrice()) ? data.getGoodsPrice() : data.getDiscountPrice());

        initFollowStates();
        tvTitle.setText(data.getGoodsName());
        // Up to three labels, in order: label, classify name, classify name two. If none is
        // present the label row is hidden.
        List<String> labels = new ArrayList<>();
        if (!TextUtils.isEmpty(data.getLabel())) {
            labels.add(data.getLabel());
        }
        if (!TextUtils.isEmpty(data.getClassifyName())) {
            labels.add(data.getClassifyName());
        }
        if (!TextUtils.isEmpty(data.getClassifyNameTow())) {
            labels.add(data.getClassifyNameTow());
        }
        if (labels.size() > 0) {
            shopDetailLabelL.setListdata(labels);
        } else {
            shopDetailLabelL.setVisibility(View.GONE);
        }

        tvCompanyRecommend.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(data.getGoodsInkindDetails())) {
            // Before rendering, "&amp;nbsp;" becomes a space, a line break goes before each img
            // tag, and "PNG" becomes "png".
            String htmlContent = data.getGoodsInkindDetails().replaceAll("&amp;nbsp;", " ").replaceAll("<img ", "<br/><img ").replaceAll("PNG", "png");
            RichText.fromHtml(htmlContent).showBorder(false)
                    .size(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .fix(new HtmlImageFixCallback(this)).into(tvDetails);
        }


        //设置商品属性
        if (!TextUtils.isEmpty(data.getGoodsCharacter())) {
            // Each comma-separated character becomes one entry in the second label row.
            String[] characters = data.getGoodsCharacter().split("\\,");
            List<String> characterList = new ArrayList<>();
            for (int i = 0; i < characters.length; i++) {
                characterList.add(characters[i]);
            }
            shopLabelL.setVisibility(View.VISIBLE);
            shopLabelL.setShopListdata(characterList);
        } else {
            shopLabelL.setVisibility(View.GONE);
        }

        // Restores the spec from the extra or from the last dialog choice.
        tvStandard.setText(mShopItemColorStandard);


        // The old recommendations are cleared first, so a reload replaces them instead of
        // appending. An empty list hides the more-items section.
        shopDeiMoreRecommendAdapter.clearData();
        shopDeiMoreRecommendAdapter.notifyDataSetChanged();
        List<ShopListBean> recommends = data.getRecommend();
        if (recommends != null && recommends.size() > 0) {
            shopDeiMoreRecommendAdapter.setData(recommends);
            shopDeiMoreRecommendAdapter.notifyDataSetChanged();
        } else {
            lyMoreShop.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCommitResult(boolean isSuccess, OrderConfirmBean orderBean) {
        if (isSuccess) {
            Intent intent = new Intent(this, ShopConfirmActivity.class);
            // The spec text is "colour,  size"; one without a comma holds the size alone, e.g. "M"
            // from a recommendation without a colour, and "colour,  " gives an empty size.
            String[] chooseArray = tvStandard.getText().toString().replaceAll(" ", "").split("\\,", -1);
            // Spaces are removed before splitting, so "Red,  M" becomes "Red,M" and splits into
            // colour "Red" and size "M".
            orderBean.setColor(chooseArray.length > 1 ? chooseArray[0] : "");
            orderBean.setSpecifications(chooseArray[chooseArray.length - 1]);
            intent.putExtra("ACTION_ORDER_BEAN", orderBean);
            // Request 17 is the one onActivityResult reacts to.
            startActivityForResult(intent, 17);
        } else {
            T.showShort(R.string.commit_fail);
        }
    }

    @Override
    public void setFollowResult(Boolean result) {
        if (result) {
            // The local follow flag flips only after the server reports success. The redraw and
            // the toast then follow the new state.
            mBean.setIfAttention("0".equals(mBean.getIfAttention()) ? "1" : "0");
            initFollowStates();
            if (TextUtils.equals("0", mBean.getIfAttention())) {
                T.showShort(R.string.follow_success);
            } else {
                T.showShort(R.string.follow_cancel_success);
            }
            // OK tells the caller the follow state changed.
            setResult(RESULT_OK);
        } else {
            T.showShort(R.string.commit_fail);
        }
    }

    @Override
    public void showloading(boolean show) {
        showLoadingDialog(show);
    }


    @Override
    protected void onDestroy() {
        // The presenter is released before the base class tears down.
        if (presenter != null) presenter.onDestroy();
        lyError.setVisibility(View.GONE);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results count. An OK from the confirm screen (17) passes OK up and closes, so a
        // placed order leaves this screen.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 17) {
            setResult(RESULT_OK);
            onBackPressed();
        }
    }

    @Override
    protected int getContextViewId() {
        // Base layout holding the toolbar, list and error view. The detail header is inflated
        // separately in addHeadView.
        return R.layout.activity_shop_item_details__base_layout;
    }
}
