/*
 * Adapter that binds DateItemBean entries to rows showing a name and an optional icon, taking the
 * image from a remote URL when the bean has one and from a local resource otherwise.
 */
package com.gk.xgsport.ui.data.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseRecyclerAdapter;
import com.gk.xgsport.ui.commom.ImgLoadUtil;
import com.gk.xgsport.ui.data.bean.DateItemBean;

/**
 * 数据适配器
 *
 */
public class DateItemAdapter extends BaseRecyclerAdapter<DateItemBean, DateItemAdapter.DataItemVh> {
    private Context context;
    /**
     * Defaults to true; setShowImg does not refresh rows, so a change shows only on rows bound
     * afterwards.
     */
    private boolean isShowImg = true;

    /**
     * 是否显示图标
     * @param isShowImg
     */
    public void setShowImg(boolean isShowImg) {
        this.isShowImg = isShowImg;
    }

    @NonNull
    @Override
    public DataItemVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is kept from the parent because onBindViewHolder needs it for image loading.
        context = parent.getContext();
        View itemView = View.inflate(parent.getContext(), R.layout.adapter_data_item_layout, null);
        return new DataItemVh(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull DataItemVh holder, int position) {
        DateItemBean bean = getItem(position);
        holder.tvName.setText(bean.getItemName());
        String itemImgUrl = bean.getItemImgUrl();
        // Hiding the container does not skip loading; the image below is still fetched into the
        // hidden view.
        holder.lyImg.setVisibility(isShowImg ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(itemImgUrl)) {
            // Any URL not starting with http gets the http: scheme, so a value beginning with //
            // becomes a full address.
            if (!itemImgUrl.startsWith("http")) {
                itemImgUrl = "http:" + bean.getItemImgUrl();
            }
            ImgLoadUtil.loadDataBallImg(context, itemImgUrl, holder.img);
        } else if (bean.getResIc() > 0) {
            Glide.with(context)
                    .load(bean.getResIc())
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(holder.img);
        } else {
            // Clearing matters because holders are recycled: without it a row with no image would
            // keep the previous row's picture.
            Glide.with(context).clear(holder.img);
        }
    }

    class DataItemVh extends RecyclerView.ViewHolder {
        private RelativeLayout lyImg;
        private ImageView img;
        private TextView tvName;

        public DataItemVh(@NonNull View itemView) {
            super(itemView);
            lyImg = itemView.findViewById(R.id.f_data_adapter_item_img_ly);
            img = itemView.findViewById(R.id.f_data_adapter_item_img);
            tvName = itemView.findViewById(R.id.f_data_adapter_item_name);
        }
    }
}
