package com.gk.xgsport.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gk.xgsport.R;

/***
 * 区域数据选择
 */

public class AreaChooseDialog extends ShopAddressChooseDialog {

    /**
     * Skips the parent's setup and only binds the frame layout and shows the area title.
     */
    @Override
    protected void onInitDialog(View view, @Nullable Bundle savedInstanceState) {
        mAreaFragment = view.findViewById(R.id.dialog_shop_address_choose_frame_ly);
        ((TextView) view.findViewById(R.id.dialog_shop_address_choose_title_tv)).setText(getString(R.string.dialog_choose_area_title));
    }


}
