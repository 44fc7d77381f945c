package com.gk.xgsport.ui.addnewaddress.p;

import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.addnewaddress.c.IAddressAreaControl;
import com.gk.xgsport.ui.addnewaddress.m.AddressAreaModel;
import com.gk.xgsport.ui.commom.address.AddressBean;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the areas of one level of the area picker; the view gets null when the request fails.
 */
public class AddressAreaP implements IAddressAreaControl.IAddressAreaP {
    private IAddressAreaControl.IAddressAreaV view;
    private IAddressAreaControl.IAddressAreaM model;

    public AddressAreaP(IAddressAreaControl.IAddressAreaV view) {
        this.view = view;
        model = new AddressAreaModel();
    }

    @Override
    public void getAreaList(String currentCode, int layer) {
        view.showloading(true);
        model.requestArea(currentCode, layer, new JsonCallBack<List<AddressBean>>() {
            @Override
            public void onSuccess(ExtraData data, List<AddressBean> list) {
                // An empty list stands in for a null body, so only a failure reaches the view as
                // null.
                view.setAreaList(list == null ? new ArrayList<AddressBean>() : list);
            }

            @Override
            protected void onError(boolean isFromNet) {
                super.onError(isFromNet);
                view.setAreaList(null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showloading(false);
            }
        });
    }

    @Override
    public void onDestroy() {
        OkGo.getInstance().cancelTag(model);
    }
}
