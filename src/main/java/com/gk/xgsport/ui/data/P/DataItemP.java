/*
 * Presenter for a data list screen: it supplies seven tab labels from string resources and, for a
 * ball type and a tab label, loads a list of DateItemBean into the view. Football labels go to a
 * built-in list, the international request or a per-name request, and any other ball type takes
 * the basketball request. Each network result reaches the view through setDataList, then
 * onLoadFinish, and onDestroy cancels pending requests tagged with the model.
 */
package com.gk.xgsport.ui.data.P;

import android.content.Context;

import com.gk.xgsport.R;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.data.bean.DateItemBean;
import com.gk.xgsport.ui.data.c.IDataItemControl;
import com.gk.xgsport.ui.data.m.DataModel;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据 item 中的 P
 *
 */
public class DataItemP implements IDataItemControl.P {
    private Context context;
    private IDataItemControl.IDataV view;
    private IDataItemControl.IDataM model;

    public DataItemP(Context context, IDataItemControl.IDataV view) {
        this.context = context;
        this.view = view;
        // The model is created here rather than passed in, and onDestroy cancels requests by this
        // same instance as tag.
        this.model = new DataModel();
    }

    @Override
    public List<String> getItemTabData(int type) {
        // Returns the same seven labels for any type value; their order matters because
        // requestFootBallData compares the league name against the first and second labels.
        List<String> data = new ArrayList<>();
        data.add(context.getString(R.string.data_tab_1_item_tab_1_txt));
        data.add(context.getString(R.string.data_tab_1_item_tab_2_txt));
        data.add(context.getString(R.string.data_tab_1_item_tab_3_txt));
        data.add(context.getString(R.string.data_tab_1_item_tab_4_txt));
        data.add(context.getString(R.string.data_tab_1_item_tab_5_txt));
        data.add(context.getString(R.string.data_tab_1_item_tab_6_txt));
        data.add(context.getString(R.string.data_tab_1_item_tab_7_txt));
        return data;
    }

    @Override
    public void requestDataList(int ballType, String leagueName) {
        // Type 0 is football; every other value, negative included, takes the basketball request.
        if (ballType == 0) {
            requestFootBallData(leagueName);
        } else {
            model.requestBasketBallDataList(leagueName, new JsonCallBack<List<DateItemBean>>() {
                @Override
                public void onSuccess(ExtraData response, List<DateItemBean> data) {
                    // A null payload becomes an empty list, while onError passes null, so the view
                    // can tell an empty result from a failure.
                    view.setDataList(data == null ? new ArrayList<DateItemBean>() : data);
                }

                @Override
                protected void onError(boolean isFromNet) {
                    super.onError(isFromNet);
                    view.setDataList(null);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    view.onLoadFinish();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Cancels pending OkGo requests registered under the model instance as their tag.
        OkGo.getInstance().cancelTag(model);
    }

    /**
     * 请求足球的数据
     *
     * @param leagueName
     */
    private void requestFootBallData(String leagueName) {
        JsonCallBack<List<DateItemBean>> callBack = new JsonCallBack<List<DateItemBean>>() {
            @Override
            public void onSuccess(ExtraData response, List<DateItemBean> data) {
                // 排除第一个名为 NBA 的条目
                if (null != data) {
                    // Removing inside the loop works only because break leaves straight after, so
                    // the index shift from remove is never seen; the list is changed in place
                    // before it reaches the view.
                    for (int i = 0; i < data.size(); i++) {
                        if ("NBA".equals(data.get(i).getItemName())) {
                            data.remove(i);
                            break;
                        }
                    }
                }
                view.setDataList(data == null ? new ArrayList<DateItemBean>() : data);
            }

            @Override
            protected void onError(boolean isFromNet) {
                super.onError(isFromNet);
                view.setDataList(null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.onLoadFinish();
            }
        };
        // The first tab label needs no request: the built-in list is set and onLoadFinish is
        // called directly, since no callback will run to do it.
        if (context.getString(R.string.data_tab_1_item_tab_1_txt).equals(leagueName)) {
            view.setDataList(getHostFootBallData());
            view.onLoadFinish();
        } else if (context.getString(R.string.data_tab_1_item_tab_2_txt).equals(leagueName)) {
            model.requestFootBallInternationalDataList(callBack);
        } else {
            // 排除‘赛事’
            String[] nameArr = leagueName.split("赛事");
            // Only the text before the first 赛事 is sent, so a label X赛事 becomes X, and a label
            // without that word is sent unchanged.
            model.requestFootBallOtherItemDataList(nameArr[0], callBack);
        }
    }


    /**
     * 主要联赛数据
     *
     * @return
     */
    private List<DateItemBean> getHostFootBallData() {
        // Fixed list of ten leagues, each with an id, a name and a local icon resource, which the
        // adapter shows when the bean's image URL is empty; the one bean variable is reassigned
        // after each add, so every entry is a separate object.
        List<DateItemBean> data = new ArrayList<>();
        DateItemBean bean = new DateItemBean();
        bean.setId("data.leisu.com/zuqiu-8850");
        bean.setName("韩k联");
        bean.setResIc(R.mipmap.ic_football_host_hkl);

        data.add(bean);
        bean = new DateItemBean();
        bean.setId("data.leisu.com/zuqiu-8851");
        bean.setName("日职联");
        bean.setResIc(R.mipmap.ic_football_host_rzl);
        data.add(bean);
        bean = new DateItemBean();
        bean.setId("data.leisu.com/zuqiu-8547");
        bean.setName("西甲");
        bean.setResIc(R.mipmap.ic_football_host_xj);
        data.add(bean);
        bean = new DateItemBean();
        bean.setId("data.leisu.com/zuqiu-8424");
        bean.setName("法甲");
        bean.setResIc(R.mipmap.ic_football_host_fj);
        data.add(bean);
        bean = new DateItemBean();
        bean.setId("data.leisu.com/zuqiu-8457");
        bean.setName("德甲");
        bean.setResIc(R.mipmap.ic_football_host_dj);
        data.add(bean);
        bean = new DateItemBean();
        bean.setId("data.leisu.com/zuqiu-8560");
        bean.setName("意甲");
        bean.setResIc(R.mipmap.ic_football_host_yj);
        data.add(bean);
        bean = new DateItemBean();
        bean.setId("data.leisu.com/zuqiu-8872");
        bean.setName("中超");
        bean.setResIc(R.mipmap.ic_football_host_zc);
        data.add(bean);
        bean = new DateItemBean();
        bean.setId("data.leisu.com/zuqiu-8905");
        bean.setName("巴甲");
        bean.setResIc(R.mipmap.ic_football_host_bj);
        data.add(bean);
        bean = new DateItemBean();
        bean.setId("data.leisu.com/zuqiu-8433");
        bean.setName("英超");
        bean.setResIc(R.mipmap.ic_football_host_yc);
        data.add(bean);
        bean = new DateItemBean();
        bean.setId("data.leisu.com/zuqiu-8556");
        bean.setName("阿甲");
        bean.setResIc(R.mipmap.ic_football_host_aj);
        data.add(bean);
        return data;
    }
}
