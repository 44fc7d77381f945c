/*
 * Compound view that shows an amount in three text views: a currency sign, the integer part and
 * the decimal part. setText splits a decimal string at the dot and pads the fraction, while the
 * color and size methods style all three parts together.
 */
package com.gk.xgsport.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gk.xgsport.R;

public class MoneyViewLayout extends FrameLayout {

    /**
     * 显示金额的控件
     */
    private TextView tvMark, tvMoney, tvMoneyPoint;
    private Context mContext;
    public MoneyViewLayout(Context context) {
        super(context);
        init(context);
    }

    public MoneyViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MoneyViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflated with no parent and then added, so the inflated layout becomes the single child
        // of this FrameLayout.
        View view = View.inflate(mContext, R.layout.layout_money, null);
        addView(view);
        /**
         * 显示货币符号
         */
        tvMark = view.findViewById(R.id.layout_monet_view_money_mark);
        /**
         * 整数部分
         */
        tvMoney = view.findViewById(R.id.layout_monet_view_money_tv);
        /**
         * 小数部分点和2位
         */
        tvMoneyPoint = view.findViewById(R.id.layout_monet_view_money_point_tv);
    }

    /**
     * 获取传过来的小数 然后展示数据
     */
    public void setText(String money) {
        // Null or empty input leaves every part unchanged, including whatever was shown before.
        if (!TextUtils.isEmpty(money)) {
            //设置货币符号￥
            tvMark.setText("￥");
            // The dot is escaped because split takes a regular expression, where an unescaped dot
            // would match every character.
            String[] arrs = money.split("\\.");
            //设置整数部分
            tvMoney.setText(arrs[0]);
            if (arrs.length == 2) {
                //设置小数部分
                String str = "." + arrs[1];
                // A single fraction digit is padded, so 12.5 shows as 12 and .50; longer fractions
                // are shown unchanged, and 12 with no dot shows .00.
                if (arrs[1].length()==1){
                    str = str+"0";
                }
                tvMoneyPoint.setText(str);
            } else {
                tvMoneyPoint.setText(".00");
            }

        }
    }

    public void setTextColor(int color){
        tvMark.setTextColor(color);
        tvMoney.setTextColor(color);
        tvMoneyPoint.setTextColor(color);
    }

    public void setBlueTextColor(Context context){
        setTextColor(ContextCompat.getColor(mContext,R.color.color_navigation_item_sel));
    }

    public void setBlueTextColor(){
        setTextColor(ContextCompat.getColor(mContext,R.color.color_navigation_item_sel));
    }

    /**
     * The sign and decimals are drawn smaller than the integer part: 10 sp against 15 sp here, and
     * 16 sp against 22 sp in setTextSize22.
     */
    public void setTextSize15(){
        tvMark.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
        tvMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        tvMoneyPoint.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
    }

    public void setTextSize22(){
        tvMark.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        tvMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
        tvMoneyPoint.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
    }
}
