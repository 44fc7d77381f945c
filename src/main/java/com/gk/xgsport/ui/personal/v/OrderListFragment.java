/*
 * Shows one tab of the user's order list and drives the action button each row offers. On the
 * first lazy load it picks a status label from mSelType. Only when an account exists does it
 * create the list, order-state and pay presenters and start a refresh. Pages come back through
 * setOrderList and are also kept in mDataList, so a later lazyLoad can refill the adapter without
 * a new request. Paying a pending order takes three steps: the list presenter fetches a new order
 * number, the pay presenter returns a payment page, and PayResultActivity opens. Screens opened
 * with request codes 17 and 18 trigger a full reload when they return RESULT_OK.
 */
package com.gk.xgsport.ui.personal.v;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseRecyclerAdapter;
import com.gk.xgsport.base.BaselistFragment;
import com.gk.xgsport.base.BindData;
import com.gk.xgsport.ui.commom.Account;
import com.gk.xgsport.ui.commom.AccountManager;
import com.gk.xgsport.ui.commom.pay.PayResultActivity;
import com.gk.xgsport.ui.commom.pay.c.IPayControl;
import com.gk.xgsport.ui.commom.pay.p.PayPresenter;
import com.gk.xgsport.ui.order.OrderStateActivity;
import com.gk.xgsport.ui.order.c.IOrderStateControl;
import com.gk.xgsport.ui.order.p.OrderStateChangeP;
import com.gk.xgsport.ui.personal.adapter.MyOrderListAdapter;
import com.gk.xgsport.ui.personal.bean.MyOrderListBean;
import com.gk.xgsport.ui.personal.c.IOrderListControl;
import com.gk.xgsport.ui.personal.p.OrderListP;
import com.gk.xgsport.ui.shop.bean.OrderConfirmBean;
import com.gk.xgsport.ui.shop.v.ShopConfirmActivity;
import com.gk.xgsport.ui.shop.v.ShopITemDetailsActivity;
import com.gk.xgsport.utils.CommonUtils;
import com.gk.xgsport.widget.T;
import com.gk.xgsport.widget.list.ListRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListFragment extends BaselistFragment
        implements IOrderListControl.OrderListV, MyOrderListAdapter.ICallBackOrderChange
        , IOrderStateControl.IOrderV, IPayControl.PayV {


    private IOrderListControl.OrderListP presenter;
    private MyOrderListAdapter myOrderListAdapter;
    /**
     * Tab index 0 to 4, stored under the same key that getinstance puts in the arguments. lazyLoad
     * turns it into the status label the list presenter receives.
     */
    @BindData(MyOrderFragment.ACTION_SEL_TYPE)
    int mSelType = 0;
    /**
     * Adapter position of the row whose pay action started the order-number request.
     * setOrderNewOrderNum has no position parameter, so it reads the row back from here.
     */
    private int mClickPosition = 0;
    private IOrderStateControl.IOrderP orderStateP;
    private IPayControl.PayP payP;
    /**
     * Every row loaded so far, kept beside the adapter's own list so that a repeated lazyLoad can
     * rebuild the view from memory. onRefresh empties it.
     */
    List<MyOrderListBean> mDataList = new ArrayList<>();
    /**
     * Parent fragment that is told to reload after a successful take-goods commit. If it is null,
     * that step is skipped.
     */
    private MyOrderFragment myOrderFragment;

    /**
     * Stores the tab index in the arguments bundle under ACTION_SEL_TYPE, so the value survives
     * fragment recreation.
     */
    public static OrderListFragment getinstance(int selType) {
        OrderListFragment orderListFragment = new OrderListFragment();
        Bundle b = new Bundle();
        b.putInt(MyOrderFragment.ACTION_SEL_TYPE, selType);
        orderListFragment.setArguments(b);
        return orderListFragment;
    }

    @Override
    public void initialView(View view, Bundle savedInstanceState) {

        super.initialView(view, savedInstanceState);

        listRecyclerView.setDivider(null, 0);
        listRecyclerView.setBackgroundColor(Color.WHITE);
        // myOrderListAdapter is assigned in getAdapter, so that call must already have happened by
        // this point.
        myOrderListAdapter.setiCallBackOrderChange(this);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();

        // Data already loaded: the adapter is cleared and refilled from the cached list instead of
        // asking the server again.
        if (mDataList.size() > 0) {
            myOrderListAdapter.clearData();
            myOrderListAdapter.notifyDataSetChanged();
            myOrderListAdapter.setData(mDataList);
            myOrderListAdapter.notifyDataSetChanged();
        } else {
            String selType = "";
            // An index outside 0..4 leaves selType empty, and that empty label is what OrderListP
            // receives.
            switch (mSelType) {
                case 0:
                    selType = getString(R.string.order_tab_txt_1);
                    break;
                case 1:
                    selType = getString(R.string.order_tab_txt_2);
                    break;
                case 2:
                    selType = getString(R.string.order_tab_txt_3);
                    break;
                case 3:
                    selType = getString(R.string.order_tab_txt_4);
                    break;
                case 4:
                    selType = getString(R.string.order_tab_txt_5);
                    break;
            }

            // Presenters are created only for a signed-in user. Without an account they all stay
            // null, the empty-state view appears and refreshing is switched off through
            // setRefreshEnable(false, false).
            if (AccountManager.getAccount() != null) {
                presenter = new OrderListP(this, selType);
                orderStateP = new OrderStateChangeP(this);
                refreshSlideLayout.performRefresh();
                payP = new PayPresenter(this);
            } else {
                showNoData();

                setRefreshEnable(false, false);
            }
        }

    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        myOrderListAdapter = new MyOrderListAdapter();
        return myOrderListAdapter;
    }

    public void setMyOrderFragment(MyOrderFragment myOrderFragment) {
        this.myOrderFragment = myOrderFragment;
    }

    private void showNoData() {
        showNoDataLy(getString(R.string.order_nodata_hint), R.mipmap.ic_order_no_data);
    }

    @Override
    public void onItemClick(ListRecyclerView.BaseAdapter adapter, View view, int position, long id) {

        super.onItemClick(adapter, view, position, id);
        Intent intent = new Intent(getContext(), OrderStateActivity.class);

        intent.putExtra(OrderStateActivity.ACTION_ORDER_ID, myOrderListAdapter.getItem(position).getOrderId());
        intent.putExtra(OrderStateActivity.ACTION_ORDER_STATE, myOrderListAdapter.getItem(position).getOrderStatus());
        intent.putExtra(OrderStateActivity.ACTION_GOODS_REAL, myOrderListAdapter.getItem(position).getGoodsType());

        // Request code 18. onActivityResult reloads the list when this screen returns RESULT_OK.
        startActivityForResult(intent, 18);
    }


    @Override
    public void onRefresh() {

        super.onRefresh();
        // Both lists are emptied before the request so that the first page replaces the old rows
        // rather than being appended to them.
        mDataList.clear();
        myOrderListAdapter.clearData();
        myOrderListAdapter.notifyDataSetChanged();
        presenter.onRefresh();


    }

    @Override
    public void onLoadingMore() {

        super.onLoadingMore();
        presenter.onLoadMore();
    }

    @Override
    public void setOrderList(List<MyOrderListBean> list) {
        // A null or empty page switches refreshing off either way. The empty-state view appears
        // only when the adapter holds no rows at all, so a later empty page keeps the rows already
        // shown.
        if (list == null || list.size() == 0) {
            if (myOrderListAdapter.getData().size() == 0) {
                showNoData();
            }
            setRefreshEnable(false, false);
        } else {
            hideNoDataLy();
            // New rows go into both the cache and the adapter's own list, which is changed in
            // place, so the two stay in step.
            mDataList.addAll(list);
            myOrderListAdapter.getData().addAll(list);
            myOrderListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadFinish() {

        setLoadComplete();
    }

    @Override
    public void onNoMoreDataLoad() {

        T.showShort(R.string.no_more_data);
    }

    @Override
    public void setTakeGoodsOrderResult(boolean flag) {

        T.showShort(flag ? R.string.commit_success : R.string.commit_fail);
        // The toast is always shown, but only a successful commit asks the parent fragment to
        // refresh its finished-order list.
        if (flag && myOrderFragment != null) {
            myOrderFragment.onTakeGoodsSuccessToRefreshFinishOrderList();
        }
    }


    @Override
    public void onDestroyView() {
        // Each presenter is released only if lazyLoad created it; with no account all three are
        // null.
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (orderStateP != null) {
            orderStateP.onDestroy();
        }


        if (payP != null) {
            payP.onDestroy();
        }

        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only request 17 (payment) and request 18 (order details) returning RESULT_OK re-enable
        // refresh and reload from page one. Request 15 from buy-again is not acted on here.
        if (Activity.RESULT_OK != resultCode) return;

        if (requestCode == 18 || requestCode == 17) {
            setRefreshEnable(true, true);
            onRefresh();
        }
    }

    @Override
    public void clickOrderStateChange(int position) {
        MyOrderListBean myOrderListBean = myOrderListAdapter.getItem(position);
        // The row's status text is matched against the tab labels. The second label starts
        // payment, the third confirms receipt, and the fourth and fifth buy again. Any other
        // status does nothing.
        if (getString(R.string.order_tab_txt_2).equals(myOrderListBean.getOrderStatus())) {//待付款
            mClickPosition = position;
            presenter.getOrderNewOrderNum(myOrderListAdapter.getItem(position).getOrderNumber());//获取生成新订单号
        } else if (getString(R.string.order_tab_txt_3).equals(myOrderListBean.getOrderStatus())) { //确认收货
            startOkTakeGoods(myOrderListBean);
        } else if (getString(R.string.order_tab_txt_4).equals(myOrderListBean.getOrderStatus())
                || getString(R.string.order_tab_txt_5).equals(myOrderListBean.getOrderStatus())) {//再次购买
            startBuyAgain(myOrderListBean);
        }
    }

    private void startPay(MyOrderListBean myOrderListBean) {

        OrderConfirmBean orderConfirmBean = new OrderConfirmBean();

        orderConfirmBean.setAddressId(myOrderListBean.getAddressId());
        orderConfirmBean.setGmtCreate(myOrderListBean.getGmtCreate());
        orderConfirmBean.setOrderNumber(myOrderListBean.getOrderNumber());
        // Float.valueOf throws NumberFormatException if the pay price string is not a number.
        orderConfirmBean.setGoodsPrice(Float.valueOf(myOrderListBean.getPayPrice()));

        Intent intent = new Intent(getContext(), ShopConfirmActivity.class);
        intent.putExtra(ShopConfirmActivity.ACTION_ORDER_BEAN, orderConfirmBean);
        // Request 17 is shared with the pay result screen; either one returning RESULT_OK reloads
        // the list.
        startActivityForResult(intent, 17);
    }

    private void startOkTakeGoods(MyOrderListBean myOrderListBean) {

        orderStateP.commitTakeGoods(myOrderListBean.getOrderId());
    }

    private void startBuyAgain(MyOrderListBean myOrderListBean) {

        String goodsId = myOrderListBean.getGoodsId();
        Intent intent = new Intent(getActivity(), ShopITemDetailsActivity.class);
        intent.putExtra(ShopITemDetailsActivity.ACTION_SHOP_ITEM_ID, goodsId);

        String remarks = myOrderListBean.getRemarks();

        // Remarks are split on single spaces. A non-blank word at index 0 gets a comma and two
        // spaces after it, and later non-blank words are appended with no separator. For example,
        // "Red  XL" splits into ["Red", "", "XL"] and gives "Red,  XL". Without remarks, no color
        // or standard extra is sent.
        if (!TextUtils.isEmpty(remarks)) {
            String[] arr = remarks.split(" ");
            String rs = "";
            for (int i = 0; i < arr.length; i++) {
                if (!TextUtils.isEmpty(arr[i])) {
                    if (i == 0)
                        rs = arr[i] + ",  ";
                    else
                        rs += arr[i];
                }
            }
            intent.putExtra(ShopITemDetailsActivity.ACTION_SHOP_ITEM_COLOR_STANDARD, rs);
        }
        startActivityForResult(intent, 15);
    }


    @Override
    public void showloading(boolean flag) {

        showLoadDialog(flag);
    }

    @Override
    public void commitTakeGoodsResult(boolean flag) {
        if (flag) {
            T.showShort(R.string.order_take_goods_success);
            onRefresh();
            if (myOrderFragment != null) myOrderFragment.onTakeGoodsSuccessToRefreshFinishOrderList();
        } else {
            T.showShort(R.string.commit_fail);
        }
    }

    @Override
    public void setOrderNewOrderNum(String orderNumber) {
        // Without a new order number, payment cannot start, so the user only sees a toast.
        if (TextUtils.isEmpty(orderNumber)) {
            T.showShort(R.string.order_number_get_fail);
            return;
        }

        // The saved row gets the new number in place. mBean carries the order details on to
        // setPayResultHtml, which hands them to PayResultActivity.
        MyOrderListBean myOrderListBean = myOrderListAdapter.getItem(mClickPosition);
        myOrderListBean.setOrderNumber(orderNumber);
        // 开始付款
        mBean = new OrderConfirmBean();
        mBean.setOrderNumber(orderNumber);
        mBean.setOrderId(myOrderListBean.getOrderId());
        mBean.setOrderStatus(myOrderListBean.getOrderStatus());
        mBean.setGoodsType(myOrderListBean.getGoodsType());
        // The pay price string is parsed to a float and formatted by
        // CommonUtils.getFloatLastTwoPoint for the amount field. A non-numeric price throws here,
        // before any request is made.
        String amount = CommonUtils.getFloatLastTwoPoint(Float.valueOf(myOrderListBean.getPayPrice()));
        Map<String, String> maps = new HashMap<>();
        maps.put("userId", Account.getAccount().getId());
        maps.put("orderNo", orderNumber);
        maps.put("goodsName", myOrderListBean.getGoodsName());
        maps.put("amount", amount);
        maps.put("userName", "张三");
        maps.put("userCard", "110101199001010000");
        maps.put("userPhone", "13800000000");
        maps.put("payerIp", "127.0.0.1");
        maps.put("goodsInfo", myOrderListBean.getGoodsName());
        maps.put("goodsId", myOrderListBean.getGoodsId());
        maps.put("color", myOrderListBean.getColor());
        maps.put("specifications", myOrderListBean.getSpecifications());

        // payP was built with this fragment as its PayV, so its reply returns through callbacks
        // such as setPayResultHtml.
        payP.commitPay(maps);

    }

    /**
     * Set by setOrderNewOrderNum and read by setPayResultHtml; it is null until a new order number
     * has arrived.
     */
    OrderConfirmBean mBean = null;

    @Override
    public void setPayResultHtml(String html) {
        if (TextUtils.isEmpty(html)) {
            T.showShort(R.string.order_pay_msg_fail);
            return;
        }
        // Only values beginning with "http" pass, which also covers "https". Any other text counts
        // as a failed payment request.
        if (!TextUtils.isEmpty(html) && !html.startsWith("http") && !html.startsWith("https")) {
            T.showShort(R.string.order_pay_msg_fail);
            return;
        }
        Intent intent = new Intent(getContext(), PayResultActivity.class);
        intent.putExtra(PayResultActivity.HTML_PAY_DATA, html);
        intent.putExtra(PayResultActivity.HTML_PAY_BEAN, mBean);
        // Same request code as ShopConfirmActivity, so a RESULT_OK from the payment screen also
        // reloads the list.
        startActivityForResult(intent, 17);
    }


}
