/*
 * Binds a list of NewsBean items into a RecyclerView, choosing one of three row layouts from each
 * item's type code. getItemViewType returns the bean's own type, onCreateViewHolder inflates the
 * layout and holder class for that type, and onBindViewHolder switches on the same type to call
 * the matching initData method. Each initData method casts the holder to the class that creation
 * built for that type, so creation and binding must stay in step. The context captured in
 * onCreateViewHolder is shared by all binding methods for strings and image loads, so binding
 * relies on at least one holder having been created.
 */
package com.gk.xgsport.ui.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseRecyclerAdapter;
import com.gk.xgsport.net.API;
import com.gk.xgsport.ui.commom.ImgLoadUtil;
import com.gk.xgsport.ui.home.bean.NewsBean;
import com.gk.xgsport.widget.MyTextView;

public class HomeAdapter extends BaseRecyclerAdapter<NewsBean, RecyclerView.ViewHolder> {

    private int headViewCount = 0;
    /**
     * Reassigned from the parent on every onCreateViewHolder call and used by the bind methods for
     * label strings and image loading; null until the first holder is created.
     */
    private Context mContext;
    public void setHeadViewCount(int headViewCount) {
        this.headViewCount = headViewCount;
    }

    /**
     * The view type is the bean's type code (TYPE_NO_IMG through TYPE_NEWS), so the cases in both
     * switches below must match those NewsBean constants.
     */
    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        RecyclerView.ViewHolder holder = null;
        // TYPE_NO_IMG and TYPE_IMG_TEXT fall through to the same layout and holder; initDataImg
        // hides the image when the item has no cover picture.
        switch (viewType) {
            case NewsBean.TYPE_NO_IMG:
            case NewsBean.TYPE_IMG_TEXT:
                holder = new HomeImgTextVh(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_item_img_text_layout, parent, false));
                break;
            case NewsBean.TYPE_IMG_three_TEXT:
                holder = new HomeThreeImgTextVh(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_item_three_img_text_layout, parent, false));
                break;
            case NewsBean.TYPE_NEWS:
                holder = new HomeNewsTextVh(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_item_img_news_layout, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatching on the same type used at creation keeps each cast inside the initData
        // methods matched to the holder built for that position.
        switch (getItemViewType(position)) {
            case NewsBean.TYPE_NO_IMG:
            case NewsBean.TYPE_IMG_TEXT:
                initDataImg(holder, getItem(position));
                break;
            case NewsBean.TYPE_IMG_three_TEXT:
                initDataThreeImg(holder, getItem(position));
                break;
            case NewsBean.TYPE_NEWS:
                initDataNewsImg(holder, getItem(position));
                break;
        }
    }

    /**
     * Fills an image-and-text row. A null browse or praise count is shown as 0, and the number is
     * joined directly to the label string, so a count of 6 displays as "6" followed by the look
     * label.
     */
    protected void initDataImg(RecyclerView.ViewHolder holder, NewsBean bean) {
        HomeImgTextVh vh = (HomeImgTextVh) holder;
        vh.tvTitle.setText(bean.getTitle());
        Long num = bean.getBrowseVolumeNumber();
        if (num == null) {
            num = Long.valueOf("0");
        }
        vh.tvLookNum.setText(num + mContext.getString(R.string.home_item_look_label));

        Long likeNum = bean.getPraiseNumber();
        if (likeNum == null) {
            likeNum = Long.valueOf("0");
        }
        vh.tvLike.setText(likeNum + mContext.getString(R.string.home_item_like_label));
        vh.tvBoldName.setText(bean.getLabel());

        // The cover may hold several comma-separated paths; only the first is loaded, so
        // "a.jpg,b.jpg" loads a.jpg through API.getImgLoadUrl. Visibility is set on every bind
        // because a recycled holder keeps whatever state its last item left.
        if (!TextUtils.isEmpty(bean.getCoverPic())) {
            String[] pic = bean.getCoverPic().split("\\,");
            vh.imageView.setVisibility(View.VISIBLE);
            String url = API.getImgLoadUrl(pic[0]);
            ImgLoadUtil.loadListImg(mContext,url,vh.imageView);
        } else {
            vh.imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills a three-image row; the title, counters and label are bound exactly as in initDataImg,
     * with null counts shown as 0.
     */
    protected void initDataThreeImg(RecyclerView.ViewHolder holder, NewsBean bean) {
        HomeThreeImgTextVh vh = (HomeThreeImgTextVh) holder;
        vh.tvTitle.setText(bean.getTitle());
        Long num = bean.getBrowseVolumeNumber();
        if (num == null) {
            num = Long.valueOf("0");
        }
        vh.tvLookNum.setText(num + mContext.getString(R.string.home_item_look_label));

        Long likeNum = bean.getPraiseNumber();
        if (likeNum == null) {
            likeNum = Long.valueOf("0");
        }
        vh.tvLike.setText(likeNum + mContext.getString(R.string.home_item_like_label));
        vh.tvBoldName.setText(bean.getLabel());

        // Indexes 0 and 1 are read with no length or null check, so a three-image item must carry
        // an array of at least two entries. When either is empty, that slot is cleared of what a
        // recycled holder last loaded.
        if (!TextUtils.isEmpty(bean.getImgUrlArray()[0])) {
            String url = API.getImgLoadUrl(bean.getImgUrlArray()[0]);
            ImgLoadUtil.loadListImg(mContext,url,vh.img1);
        } else {
            Glide.with(mContext).clear(vh.img1);
        }

        if (!TextUtils.isEmpty(bean.getImgUrlArray()[1])) {
            String url = API.getImgLoadUrl(bean.getImgUrlArray()[1]);
            ImgLoadUtil.loadListImg(mContext,url,vh.img2);
        } else {
            Glide.with(mContext).clear(vh.img2);
        }

        // The third image is optional: with only two entries, or an empty third one, the slot
        // becomes INVISIBLE, which keeps its space in the row rather than collapsing it as GONE
        // would.
        if ( bean.getImgUrlArray().length >= 3 && !TextUtils.isEmpty(bean.getImgUrlArray()[2])) {
            vh.img3.setVisibility(View.VISIBLE);
            String url = API.getImgLoadUrl(bean.getImgUrlArray()[2]);
            ImgLoadUtil.loadListImg(mContext,url,vh.img3);
        } else {
            vh.img3.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Only the picture is bound for this type. The whole cover string goes to the URL builder
     * without splitting on commas, and loadNewsImg is used rather than loadListImg.
     */
    protected void initDataNewsImg(RecyclerView.ViewHolder holder, NewsBean bean) {
        HomeNewsTextVh vh = (HomeNewsTextVh) holder;
        // When there is no cover pic the image is cleared, so a recycled holder shows no earlier
        // item's picture.
        if (!TextUtils.isEmpty(bean.getCoverPic())) {
            String url = API.getImgLoadUrl(bean.getCoverPic());
            ImgLoadUtil.loadNewsImg(mContext,url,vh.imgNews);
        } else {
            Glide.with(mContext).clear(vh.imgNews);
        }
    }


    /**
     * Holder shared by TYPE_NO_IMG and TYPE_IMG_TEXT rows; its views are looked up once here so
     * binding does no view searches.
     */
    class HomeImgTextVh extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private MyTextView tvTitle;
        private MyTextView tvLookNum;
        private MyTextView tvLike;
        private MyTextView tvBoldName;
        public HomeImgTextVh(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.adapter_home_type_img_text_img);
            tvTitle = view.findViewById(R.id.adapter_home_type_img_text_news_title_tv);
            tvBoldName = view.findViewById(R.id.adapter_home_type_img_text_news_bord_name_tv);
            tvLookNum = view.findViewById(R.id.adapter_home_type_img_text_news_comment_size_tv);
            tvLike = view.findViewById(R.id.adapter_home_type_img_text_news_like_size_tv);
        }
    }

    /**
     * Holder for TYPE_IMG_three_TEXT rows, with three image slots and the same text fields as the
     * single-image row.
     */
    class HomeThreeImgTextVh extends RecyclerView.ViewHolder {
        private ImageView img1;
        private ImageView img2;
        private ImageView img3;
        private TextView tvTitle;
        private TextView tvLookNum;
        private TextView tvLike;
        private TextView tvBoldName;

        public HomeThreeImgTextVh(@NonNull View view) {
            super(view);
            tvTitle = view.findViewById(R.id.adapter_home_type_three_img_text_news_title_tv);
            img1 = view.findViewById(R.id.adapter_home_type_three_img_1);
            img2 = view.findViewById(R.id.adapter_home_type_three_img_2);
            img3 = view.findViewById(R.id.adapter_home_type_three_img_3);
            tvBoldName = view.findViewById(R.id.adapter_home_type_three_img_text_news_bord_name_tv);
            tvLookNum = view.findViewById(R.id.adapter_home_type_three_news_comment_size_tv);
            tvLike = view.findViewById(R.id.adapter_home_type_three_news_like_size_tv);
        }
    }


    /**
     * Holder for TYPE_NEWS rows, which hold only one image view.
     */
    class HomeNewsTextVh extends RecyclerView.ViewHolder {
        private ImageView imgNews;
        public HomeNewsTextVh(@NonNull View view) {
            super(view);
            imgNews = view.findViewById(R.id.adapter_home_type_news_img);
        }
    }
}
