/*
 * Lets the user create or edit a pickup address. If a bean was injected under ACTION_DATA, init
 * fills the fields from it and shows the other title string; otherwise the fields start empty. The
 * area button opens an AreadDialog whose callback writes the chosen text into tvArea. Finish
 * checks every field, copies the text into the bean and passes it to the presenter, and a
 * successful commitResult sets RESULT_OK and closes the screen. The presenter is created in init
 * and released in onDestroy.
 */
package com.gk.xgsport.ui.addnewaddress;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseActivity;
import com.gk.xgsport.base.BindData;
import com.gk.xgsport.ui.addnewaddress.c.IAddNewsTakeGoodsControl;
import com.gk.xgsport.ui.addnewaddress.p.AddNewsTakeGoodsPresenter;
import com.gk.xgsport.ui.commom.address.AccountUserTakeGoodsAddressBean;
import com.gk.xgsport.utils.CommonUtils;
import com.gk.xgsport.widget.T;
import com.gk.xgsport.widget.dialog.AreadDialog;

/**
 * 新增自提地址界面
 */
public class AddNewsTakeGoodsActivity extends BaseActivity
        implements AreadDialog.OnChooseAreaOkListener,
        IAddNewsTakeGoodsControl.AddNewsTakeGoodsV {
    public static final String ACTION_DATA = "ACTION_DATA";
    @BindView(R.id.ly_basae_add_goods_address)
    LinearLayout lyBase;
    @BindView(R.id.activity_add_name_ev)
    EditText evName;
    @BindView(R.id.activity_add_phonenum_ev)
    EditText evPhoneNum;
    @BindView(R.id.activity_add_address_ev)
    EditText evAddress;
    @BindView(R.id.activity_add_area_btn)
    TextView tvArea;
    /**
     * Null means a new address. When it is set, the same object is changed and submitted, so any
     * address id it carries makes the model call the update endpoint instead of insert.
     */
    @BindData(ACTION_DATA)
    AccountUserTakeGoodsAddressBean bean = null;
    private IAddNewsTakeGoodsControl.AddNewsTakeGoodsP presenter;

    @Override
    protected int getContextViewId() {
        return R.layout.activity_add_news_take_goods;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        showBackNavigation();
        lyBase.setBackgroundColor(Color.WHITE);
        String title = null;
        if (bean != null) {
            title = getString(R.string.take_goods_new_write_address_title);
            evName.setText(bean.getName());
            evPhoneNum.setText(bean.getMobile());
            evAddress.setText(bean.getAddress());
            tvArea.setText(bean.getCity());
        } else {
            title = getString(R.string.take_goods_new_address_title);
        }
        setCenterTitle(title);
        // clickFinish calls the presenter without a null check, so it must be created here.
        presenter = new AddNewsTakeGoodsPresenter(this);

    }

    @OnClick(R.id.activity_add_area_btn)
    void clickChooseArea(View view) {
        AreadDialog dialog = AreadDialog.getInstance(
                getString(R.string.dialog_choose_area_title), false);
        dialog.show(getSupportFragmentManager(), "show");
        // The chosen area comes back through onChooseOk on this activity.
        dialog.setOnChooseAreaOkListener(this);

    }

    @OnClick(R.id.activity_add_address_finish_btn)
    void clickFinish(View view) {
        // The check has already shown its own toast, so this returns without one.
        if (checkIsHasNull()) {
            return;
        }
        // The checks trimmed the text, but these reads do not, so surrounding spaces are stored as
        // typed.
        String ename = evName.getText().toString();
        String phoneNum = evPhoneNum.getText().toString();
        String area = tvArea.getText().toString();
        String address = evAddress.getText().toString();
        // A bean created here has no address id, so the model sends it to the insert endpoint.
        if (bean == null) {
            bean = new AccountUserTakeGoodsAddressBean();
        }
        bean.setAddress(address);
        bean.setCity(area);
        bean.setName(ename);
        bean.setMobile(phoneNum);
        presenter.commitTakeGoods(bean);

    }

    /**
     * Returns true at the first failing field, after one toast. The order is name, phone present,
     * phone format, area, address. For example, a name of "  " trims to empty, shows the fill-in
     * toast and returns true without checking the phone.
     */
    private boolean checkIsHasNull() {
        String name = evName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            T.showShort(R.string.add_address_please_write_toast);
            return true;
        }
        String phoneNum = evPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            T.showShort(R.string.add_address_please_write_toast);
            return true;
        }
        if (!CommonUtils.isMobile(phoneNum)) {
            T.showShort(R.string.take_goods_new_address_phone_error);
            return true;
        }

        String tvAreaTxt = tvArea.getText().toString().trim();
        if (TextUtils.isEmpty(tvAreaTxt)) {
            T.showShort(R.string.add_address_please_write_toast);
            return true;
        }

        String address = evAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            T.showShort(R.string.add_address_please_write_toast);
            return true;
        }
        return false;
    }

    @Override
    public void clickCancel() {

    }

    @Override
    public void commitResult(boolean isSuccess) {
        // On failure nothing happens here, so the screen stays open with its entries kept.
        if (isSuccess) {
            setResult(Activity.RESULT_OK);
            onBackPressed();
        }
    }

    @Override
    public void showloading(boolean isshow) {
        showLoadingDialog(isshow);
    }

    @Override
    public void onChooseOk(AccountUserTakeGoodsAddressBean address) {
        // The dialog's address text becomes the area label, and clickFinish later stores that
        // label with setCity.
        tvArea.setText(address.getAddress());
    }

    @Override
    protected void onDestroy() {
        // init may not have run, so the presenter can still be null.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
