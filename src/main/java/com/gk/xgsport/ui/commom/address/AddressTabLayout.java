/*
 * A tab layout for choosing an address that restyles every tab's custom view whenever a tab is
 * selected. The selected tab gets the selected text color and a visible indicator. The others get
 * the unselected color and a hidden indicator, using colors held by EnhanceTabLayout.
 */
package com.gk.xgsport.ui.commom.address;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.gk.xgsport.R;
import com.gk.xgsport.ui.shop.EnhanceTabLayout;

public class AddressTabLayout extends EnhanceTabLayout{

    public AddressTabLayout(@NonNull Context context) {
        super(context);
    }

    public AddressTabLayout(@NonNull Context context,
                                          @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AddressTabLayout(@NonNull Context context,
                                          @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onTabSel(Tab tab) {
        int count = getTabCount();
        for (int i = 0; i < count; i++) {
            Tab temp = getTabAt(i);
            View tabView = temp.getCustomView();
            // Returns at the first tab that has no custom view, leaving that tab and all later
            // tabs unstyled.
            if (tabView == null) {
                return;
            }
            TextView textView = tabView.findViewById(R.id.tab_item_text);
            View indicatorView = tabView.findViewById(R.id.tab_item_indicator);
            if (i == tab.getPosition()) {
                textView.setTextColor(mTvSelColor);
                indicatorView.setVisibility(VISIBLE);

                // Both branches set 16sp, so selection shows only through color and the indicator.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            } else {
                textView.setTextColor(mTvUnSelColor);
                // INVISIBLE keeps the indicator's space, so the tab's layout does not shift when
                // selection moves.
                indicatorView.setVisibility(INVISIBLE);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        }
    }
}
