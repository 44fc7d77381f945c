/*
 * Shows a bottom sheet for choosing one color and one size of a goods item, then reports the
 * choice. getNewInstance packs the goods bean and any earlier choice into the arguments.
 * onInitDialog unpacks them, builds the views and the presenter, fills the header, and asks the
 * presenter for the option lists. The presenter answers through setColorStandardDataList, which
 * sets the section titles, fills both option layouts and restores the earlier choice once. Each
 * option tap asks for stock once both a color and a size are chosen, and the stock answer enables
 * or disables the buy button; pressing that button hands the positions and text to the listener
 * and dismisses.
 */
package com.gk.xgsport.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gk.xgsport.R;
import com.gk.xgsport.net.API;
import com.gk.xgsport.ui.commom.ImgLoadUtil;
import com.gk.xgsport.ui.shop.ShopDetailLabelLy;
import com.gk.xgsport.ui.shop.ShopStandardChooseLy;
import com.gk.xgsport.ui.shop.bean.ColorStandardLabelBean;
import com.gk.xgsport.ui.shop.bean.GoodsColorStandardBean;
import com.gk.xgsport.ui.shop.bean.GoodsColorStandardResultBean;
import com.gk.xgsport.ui.shop.bean.Property;
import com.gk.xgsport.ui.shop.bean.Propertytow;
import com.gk.xgsport.ui.shop.bean.ShopDetailsInfoBean;
import com.gk.xgsport.ui.shop.c.IGoodsColorStandardControl;
import com.gk.xgsport.ui.shop.p.GoodsColorStandardP;
import com.gk.xgsport.widget.LoadingDialog;
import com.gk.xgsport.widget.MoneyViewLayout;
import com.gk.xgsport.widget.T;

import java.util.ArrayList;
import java.util.List;

public class ShopStandardChooseDialog extends BottomDialogs implements View.OnClickListener, ShopStandardChooseLy.OnItemClickListerer, IGoodsColorStandardControl.IGoodsColorStandardV {

    ImageView img;
    RelativeLayout lyBase;
    ShopDetailLabelLy lyLabel;
    MoneyViewLayout lyMoney;
    TextView tvColorTitle;
    TextView tvStandardTitle;
    ShopStandardChooseLy lyColor;
    ShopStandardChooseLy lySize;
    TextView tvBuyAndState;

    private LoadingDialog loadingDialog;

    private ShopDetailsInfoBean mBean;

    /**
     * Type tags handed to the two option layouts in initView and returned as the type argument of
     * onItemClick, which uses them to tell a color tap from a size tap.
     */
    private final int TYPE_COLOR = 1;
    private final int TYPE_SIZE = 2;

    private Context mContext;
    private OnChooseStandardFinishLiistener onChooseStandardFinishLiistener;


    private IGoodsColorStandardControl.IGoodsColorStandardP presenter;
    /**
     * Set only by setColorStandardDataList; fillColorStandardLists reads it, so it must be stored
     * before that call.
     */
    private GoodsColorStandardBean mGoodsColorStandardBean = null;
    /**
     * Option texts in display order; onItemClick indexes these lists with the option layouts'
     * positions.
     */
    List<String> colorData = new ArrayList<>();
    List<String> standData = new ArrayList<>();
    /**
     * Pending choice in "color,size" form taken from the arguments; fillColorStandardLists clears
     * it after its first use, so a later refill does not reselect.
     */
    private String mChooseColorStandard = "";

