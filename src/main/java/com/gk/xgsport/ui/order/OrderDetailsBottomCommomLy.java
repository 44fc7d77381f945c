/*
 * Shows a vertical list of label and value rows. Each MoneyInstructionsBean becomes one inflated
 * row, with the bean's label and money put into the row's two text views. Rows can later be
 * changed by their position through changeContent.
 */
package com.gk.xgsport.ui.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gk.xgsport.R;
import com.gk.xgsport.ui.shop.bean.MoneyInstructionsBean;

import java.util.List;

public class OrderDetailsBottomCommomLy extends LinearLayout {

    private Context mContext;
    public OrderDetailsBottomCommomLy(Context context) {
        super(context);
        init(context);
    }

    public OrderDetailsBottomCommomLy(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderDetailsBottomCommomLy(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        mContext = context;
        setOrientation(VERTICAL);
    }

    /**
     * Appends one row per bean in list order and leaves existing rows in place. List index i
     * matches child position i only when the layout started empty.
     */
    public void setDataList(List<MoneyInstructionsBean> list){
        for (int i =0;i < list.size(); i++){
            addView(list.get(i));
        }
    }

    public void addDataList(MoneyInstructionsBean bean){
        addView(bean);
    }

    /**
     * index counts child rows from the first one added. An out-of-range index gives a null child,
     * and the lookup on it then throws.
     */
    public void changeContent(int index , String content){
        View itemView = getChildAt(index);
        TextView contentTv = itemView.findViewById(R.id.layout_order_details_bottom_content_tv);
        contentTv.setText(content);
    }

    /**
     * The row is inflated with no parent, so its root layout attributes are ignored. The View
     * overload of addView then appends the row at the end.
     */
    private void addView(MoneyInstructionsBean bean){
        View itemView = View.inflate(mContext, R.layout.layout_order_bottom_item , null);
        TextView labelTv = itemView.findViewById(R.id.layout_order_details_bottom_label_tv);
        TextView contentTv = itemView.findViewById(R.id.layout_order_details_bottom_content_tv);
        labelTv.setText(bean.getLabel());
        contentTv.setText(bean.getMoney());
        addView(itemView);
    }
}
