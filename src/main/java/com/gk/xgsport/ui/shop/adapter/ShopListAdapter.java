/*
 * Binds ShopListBean items into shop list rows. Each row shows the first comma-separated picture,
 * an optional goods label, a color and specification line, and the goods and class names. It also
 * shows the company text from classifyNameTow, the money text, and a discount block that appears
 * only when both the original and the discount price are present. Items are read by the raw
 * adapter position.
 */
package com.gk.xgsport.ui.shop.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseRecyclerAdapter;
import com.gk.xgsport.net.API;
import com.gk.xgsport.ui.commom.ImgLoadUtil;
import com.gk.xgsport.ui.shop.ShopItemListGoodNameAndlabelLy;
import com.gk.xgsport.ui.shop.bean.ShopListBean;
import com.gk.xgsport.widget.MoneyViewLayout;

public class ShopListAdapter extends BaseRecyclerAdapter<ShopListBean,ShopListAdapter.ShopListVh> {
 private Context mContext;
    /**
     * Stored by setmHeadViewCount but never read; positions are passed to
     * getItem unchanged.
     */
    private int mHeadViewCount = 0;



    public void setmHeadViewCount(int mHeadViewCount) {
        this.mHeadViewCount = mHeadViewCount;
    }

    @android.support.annotation.NonNull
    @Override
    public ShopListVh onCreateViewHolder(@android.support.annotation.NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // As in the other shop adapters, a null parent leaves the XML layout params of the row
        // root unapplied.
        View view = View.inflate(parent.getContext(), R.layout.adapter_shop_list_item_layout,null);
        return new ShopListVh(view);
    }

    @Override
    public void onBindViewHolder(@android.support.annotation.NonNull ShopListVh holder, int position) {
        ShopListBean model = getItem(position);
        String pic = model.getGoodsPic();
        if (!TextUtils.isEmpty(pic)){
            // Splitting a non-empty string yields zero parts only when it holds nothing but
            // commas, such as "," or ",,", because trailing empty parts are dropped. In that case
            // the whole string is passed on. For "a.jpg,b.jpg" only "a.jpg" is loaded.
            String[] imgs = pic.split("\\,");
            String img = "";
            if (imgs.length > 0){
                img = imgs[0];
            }else {
                img = pic;//没有拆出图片时，使用原字符串
            }
            ImgLoadUtil.loadListImg(mContext, API.getImgLoadUrl(img),holder.img);
        }else {
            // No picture: a null load clears the recycled holder's earlier image to the default.
            ImgLoadUtil.loadListImg(mContext, null, holder.img);
        }
        // Text is set only when the label is shown. A hidden row keeps its old text, which stays
        // invisible.
        if (TextUtils.isEmpty(model.getLabel())){
            holder.tvGoodsLabel.setVisibility(View.GONE);
        }else {
            holder.tvGoodsLabel.setVisibility(View.VISIBLE);
            holder.tvGoodsLabel.setText(model.getLabel());
        }
        String standa_type = "";
        // Checks for null rather than empty, so an empty color still adds the two-space separator.
        // Color "Blue" with specs "M" gives "Blue  M", while color "" with specs "M" gives "  M".
        if (model.getColor()!= null){
            standa_type = model.getColor()+"  ";
        }
        if (model.getSpecifications() != null){
            standa_type += model.getSpecifications();
        }
        holder.tvStandard.setText(standa_type);
        holder.itemListGoodNameAndlabelLy.setText(model.getGoodsName(),model.getClassifyName());
        holder.tvGoodsCompany.setText(model.getClassifyNameTow());
        holder.moneyViewLayout.setText(model.getGoodsMoney());
        // Both prices must be non-empty. Then the original price is shown, for example as "￥120",
        // and its layout is made visible. Otherwise the text is cleared and the layout hidden,
        // which resets recycled rows.
        if (!TextUtils.isEmpty(model.getGoodsPrice()) && !TextUtils.isEmpty(model.getDiscountPrice())) {
            holder.tvDiscountMoney.setText("￥" + model.getGoodsPrice());
            holder.lyDiscount.setVisibility(View.VISIBLE);
        }else {
            holder.tvDiscountMoney.setText("");
            holder.lyDiscount.setVisibility(View.GONE);
        }
    }

     class ShopListVh extends  RecyclerView.ViewHolder {
      private ShopItemListGoodNameAndlabelLy itemListGoodNameAndlabelLy;
       private ImageView img;
       private TextView tvGoodsLabel;
       private TextView tvGoodsCompany;
       private MoneyViewLayout moneyViewLayout;
       private TextView tvStandard;
         private TextView tvDiscountMoney;
         private RelativeLayout lyDiscount;

        public ShopListVh(@android.support.annotation.NonNull View view) {
            super(view);
            itemListGoodNameAndlabelLy = view.findViewById(R.id.shop_list_item_name_and_label_ly);
            img = view.findViewById(R.id.shop_list_item_imgview);
            tvGoodsLabel = view.findViewById(R.id.shop_list_item_good_label_tv);
            tvGoodsCompany = view.findViewById(R.id.shop_list_item_company_name_tv);
            moneyViewLayout = view.findViewById(R.id.shop_list_item_money_ly);
            tvStandard = view.findViewById(R.id.shop_list_item_choose_type_name_tv);
            tvDiscountMoney = view.findViewById(R.id.adapter_shop_list_discount_money_tv);
            lyDiscount = view.findViewById(R.id.adapter_shop_list_discount_ly);
        }
    }
}
