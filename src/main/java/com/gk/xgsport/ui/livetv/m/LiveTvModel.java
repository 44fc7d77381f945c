/*
 * Sends POST requests to the app's own backend for the basketball and football live lists, the
 * lottery schedules and the scores. Each path is expanded by API.getRequest. Each method only sets
 * its parameters, tags the request with this model and passes it to the caller's callback. That
 * callback's generic type decides how the response body is converted, so this class does no
 * parsing, sorting or error handling of its own.
 */
package com.gk.xgsport.ui.livetv.m;

import com.gk.xgsport.net.API;
import com.gk.xgsport.ui.livetv.bean.LiveItemListBean;
import com.gk.xgsport.ui.livetv.c.ILiveTvControl;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.util.HashMap;
import java.util.List;

public class LiveTvModel implements ILiveTvControl.ILiveTvM {

    @Override
    public void requestBasketBallScoreDatalist(AbsCallback<HashMap<String, LiveItemListBean.CompetitionBasketBallScore>> callback) {
        // Takes no parameters. The callback's type expects a map from string keys to basketball
        // score objects rather than a list.
        OkGo.<HashMap<String, LiveItemListBean.CompetitionBasketBallScore>>post(API.getRequest("/rest/news/broadcast/scores"))
                .tag(this)
                .execute(callback);
    }

    @Override
    public void requestBasketBallDataList(AbsCallback<List<LiveItemListBean>> callback) {
        // Besides the backend path, this request sends a third-party feed address as the "url"
        // parameter for the server to use.
        OkGo.<List<LiveItemListBean>>post(API.getRequest("/rest/news/broadcast//basketballMatchInTimes"))
                .params("url", "http://feed.sportsdt.com/basketball/?from=caimi&type=getlivegame")
                .tag(this)
                .execute(callback);
    }

    @Override
    public void requestBasketBallJcDataList(String date, AbsCallback<List<LiveItemListBean>> callback) {
        // The date string is passed on unchanged. Its format is whatever the caller built, and it
        // is not checked here.
        OkGo.<List<LiveItemListBean>>post(API.getRequest("/rest/news/broadcast/competitionLotterySchedule"))
                .params("date", date)
                .tag(this)
                .execute(callback);
    }

    @Override
    public void requestFootBallDataList(String date, AbsCallback<List<LiveItemListBean>> callback) {
        OkGo.<List<LiveItemListBean>>post(API.getRequest("/rest/news/Football/FootballShData"))
                .params("date", date)
                .tag(this)
                .execute(callback);
    }

    @Override
    public void requestFootBallDataJcList(String date, AbsCallback<List<LiveItemListBean>> callback) {
        OkGo.<List<LiveItemListBean>>post(API.getRequest("/rest/news/Football/competitionLotteryScheduleFootba"))
                .params("date", date)
                .tag(this)
                .execute(callback);
    }

    /**
     * The two football lists that follow are selected by a "degree" string, not by a date.
     */
    @Override
    public void requestFootBallDataBdList(String degree, AbsCallback<List<LiveItemListBean>> callback) {
        OkGo.<List<LiveItemListBean>>post(API.getRequest("/rest/news/Football/beijingRace"))
                .params("degree", degree)
                .tag(this)
                .execute(callback);
    }

    @Override
    public void requestFootBallDataZcList(String degree, AbsCallback<List<LiveItemListBean>> callback) {
        OkGo.<List<LiveItemListBean>>post(API.getRequest("/rest/news/Football/theOutcomeColor"))
                .params("degree", degree)
                .tag(this)
                .execute(callback);
    }
}
