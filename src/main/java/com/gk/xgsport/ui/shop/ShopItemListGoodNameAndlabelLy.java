/*
 * Shows a product name with an optional short label placed before it. The label is cut to eight
 * characters, and the name in the first name view is prefixed with full-width spaces sized to the
 * label, so the name starts after it. Every constructor calls init, which inflates the layout and
 * looks up the views once; setText can then be called again for each item.
 */
package com.gk.xgsport.ui.shop;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gk.xgsport.R;

public class ShopItemListGoodNameAndlabelLy extends RelativeLayout {

    private String mText = "";
    private Context context;

    private TextView tvLabel;
    private TextView tvName1;
    private TextView tvName2;

    public ShopItemListGoodNameAndlabelLy(Context context) {
        super(context);
        init(context);
    }

    public ShopItemListGoodNameAndlabelLy(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShopItemListGoodNameAndlabelLy(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.layout_shop_item_list_goods_name_and_label, null);
        addView(view);

        tvLabel = view.findViewById(R.id.shop_list_item_label_tv);
        tvName1 = view.findViewById(R.id.shop_list_item_name1_tv);
        tvName2 = view.findViewById(R.id.shop_list_item_name2_tv);

    }

    public void setText(String name, String label) {

        String fontLabel = "";

        if (TextUtils.isEmpty(label)) {
            tvLabel.setVisibility(GONE);
        } else {
            // For example, "Sale price now" (14 characters) is shown as "Sale pri".
            if (label.length() > 8) {
                fontLabel = label.substring(0, 8);
            } else {
                fontLabel = label;
            }

            tvLabel.setVisibility(VISIBLE);
            tvLabel.setText(fontLabel);
        }

        // Pad the name with full-width spaces so it starts after the label
        String blank = "";
        if (!TextUtils.isEmpty(fontLabel)) {
            // For example, an 8-character label gives 8 / 1.4 = 5.71, cut to 5, plus 1, so six
            // full-width spaces; 2 characters give two; only a 1-character label gives d = 1,
            // which takes one full-width space and one narrower one.
            int d = (int) (fontLabel.length() / 1.4) + 1;
            if (d < 2) {
                blank = "\u3000\u2000";
            } else {
                for (int i = 0; i < d; i++) {
                    blank = blank + "\u3000";
                }
            }
        }

        tvName1.setText(blank + name);
    }
}
