/*
 * Lays out a grid of clickable icon-and-label cells, four per row, each a square one quarter of
 * the view's measured width. setListItemBeans inflates one child per bean and tags its clickable
 * area with the bean's index. measureDimension derives the cell size and total height from the width
 * and the item count, and onLayout places the children row by row. A click reports the label
 * position set by setmLabelPosition together with the tapped index.
 */
package com.gk.xgsport.ui.personal.v;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gk.xgsport.R;
import com.gk.xgsport.ui.personal.bean.PersonalMainListItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人资料首页item
 */

public class PersonalMainListItemLayout extends ViewGroup implements View.OnClickListener {


    private Context mContext;
    /**
     * Columns per row, and also the divisor that turns the measured width into the cell size.
     */
    private int mItemCount = 4;//默认一行4列
    /**
     * Side of each square cell in pixels. Every measureDimension call recomputes it from the measured
     * width, and it is 0 until the first call.
     */
    private int mItemWidthAndHeight = 0;//item的长宽
    private List<PersonalMainListItemBean.PersonalMainListItemContentBean> listItemBeans = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * Passed back unchanged with every click, so one listener can tell several grids apart.
     */
    private int mLabelPosition = 0;

    public PersonalMainListItemLayout(Context context) {
        super(context);
        init(context);
    }

    public PersonalMainListItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PersonalMainListItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
    }

    public void setmLabelPosition(int mLabelPosition) {
        this.mLabelPosition = mLabelPosition;
    }

    public void setListItemBeans(List<PersonalMainListItemBean.PersonalMainListItemContentBean> listItemBeans) {

        // An empty list is ignored and the previous items stay. New children are appended to any
        // already present.
        if (listItemBeans.size() == 0) return;
        this.listItemBeans = listItemBeans;

        for (int i = 0; i < listItemBeans.size(); i++) {
            PersonalMainListItemBean.PersonalMainListItemContentBean contentBean = listItemBeans.get(i);

            View childView = getChildView(i, contentBean.getItemText(), contentBean.getItemImgSrc());

            addView(childView);
        }

        measureDimension();
    }

    private View getChildView(int i, String itemText, int itemImgSrc) {
        View view = View.inflate(mContext, R.layout.layout_personal_main_list_item, null);

        TextView itemTv = view.findViewById(R.id.personal_main_home_item_tv);
        ImageView itemImg = view.findViewById(R.id.personal_main_home_item_img);
        LinearLayout baseLy = view.findViewById(R.id.personal_main_home_item_base_ly);
        // The index tag is what onClick reads back as the position.
        baseLy.setTag(i);
        baseLy.setOnClickListener(this);
        itemTv.setText(itemText);
        itemImg.setImageResource(itemImgSrc);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();

        // The view is inflated with no parent, so it has no layout params yet. New ones are made
        // with the current cell size, which is 0 before the first measure.
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(mItemWidthAndHeight, mItemWidthAndHeight);

        }
        view.setLayoutParams(layoutParams);

        return view;
    }


    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Margin params are used because onLayout reads topMargin from each child.
        return new MarginLayoutParams(getContext(), attrs);
    }


    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            // Children are sized exactly to the cell value from the previous measureDimension call;
            // measureDimension recomputes it right after.
            int cellSpec = MeasureSpec.makeMeasureSpec(mItemWidthAndHeight, MeasureSpec.EXACTLY);
            v.measure(cellSpec, cellSpec);
        }

        measureDimension();

    }

    private void measureDimension() {
        // With a measured width of 1080, the cell is 270. Four or fewer items give a height of
        // 270. Six items give one full row plus a partial one, 540. Eight items give exactly two
        // rows, also 540.
        mItemWidthAndHeight = getMeasuredWidth() / mItemCount;
        int height = 0;
        if (listItemBeans.size() <= mItemCount) {
            height = mItemWidthAndHeight;
        } else {
            int row = listItemBeans.size() / mItemCount;
            int left = listItemBeans.size() % mItemCount;
            height = row * mItemWidthAndHeight;
            // an extra row only for a partly filled last row
            if (left > 0) height += mItemWidthAndHeight;
        }
        // The new height goes into the layout params as well as into the measured size, so the
        // parent sees the full grid height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(getWidth(), height);
        }
        layoutParams.height = height;
        layoutParams.weight = getMeasuredWidth();
        setLayoutParams(layoutParams);
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // Children are counted from the bean list, so that list must match the number of views
        // that were added.
        int cCount = listItemBeans.size();

        int top = 0;

        // Example with 4 columns and a 270 cell: top moves down one row at index 4, so index 5
        // gets column 1 and spans x 270 to 540 at top 270.
        for (int i = 0; i < cCount; i++) {
            int column = i;
            if (i > 0) {
                column = i % mItemCount;
                if (column == 0) {
                    top += mItemWidthAndHeight;
                }
            }
            View child = getChildAt(i);

            MarginLayoutParams cParams = (MarginLayoutParams) child
                    .getLayoutParams();

            int cl = column * mItemWidthAndHeight;
            int ct = top + cParams.topMargin;
            int cr = cl + mItemWidthAndHeight;
            int cb = ct + mItemWidthAndHeight;

            child.layout(cl, ct, cr, cb);
        }
    }

    @Override
    public void onClick(View v) {

        // Requires setOnItemClickListener to have been called before the first click.
        int position = (int) v.getTag();

        onItemClickListener.onItemClickListener(mLabelPosition, position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(int labelPosition, int position);
    }
}
