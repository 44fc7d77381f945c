/*
 * Binds each LiveItemListBean into a match row with a name, two team names, two scores, a status
 * label and two team logos. A single check, game date (epoch ms) against the current time, selects
 * both the status label and the live marker's icon and text colour. The isBasketBall flag chooses
 * how the started label is built: a numeric basketball status code translated by getBasketStates,
 * or the football half value after a fixed prefix. context is captured in onCreateViewHolder and
 * reused in onBindViewHolder for colours and image loading. Items come from BaseRecyclerAdapter
 * through getItem.
 */
package com.gk.xgsport.ui.livetv.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseRecyclerAdapter;
import com.gk.xgsport.ui.commom.ImgLoadUtil;
import com.gk.xgsport.ui.livetv.bean.LiveItemListBean;

public class LiveItemListAdapter extends BaseRecyclerAdapter<LiveItemListBean, LiveItemListAdapter.LiveItemListVh> {
    /**
     * Set when a holder is created; RecyclerView always creates a holder before binding it, so it
     * is non-null in onBindViewHolder.
     */
    private Context context;
    /**
     * Defaults to basketball status labels until setBasketBall(false) is called.
     */
    private boolean isBasketBall = true;

    @NonNull
    @Override
    public LiveItemListVh onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        // With a null root, the item layout's own layout_width and layout_height are not turned
        // into layout params; RecyclerView supplies the layout manager's default params instead.
        View view = View.inflate(viewGroup.getContext(), R.layout.adapter_live_tv_item_layout, null);
        return new LiveItemListVh(view);
    }

    /**
     * Only affects rows bound afterwards; rows already on screen keep their old label until
     * rebound.
     */
    public void setBasketBall(boolean isBasketBall) {
        this.isBasketBall = isBasketBall;
    }

    @Override
    public void onBindViewHolder(@NonNull LiveItemListVh holder, int position) {
        LiveItemListBean bean = getItem(position);
        holder.tvName.setText(bean.getGameName());
        // A non-null team array must hold at least two entries, since indexes 0 and 1 are read
        // unchecked.
        if (bean.getTeamArray() != null) {
            holder.tvOneName.setText(bean.getTeamArray()[0]);
            holder.tvTwoName.setText(bean.getTeamArray()[1]);
        } else {
            // Cleared explicitly so a recycled row does not show the previous match's team names.
            holder.tvOneName.setText("");
            holder.tvTwoName.setText("");
        }
        holder.tvPicLiveTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_live_item_check,0,0,0);
        holder.tvPicLiveTV.setTextColor(ContextCompat.getColor(context,R.color.text_color_content));
        // True once getGameDate (epoch ms) is at or before now, meaning the match has started.
        boolean isStarted = bean.getGameDate() <= System.currentTimeMillis();

        // The label here is also the fallback used when the match has started but its status or
        // half value is empty.
        if (!isStarted) {
            holder.tvHalfScore.setText("\u672a\u5f00\u8d5b");
        } else {
            if (isBasketBall) {
                if (!TextUtils.isEmpty(bean.getStatus())) {
                    // The non-empty status must be a plain integer string, because getBasketStates
                    // parses it with Integer.valueOf, which throws NumberFormatException
                    // otherwise.
                    holder.tvHalfScore.setText(getBasketStates(bean.getStatus()));
                } else {
                    holder.tvHalfScore.setText("\u672a\u5f00\u8d5b");
                }
            } else {
                if (!TextUtils.isEmpty(bean.getHalf())) {
                    // The half value is shown as given after a fixed prefix, with no parsing.
                    holder.tvHalfScore.setText("\u534a\u573a " + bean.getHalf());
                } else {
                    holder.tvHalfScore.setText("\u672a\u5f00\u8d5b");
                }
            }
        }

        // TextUtils.isEmpty is true for null and "", so a missing score shows "0" instead of
        // leaving recycled text.
        holder.tvScoreMain.setText(TextUtils.isEmpty(bean.getScoreTeam1()) ? "0" : bean.getScoreTeam1());
        holder.tvScoreTwo.setText(TextUtils.isEmpty(bean.getScoreTeam2()) ? "0" : bean.getScoreTeam2());

        // Example: a gameDate 1000 ms in the past makes isStarted true, giving the second icon and
        // the selected colour; a future date gives the first icon and the other colour.
        if(isStarted){
            holder.tvPicLiveTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_live_item_checks,0,0,0);
            holder.tvPicLiveTV.setTextColor(ContextCompat.getColor(context,R.color.color_navigation_item_sel));
        } else {
            holder.tvPicLiveTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_live_item_check,0,0,0);
            holder.tvPicLiveTV.setTextColor(ContextCompat.getColor(context,R.color.color_personal_top_no_login_content));
        }

        // Images load only for a non-empty URL. Otherwise the recycled ImageView's earlier load is
        // cleared, so it does not keep the previous row's logo.
        if (!TextUtils.isEmpty(bean.getTeam1Pic())) {
            ImgLoadUtil.loadLiveTvListImg(context,bean.getTeam1Pic(),holder.imgOne);
        } else {
            Glide.with(context).clear(holder.imgOne);
        }
        if (!TextUtils.isEmpty(bean.getTeam2Pic())) {
            ImgLoadUtil.loadLiveTvListImg(context,bean.getTeam2Pic(),holder.imgTwo);
        } else {
            Glide.with(context).clear(holder.imgTwo);
        }



    }



    /**
     * Finds each child view once when a row is inflated, so binding does not search the view tree
     * again.
     */
    class LiveItemListVh extends RecyclerView.ViewHolder {

        private TextView tvName;
        private TextView tvScoreMain;
        private TextView tvScoreTwo;
        private TextView tvHalfScore;
        private ImageView imgOne;
        private TextView tvOneName;
        private ImageView imgTwo;
        private TextView tvTwoName;
        private TextView tvPicLiveTV;
        private TextView tvPiclivetv;

        public LiveItemListVh(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.adapter_live_item_name);
            tvScoreMain = itemView.findViewById(R.id.adapter_live_home_item_score_main);
            tvScoreTwo = itemView.findViewById(R.id.adapter_live_home_item_score_two);
            tvHalfScore = itemView.findViewById(R.id.adapter_live_home_item_score_half);
            tvPicLiveTV = itemView.findViewById(R.id.adapter_live_home_item_pic_livetv);
            imgOne = itemView.findViewById(R.id.adapter_live_home_item_team_one_img);
            tvOneName = itemView.findViewById(R.id.adapter_live_home_item_team_one_name);
            imgTwo = itemView.findViewById(R.id.adapter_live_home_item_team_two_img);
            tvTwoName = itemView.findViewById(R.id.adapter_live_home_item_team_two_name);
            tvPicLiveTV = itemView.findViewById(R.id.adapter_live_home_item_pic_livetv);
        }
    }

    /**
     * Maps status codes 0 to 16 to fixed labels; any other integer matches no case and returns the
     * initial value, the same label as code 0. Example: "9" returns the case 9 label, "20" returns
     * the case 0 label.
     */
    private String getBasketStates(String states) {
        String str = "\u672a\u5f00\u59cb";
        // Integer.valueOf does not trim, so a value such as " 3" also throws
        // NumberFormatException.
        switch (Integer.valueOf(states)) {
            case 0:
                str = "\u672a\u5f00\u59cb";
                break;
            case 1:
                str = "\u7b2c\u4e00\u8282";
                break;
            case 2:
                str = "\u7b2c\u4e00\u8282\u5b8c";
                break;
            case 3:
                str = "\u7b2c\u4e8c\u8282";
                break;
            case 4:
                str = "\u7b2c\u4e8c\u8282\u5b8c";
                break;
            case 5:
                str = "\u7b2c\u4e09\u8282";
                break;
            case 6:
                str = "\u7b2c\u4e09\u8282\u5b8c";
                break;
            case 7:
                str = "\u7b2c\u56db\u8282";
                break;
            case 8:
                str = "\u7b2c\u56db\u8282\u5b8c";
                break;
            case 9:
                str = "\u5b8c\u573a";
                break;
            case 10:
                str = "\u52a0\u65f6";
                break;
            case 11:
                str = "\u5b8c\u573a(\u52a0)";
                break;
            case 12:
                str = "\u4e2d\u65ad";
                break;
            case 13:
                str = "\u53d6\u6d88";
                break;
            case 14:
                str = "\u5ef6\u671f";
                break;
            case 15:
                str = "\u8170\u65a9";
                break;
            case 16:
                str = "\u5f85\u5b9a";
                break;
        }
        return str;
    }


}
