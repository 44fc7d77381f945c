package com.gk.xgsport.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import com.gk.xgsport.R;

/***
 * 区域数据选择
 */

public class AreaChooseDialog extends ShopAddressChooseDialog {

    /**
     * Skips the parent's setup and only binds the frame layout.
     */
    @Override
    protected void onInitDialog(View view, @Nullable Bundle savedInstanceState) {
        mAreaFragment = view.findViewById(R.id.dialog_shop_address_choose_frame_ly);
        getString(R.string.dialog_choose_area_title);
    }


}
