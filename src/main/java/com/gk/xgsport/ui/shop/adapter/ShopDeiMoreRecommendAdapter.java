/*
 * Fills a RecyclerView of recommended goods from ShopListBean items. Each row loads the first
 * listed picture, shows or hides a picture label, and joins color and specifications into one
 * line. It also shows the bottom class text, the money text, the goods name with its class name,
 * and the original price. Binding runs per position and sets each view on both branches of every
 * check, so recycled holders carry nothing over from earlier items. The Context captured when a
 * holder is created is the one used for image loading and binding.
 */
package com.gk.xgsport.ui.shop.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseRecyclerAdapter;
import com.gk.xgsport.net.API;
import com.gk.xgsport.ui.commom.ImgLoadUtil;
import com.gk.xgsport.ui.shop.ShopItemListGoodNameAndlabelLy;
import com.gk.xgsport.ui.shop.bean.ShopListBean;
import com.gk.xgsport.widget.MoneyViewLayout;

public class ShopDeiMoreRecommendAdapter extends BaseRecyclerAdapter<ShopListBean
    ,ShopDeiMoreRecommendAdapter.ShopDeiMoreRecommendVh> {
    private Context context;

    @android.support.annotation.NonNull
    @Override
    public ShopDeiMoreRecommendVh onCreateViewHolder(@android.support.annotation.NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Inflating with a null parent means the row root's XML layout params are not applied
        // against the RecyclerView.
        View view = View.inflate(parent.getContext(),R.layout.adapter_shop_detial_recommend_layout,null);
        return new ShopDeiMoreRecommendVh(view);
    }

    @Override
    public void onBindViewHolder(@android.support.annotation.NonNull ShopDeiMoreRecommendVh holder, int position) {
  ShopListBean listBean = getItem(position);

  String pic = listBean.getGoodsPic();
  if (!TextUtils.isEmpty(pic)){
      // Only the first picture of a comma-separated list is shown, e.g. "a.jpg,b.jpg" loads
      // "a.jpg". When pic is empty a null load clears a recycled holder's earlier image.
      String img = pic.split("\\,")[0];//该接口只取第一张
      ImgLoadUtil.loadshopDetailsListImg(context,API.getImgLoadUrl(img),holder.img);
  }else {
      ImgLoadUtil.loadshopDetailsListImg(context, null, holder.img);
  }
// The label view is hidden when the label is null or empty. Its text is still set below either
// way, which has no visible effect while the view is gone.
if (TextUtils.isEmpty(listBean.getLabel())){
    holder.tvImgLabel.setVisibility(View.GONE);
}else {
    holder.tvImgLabel.setVisibility(View.VISIBLE);
}
        holder.tvImgLabel.setText(listBean.getLabel());
        // Color is added with a trailing space only when non-empty, then specifications are
        // appended. Color "Red" with specs "XL" gives "Red XL", color alone gives "Red ", and
        // neither gives an empty line.
        String standa_type = "";
        if (!TextUtils.isEmpty(listBean.getColor()))
            standa_type = listBean.getColor() + " ";
        if (!TextUtils.isEmpty(listBean.getSpecifications()))
            standa_type += listBean.getSpecifications();
        holder.tvGoodsColorStandard.setText(standa_type);
        holder.tvBottomLabel.setText(listBean.getClassifyNameTow());
         holder.moneyViewLayout.setText(listBean.getGoodsMoney());
        // The original price is shown with a yuan sign only when both prices are non-empty, so
        // goodsPrice "99" with a discount gives "￥99". Otherwise the text is cleared, so a
        // recycled row drops an old price.
        if (!TextUtils.isEmpty(listBean.getGoodsPrice())&&!TextUtils.isEmpty(listBean.getDiscountPrice()))
            holder.tvDismoney.setText("￥"+listBean.getGoodsPrice());
        else
            holder.tvDismoney.setText("");
        holder.shopItemListGoodNameAndlabelLy.setText(listBean.getGoodsName(),listBean.getClassifyName());

    }

    class ShopDeiMoreRecommendVh extends RecyclerView.ViewHolder {
       private ImageView img;
       private TextView tvImgLabel;
       private ShopItemListGoodNameAndlabelLy shopItemListGoodNameAndlabelLy;
       private TextView tvGoodsColorStandard;
       private MoneyViewLayout moneyViewLayout;
       private TextView tvBottomLabel;
       private TextView tvDismoney;
        public ShopDeiMoreRecommendVh(@android.support.annotation.NonNull View view) {
            super(view);
            img = view.findViewById(R.id.activity_shop_detail_recommend_item_img);
            tvImgLabel = view.findViewById(R.id.activity_shop_detail_recommend_item_img_label_tv);
            shopItemListGoodNameAndlabelLy = view.findViewById(R.id.activity_shop_detail_recommend_title_ly);
            tvGoodsColorStandard = view.findViewById(R.id.activity_shop_detail_recommend_standard_tv);
            moneyViewLayout = view.findViewById(R.id.shop_list_detail_recommend_item_money_ly);
            tvBottomLabel = view.findViewById(R.id.activity_shop_detail_recommend_name_tv);
            tvDismoney = view.findViewById(R.id.shop_list_detail_recommend_item_dis_money);
        }
    }
}