    /**
     * The spaces after the comma are stripped so that a label like "Red,  XL" (the form
     * clickCheckFinish builds) becomes "Red,XL", and a name's own spaces stay. The comma split in
     * fillColorStandardLists can then match the entries exactly. An empty or null selection puts no
     * key, so the dialog reads back null.
     */
    public static ShopStandardChooseDialog getNewInstance(String chooseColorStandard, ShopDetailsInfoBean bean) {
        ShopStandardChooseDialog dialog = new ShopStandardChooseDialog();
        Bundle args = new Bundle();
        args.putSerializable("BEAN", bean);
        if (!TextUtils.isEmpty(chooseColorStandard)) {
            chooseColorStandard = chooseColorStandard.replaceAll(", +", ",");
            args.putString("chooseColorStandard", chooseColorStandard);
        }
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected View onCreateBottomView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_shop_choose_sttandard_layout, container, false);
    }

    @Override
    protected void onInitDialog(View v, @Nullable Bundle savedInstanceState) {
        // Both keys come from getNewInstance; the selection key is absent when no earlier choice
        // was given, so the field becomes null and the fill step restores nothing.
        mBean = (ShopDetailsInfoBean) getArguments().getSerializable("BEAN");
        mChooseColorStandard = getArguments().getString("chooseColorStandard");
        mContext = getContext();
        // initView must run before the data request below, because it creates the presenter that
        // the request uses.
        initView(v);
        initTopHeadGoodInfo();
        presenter.getColorStandardData(mBean.getGoodsId());
    }

    protected void initView(View v) {
        img = v.findViewById(R.id.dialog_shop_standard_choose_img);
        lyBase = v.findViewById(R.id.dialog_shop_choose_sttandard_base_layout);
        lyLabel = v.findViewById(R.id.dialog_shop_standard_choose_label_ly);
        lyMoney = v.findViewById(R.id.dialog_shop_standard_choose_money_ly);
        tvColorTitle = v.findViewById(R.id.dialog_shop_standard_choose_color_title_tv);
        tvStandardTitle = v.findViewById(R.id.dialog_shop_standard_choose_shop_size_tv);
        lyColor = v.findViewById(R.id.dialog_shop_standard_choose_color_list_ly);
        lySize = v.findViewById(R.id.dialog_shop_standard_choose_shop_size_list_ly);
        tvBuyAndState = v.findViewById(R.id.dialog_shop_standard_choose_shop_buy_tv);

        v.findViewById(R.id.dialog_shop_standard_choose_cancel_btn).setOnClickListener(this);
        lyColor.setmType(TYPE_COLOR);
        lyColor.setOnItemClickListerer(this);

        lySize.setmType(TYPE_SIZE);
        lySize.setOnItemClickListerer(this);

        tvBuyAndState.setOnClickListener(this);
        lyMoney.setTextColor(ContextCompat.getColor(getContext(), R.color.color_navigation_item_sel));

        //请求颜色尺寸的服务
        presenter = new GoodsColorStandardP(this);

        //加载loading控件
        loadingDialog = new LoadingDialog(mContext);

    }

    private void initTopHeadGoodInfo() {
        //头部信息
        if (!TextUtils.isEmpty(mBean.getGoodsPic())) {
            // Only the first of the comma-separated picture names is loaded; e.g. "a.jpg,b.jpg"
            // shows a.jpg.
            String[] imgs = mBean.getGoodsPic().split("\\,");
            ImgLoadUtil.loadshopDetailsListImg(mContext,
                    API.getImgLoadUrl(imgs[0]), img);
        }
        //label
        List<String> list = new ArrayList<>();
        // Up to three tags are collected and empty ones skipped; with none, the label view is left
        // as it is.
        if (!TextUtils.isEmpty(mBean.getLabel())) {
            list.add(mBean.getLabel());
        }
        if (!TextUtils.isEmpty(mBean.getClassifyName())) {
            list.add(mBean.getClassifyName());
        }
        if (!TextUtils.isEmpty(mBean.getClassifyNameTow())) {
            list.add(mBean.getClassifyNameTow());
        }
        if (list.size() > 0) {
            lyLabel.setListdata(list);
        }
        //money
        lyMoney.setText(TextUtils.isEmpty(mBean.getDiscountPrice()) ?
                mBean.getGoodsPrice() : mBean.getDiscountPrice());
    }

    private void fillColorStandardLists() {

        String[] chooseText = null;
        if (!TextUtils.isEmpty(mChooseColorStandard)) {
            // E.g. "Red,XL" splits into ["Red","XL"]: the first part picks the color and the
            // second the size. A choice containing a further comma gives more than two parts, so
            // only the color is restored.
            chooseText = mChooseColorStandard.split("\\,");
            mChooseColorStandard = "";
        }


        // -1 means no match, and the layout then gets no preselection.
        int selectedColor = -1;
        int selectedSize = -1;

        // Cleared first, so a repeated answer from the presenter replaces the options rather than
        // appending to them.
        colorData.clear();
        standData.clear();

        List<GoodsColorStandardBean.ColorStandardBean> color = mGoodsColorStandardBean.getColor();
        List<GoodsColorStandardBean.SpecifiStandardBean> labelName = mGoodsColorStandardBean.getLabelName();
        if (color != null) {
            for (int i = 0; i < color.size(); i++) {
                if (color.get(i) != null) {
                    String colorText = color.get(i).getColor();
                    if (chooseText != null
                            && !TextUtils.isEmpty(chooseText[0])
                            && colorText.equals(chooseText[0])) {
                        // If a name occurs twice, the later index wins because the loop keeps
                        // overwriting it.
                        selectedColor = i;
                    }
                    colorData.add(colorText);
                }
            }
        }
        if (labelName != null) {
            for (int i = 0; i < labelName.size(); i++) {
                if (labelName.get(i) != null) {
                    String labelText = labelName.get(i).getLabelName();
                    if (chooseText != null && chooseText.length == 2
                        && !TextUtils.isEmpty(chooseText[1])
                        && labelText.equals(chooseText[1])) {
                        selectedSize = i;
                    }
                    standData.add(labelText);
                }
            }
        }

        // The lists are loaded before setSelItem, so the selected index refers to options that are
        // present.
        lyColor.setShopstandardDatalist(colorData);
        lySize.setShopstandardDatalist(standData);

        //设置默认选中或者不选中
        if (selectedColor >= 0) {
            lyColor.setSelItem(selectedColor);
        }
        if (selectedSize >= 0) {
            lySize.setSelItem(selectedSize);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_shop_standard_choose_cancel_btn:
                dismiss();
                break;
            case R.id.dialog_shop_standard_choose_shop_buy_tv:
                //检测是否选中并设置状态操作
                clickCheckFinish();
                break;
        }
    }

    @Override
    public void onItemClick(int type, int position) {
        // Both texts must end up non-empty for a stock request; the category not tapped
        // contributes its current choice, if any. E.g. with size XL already chosen and color Red
        // tapped, chooseText is "Red" and standText is "XL", so stock for Red/XL is requested.
        String chooseText = "";
        String standText = "";
        switch (type) {
            case TYPE_COLOR:
                //颜色选中响应操作
                if (lySize.getmCurClickPosition() != -1) {
                    standText = standData.get(lySize.getmCurClickPosition());
                }
                if (colorData.size() > 0) {
                    chooseText = colorData.get(position);
                }
                break;
            case TYPE_SIZE:
                //尺寸选中响应操作
                if (lyColor.getmCurClickPosition() != -1) {
                    chooseText = colorData.get(lyColor.getmCurClickPosition());
                }
                if (standData.size() > 0) {
                    standText = standData.get(position);
                }
                break;
        }

        requestStock(chooseText, standText);
    }

    private void requestStock(String chooseText, String standText) {
        // Nothing is sent until both a color and a size are chosen, so the first tap in a fresh
        // dialog never queries stock.
        if (TextUtils.isEmpty(chooseText)) {
            return;
        }
        if (TextUtils.isEmpty(standText)) {
            return;
        }
        //发送请求
        presenter.requestGoodsNum(mBean.getGoodsId(), chooseText, standText);
    }


    private void showHaveDataNum() {
        // Makes the buy button pressable again after an earlier sold-out result.
        tvBuyAndState.setText(mContext.getString(R.string.shop_list_item_buging));
        tvBuyAndState.setClickable(true);
        tvBuyAndState.setBackgroundResource(R.drawable.sl_login_blue_btn);
    }

    private void showNoDataNum() {
        tvBuyAndState.setText(mContext.getString(R.string.dialog_shop_standrad_checked_no_data));
        // Making it non-clickable keeps onClick, and so clickCheckFinish, from running while the
        // chosen pair has no stock.
        tvBuyAndState.setClickable(false);
        tvBuyAndState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.text_color_content));
    }


    private void clickCheckFinish() {

        // Color is checked before size, so with neither chosen only the color prompt appears.
        if (lyColor.getmCurClickPosition() == -1) {
            T.showShort(getContext().getString(R.string.address_tably_please_choose) + getContext().getString(R.string.color));
            return;
        }

        if (lySize.getmCurClickPosition() == -1) {
            T.showShort(getContext().getString(R.string.address_tably_please_choose) + getContext().getString(R.string.dialog_shop_standard_size_title));
            return;
        }

        if (onChooseStandardFinishLiistener != null) {
            // The text joins both names with a comma and two spaces, e.g. "Red,  XL";
            // getNewInstance turns it back into "Red,XL" when this choice is passed in again.
            onChooseStandardFinishLiistener.onChooseFinish(lyColor.getmCurClickPosition(),
                    lySize.getmCurClickPosition(), lyColor.getChooseText() + ",  " + lySize.getChooseText());
        }

        // Closes even when no listener is set.
        dismiss();

    }

    public void setOnChooseStandardFinishLiistener(OnChooseStandardFinishLiistener onChooseStandardFinishLiistener) {
        this.onChooseStandardFinishLiistener = onChooseStandardFinishLiistener;
    }


    /**************************
     * v层的回调实现
     ******************/

    @Override
    public void setColorStandardDataList(GoodsColorStandardBean mGoodsColorStandardBean,
             ColorStandardLabelBean colorStandardLabelBean) {
        if (mGoodsColorStandardBean == null
                || colorStandardLabelBean == null) {
            // On a failed fetch the option lists stay empty and the titles keep their layout text.
            T.showShort(R.string.data_get_fail);
            return;
        }
        List<Property> property = colorStandardLabelBean.getProperty();
        List<Propertytow> propertytow = colorStandardLabelBean.getPropertytow();

        // Gives up only when all four lists are null. An empty but non-null list still goes on to
        // fillColorStandardLists.
        if (mGoodsColorStandardBean.getColor() == null
                && property == null
                && mGoodsColorStandardBean.getLabelName() == null
                && propertytow == null) {
            T.showShort(R.string.shop_color_and_standard_no_data);
            return;
        }

        if(property != null) {
            // The first non-empty property names the color section and the rest are ignored; with
            // none, the title stays as laid out.
            int size = property.size();
            for (int i = 0; i < size; i++) {
                String propertyData = property.get(i).getProperty();
                if (!TextUtils.isEmpty(propertyData)) {
                    tvColorTitle.setText(propertyData);
                    break;
                }
            }
        }

        if(propertytow != null) {
            // Same rule for the size section title, using the first non-empty second property.
            int size2 = propertytow.size();
            for (int i = 0; i < size2; i++) {
                String propertytowData = propertytow.get(i).getPropertytow();
                if (!TextUtils.isEmpty(propertytowData)) {
                    tvStandardTitle.setText(propertytowData);
                    break;
                }
            }
        }

        // Stored before the fill call, which reads this field rather than the parameter.
        this.mGoodsColorStandardBean = mGoodsColorStandardBean;
        fillColorStandardLists();
    }

    @Override
    public void setChooseColorStandardHasGoodsResult(final GoodsColorStandardResultBean bean) {
        if (bean == null) {
            T.showShort(R.string.dialog_goods_stock_fail);
            return;
        }
        // A reply is applied only if it matches the color and size texts chosen now; e.g. a reply
        // for Red/XL that arrives after the user switched to Red/L is dropped, so a stale answer
        // cannot set the button.
        if (lyColor.getChooseText().equals(bean.getColor()) && lySize.getChooseText().equals(bean.getSpecifications())) {
            // A total of zero or less counts as sold out.
            if (bean.getGoodsTotal() > 0) {
                showHaveDataNum();
            } else {
                showNoDataNum();
            }
        }
    }

    @Override
    public void showloading(boolean isShow) {
        loadingDialog.setActive(isShow);
    }

    @Override
    public void dismiss() {
        // The presenter is released before the dialog goes, both on cancel and after a finished
        // choice.
        presenter.onDestroy();
        super.dismiss();
    }


    public interface OnChooseStandardFinishLiistener {
        /**
         * Receives the option positions and the joined text built in clickCheckFinish.
         */
        void onChooseFinish(int colorChooseI, int standardChooseI, String chooseText);
    }

}
