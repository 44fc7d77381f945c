/*
 * Single-choice row of option items, such as sizes, built on ShopDetailLabelLy.
 * setShopstandardDatalist adds one text view per string, tagged with its index, and each routes
 * clicks here. A click or setSelItem restyles the previously chosen item as normal and the new one
 * as selected, and records its tag as the current position; only clicks also report the type and
 * position to the listener. getChooseText and getmCurClickPosition read the latest choice.
 */
package com.gk.xgsport.ui.shop;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gk.xgsport.R;

import java.util.List;

public class ShopStandardChooseLy extends ShopDetailLabelLy implements View.OnClickListener {
    private View mLastClickView = null;
    private OnItemClickListerer onItemClickListerer;
    /**
     * Stays -1, and getChooseText returns "", until the first choice.
     */
    private int mCurClickPosition = -1;
    private int mType = 1;//type=1 表示码数
    private int clickSelBgRes = -1;
    private int clickUnSelBgRes = -1;

    public ShopStandardChooseLy(Context context) {
        super(context);
        init();
    }

    public ShopStandardChooseLy(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShopStandardChooseLy(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Default backgrounds; setClickSelBgRes can replace the selected one afterwards.
     */
    protected void init() {
        clickSelBgRes = R.drawable.shape_shop_standard_item_rect_checked_bg;
        clickUnSelBgRes = R.drawable.shape_shop_standard_item_rect_normal_bg;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public void setClickSelBgRes(int clickSelBgRes) {
        this.clickSelBgRes = clickSelBgRes;
    }

    @Override
    protected TextView getTextView(String s) {
        TextView textView = (TextView) LayoutInflater.from(mContext)
                .inflate(R.layout.dialog_shop_standard_choose_item_tv_layout, this, false);
        textView.setText(s);
        textView.setOnClickListener(this);
        return textView;
    }

    @Override
    public void onClick(View v) {
        changeClickBg(v);
        if (onItemClickListerer != null) {
            onItemClickListerer.onItemClick(mType, mCurClickPosition);
        }
    }

    private void changeClickBg(View v) {
        if (mLastClickView != null) {
            TextView textView = (TextView) mLastClickView;
            mLastClickView.setBackgroundResource(R.drawable.shape_shop_standard_item_rect_normal_bg);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_normal));
        }
        TextView textView = (TextView) v;
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_btn_blue_bg));
        v.setBackgroundResource(clickSelBgRes);
        mLastClickView = v;
        // Needs an Integer tag, as set by setShopstandardDatalist; a view without one fails when
        // unboxing.
        mCurClickPosition = (int) v.getTag();
    }

    public void setSelItem(int position) {
        // Assumes the children are exactly the added items, so child index equals tag; the
        // position must be in range. The listener is not called.
        changeClickBg(getChildAt(position));
    }

    public void setShopstandardDatalist(List<String> list) {
        // Appends without removing existing items, so a second call adds more and restarts tags at
        // 0.
        for (int i = 0; i < list.size(); i++) {
            TextView tv = getTextView(list.get(i));
            tv.setBackgroundResource(R.drawable.shape_shop_standard_item_rect_normal_bg);
            tv.setTag(i);
            addView(tv);
        }
        requestLayout();
    }

    public String getChooseText() {
        return mLastClickView != null ? ((TextView) mLastClickView).getText().toString() : "";
    }

    public int getmCurClickPosition() {
        return mCurClickPosition;
    }

    public void setOnItemClickListerer(OnItemClickListerer onItemClickListerer) {
        this.onItemClickListerer = onItemClickListerer;
    }

    public interface OnItemClickListerer {
        void onItemClick(int type, int position);
    }
}
