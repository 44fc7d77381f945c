/*
 * Fills a network diagnostics page with the device IP address, network type, SIM operator name and
 * the active network's APN, each read once in initialView. NetworkInformation is a shared instance
 * and is handed the fragment's context before it is queried.
 */
package com.gk.xgsport.ui.personal.v;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseFragment;
import com.gk.xgsport.utils.NetworkInformation;

public class MyHttpErrorFragment extends BaseFragment {


    //所有UI
    @BindView(R.id.activity_http_apn)
    TextView tvAPN;
    @BindView(R.id.ly_base_http_error)
    LinearLayout lyBase;
    @BindView(R.id.activity_http_wifi_mode)
    TextView tvHttpMode;
    @BindView(R.id.activity_http_ip)
    TextView tvIP;
    @BindView(R.id.activity_http_manager)
    TextView tvManager;



    public static MyHttpErrorFragment getinstance() {
       MyHttpErrorFragment fragment = new MyHttpErrorFragment();

        return fragment;
    }


    @Override
    public int fragmentView() {
        return R.layout.fragment_http_error_layout;
    }

    @Override
    public void initialView(View view, Bundle savedInstanceState) {

        //设置背景色
        lyBase.setBackgroundColor(Color.WHITE);

        NetworkInformation mNetWork = NetworkInformation.sharedManager();

        // The context must be set before the getters below run.
        mNetWork.setContext(getContext());

        //设置IP
        tvIP.setText(mNetWork.getIPAddress());

        //设置HTTP网络模式
        tvHttpMode.setText(mNetWork.getNetworkType());


        //设置运营商
        TelephonyManager telephonyManager=(TelephonyManager)
                getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        // getSimOperator gives an operator code string that is compared against three fixed
        // groups, each of which sets one operator name. A code in no group leaves tvManager with
        // its layout text.
        String simOperator = telephonyManager.getSimOperator();
        if (simOperator != null) {
            if (simOperator.equals("46000") || simOperator.equals("46002") || simOperator.equals("46007") || simOperator.equals("46004")) {
                //中国移动

                tvManager.setText("\u4e2d\u56fd\u79fb\u52a8");
            } else if (simOperator.equals("46001") || simOperator.equals("46006") || simOperator.equals("46009")) {
                //中国联通

                tvManager.setText("\u4e2d\u56fd\u8054\u901a");
            } else if (simOperator.equals("46003") || simOperator.equals("46005") || simOperator.equals("46011")) {
                //中国电信
                tvManager.setText("\u4e2d\u56fd\u7535\u4fe1");
            }
        }

        //设置APN
        ConnectivityManager connectManager = (ConnectivityManager)
                getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, activeNetInfo is null and the APN label is cleared by setting
        // null; otherwise it shows the network's extra info.
        NetworkInfo activeNetInfo = connectManager.getActiveNetworkInfo();
        String apn = activeNetInfo != null ? activeNetInfo.getExtraInfo() : null;
        tvAPN.setText(apn);

    }
}
