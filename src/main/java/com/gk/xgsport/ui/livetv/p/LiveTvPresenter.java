/*
 * Drives a live-match list screen. It picks one of six request methods from a sport and tab
 * selection, parses each JSON reply into LiveItemListBean entries, sorts them by game date and
 * passes them to the view with the index of the first match of today and a today-related count.
 * The two live parses fill mLiveDataMap keyed by match id, and the four collection requests build
 * their lists only from entries already in that map, so a live request must have succeeded before
 * a collection tab shows anything. Basketball live data takes a second request that merges scores
 * into the parsed entries before display. mTodayTotalNum is shared state that every parse writes
 * and every success handler reads.
 */
package com.gk.xgsport.ui.livetv.p;

import com.gk.xgsport.ui.livetv.bean.LiveItemListBean;
import com.gk.xgsport.ui.livetv.c.ILiveTvControl;
import com.gk.xgsport.ui.livetv.m.LiveTvModel;
import com.gk.xgsport.utils.TimeFormat;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the presenter side of ILiveTvControl; it creates its own LiveTvModel and keeps the
 * view passed in, and all view updates go through setLiveData and loadFinish.
 */
public class LiveTvPresenter implements ILiveTvControl.ILiveTvP {

    /**
     * Today-count whose meaning depends on which parse ran last: the football live parse stores
     * the number of today matches, the basketball live parse stores that number minus one (so -1
     * when none), and the collection parse stores the number of matched entries flagged today. It
     * holds -1 before any parse.
     */
    private int mTodayTotalNum = -1;
    /**
     * Match id to entry cache, filled by both live parses and read by every collection parse. The
     * map and the returned list hold the same objects, so scores merged into list items later also
     * show in the cache. The basketball parse clears it first; the football live parse does not,
     * so entries from an earlier basketball parse stay next to football ones.
     */
    private HashMap<String, LiveItemListBean> mLiveDataMap = new HashMap<>();
    private ILiveTvControl.ILiveTvV view;
    private ILiveTvControl.ILiveTvM model;

    /**
     * The view is kept as given; the model is created here, so every request from this presenter
     * goes through one LiveTvModel instance.
     */
    public LiveTvPresenter(ILiveTvControl.ILiveTvV view) {
        this.view = view;
        this.model = new LiveTvModel();
    }

    /**
     * Hands out the map field itself, not a copy, so changes the caller makes affect what later
     * collection parses find.
     */
    @Override
    public HashMap<String, LiveItemListBean> getmLiveDataMap() {
        return mLiveDataMap;
    }

    /**
     * Replaces the map reference; collection requests started afterwards check and read the new
     * map, and the next basketball live parse clears whichever map is current.
     */
    @Override
    public void setmLiveDataMap(HashMap<String, LiveItemListBean> liveDataMap) {
        mLiveDataMap = liveDataMap;
    }

    /**
     * selectLeft 0 chooses football, where selectRight 0 to 3 picks live, Jc, Bd or Zc and any
     * other value sends nothing; every other selectLeft chooses basketball, where selectRight 0
     * picks live and any other value picks the basketball collection. For example (0, 2) calls
     * requestFootBallBdData and (1, 5) calls requestBasketBallJcData.
     */
    @Override
    public void refreshLiveData(int selectLeft, int selectRight) {
        // 0 表示足球  1表示篮球
        if (selectLeft == 0) {
            switch (selectRight) {
                case 0:// 0 足球-直播
                    requestFootBallData();
                    break;
                case 1:// 1 足球-球场集合
                    requestFootBallJcData();
                    break;
                case 2:// 2 足球-北单集合
                    requestFootBallBdData();
                    break;
                case 3:// 3 足球-足彩集合
                    requestFootBallZCData();
                    break;
            }
        } else {
            if (selectRight == 0) {// 篮球直播
                requestBasketBallData();
            } else {
                //篮球集合
                requestBasketBallJcData();
            }
        }
    }

    /**
     * Cancels the OkGo requests whose tag is the model instance.
     */
    @Override
    public void onDestroy() {
        OkGo.getInstance().cancelTag(model);
    }

    /**
     * Delegates the today test to TimeFormat.isThisTime with the game date in milliseconds.
     */
    private boolean isToday(long millis) {
        return TimeFormat.isThisTime(millis);
    }

    /**
     * Sorts in place, oldest game date first; lists of zero or one entry are left as they are.
     * Collections.sort is stable, so matches with the same date keep their parse order.
     */
    private void sort(List<LiveItemListBean> listData) {
        if (listData.size() < 2) {
            return;
        }
        Collections.sort(listData, new Comparator<LiveItemListBean>() {
            @Override
            public int compare(LiveItemListBean o1, LiveItemListBean o2) {
                // Equal dates compare as 0, as the Comparator contract asks.
                if (o1.getGameDate() < o2.getGameDate()) {
                    return -1;
                }
                return o1.getGameDate() == o2.getGameDate() ? 0 : 1;
            }
        });
    }


    /**
     * Second step of the basketball live flow: fetches scores, copies them onto the already parsed
     * entries by match id, then hands the list to setBasketBallData. On success and on error the
     * list is still shown, with or without fresh scores.
     */
    private void requestBasketBallScoreData(final List<LiveItemListBean> list) {

        model.requestBasketBallScoreDatalist(new AbsCallback<HashMap<String, LiveItemListBean.CompetitionBasketBallScore>>() {

            @Override
            public void onSuccess(Response<HashMap<String, LiveItemListBean.CompetitionBasketBallScore>> response) {
                HashMap<String, LiveItemListBean.CompetitionBasketBallScore> scoreMap = response.body();
                // An empty score map, for example from a reply without a data key, leaves every
                // entry with the values set at parse time.
                if (scoreMap.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        LiveItemListBean bean = list.get(i);
                        // Score keys are the LiveData keys of the reply, matched against matchId;
                        // entries without a score keep their earlier score and status.
                        LiveItemListBean.CompetitionBasketBallScore scoreBean = scoreMap.get(bean.getMatchId());
                        if (scoreBean != null) {
                            bean.setScoreTeam1(scoreBean.aScore);
                            bean.setScoreTeam2(scoreBean.bScore);
                            bean.setStatus(scoreBean.status);
                        }

                    }
                }
                setBasketBallData(list);
            }

            @Override
            public void onError(Response<HashMap<String, LiveItemListBean.CompetitionBasketBallScore>> response) {
                // On failure loadFinish runs first, then the list is shown without new scores.
                super.onError(response);
                view.loadFinish();
                setBasketBallData(list);
            }

            @Override
            public HashMap<String, LiveItemListBean.CompetitionBasketBallScore> convertResponse(okhttp3.Response response)
                    throws Throwable {
                // The body is read fully into a string before the response is closed, and parsing
                // works on that string.
                String data = response.body().string();
                response.close();
                return jsonBasketBallScoreData(data);
            }
        });
    }

    /**
     * Shared tail of the basketball live flow. After sorting, nearIndex is the position of the
     * first today match and todayDataSize is mTodayTotalNum plus that position; with no today
     * match they stay -1 and 0. Since the basketball parse stores the today count minus one, two
     * today matches starting at index 5 give 1 + 5 = 6.
     */
    private void setBasketBallData(List<LiveItemListBean> data) {
        int nearIndex = -1; // 表示 当前时间 是否为今天
        int todayDataSize = 0;
        if (data.size() > 0) {
            sort(data);
            //判断是否是T日发表
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isToday()) {
                    // The first today entry's index is added to the stored today-count. For
                    // example, with mTodayTotalNum = 2 and the first today match at index 4, the
                    // value is 6.
                    todayDataSize = mTodayTotalNum + i;
                    nearIndex = i;
                    break;
                }
            }


        }
        // The last argument is false here; in this presenter it is true only together with a null
        // list on error paths.
        view.setLiveData(data, nearIndex, todayDataSize, false);
    }

    /**
     * 0 篮球-直播
     */
    private void requestBasketBallData() {

        // First step of the basketball live flow, sent without the date argument the football live
        // request uses.
        model.requestBasketBallDataList(new AbsCallback<List<LiveItemListBean>>() {

            @Override
            public List<LiveItemListBean> convertResponse(okhttp3.Response response) throws Throwable {
                String data = response.body().string();
                response.close();
                // Conversion also rebuilds mLiveDataMap and mTodayTotalNum, so those fields change
                // as soon as a basketball reply is parsed, before onSuccess runs.
                return jsonDataBasketBall(data);
            }

            @Override
            public void onError(Response<List<LiveItemListBean>> response) {
                super.onError(response);
                // Errors pass a null list with the error flag set, then end loading.
                view.setLiveData(null, -1, -1, true);
                view.loadFinish();
            }

            @Override
            public void onSuccess(Response<List<LiveItemListBean>> response) {

                List<LiveItemListBean> body = response.body();

                // Only a non-empty list triggers the score request; the list reaches the view only
                // after that second request ends.
                if (body.size() > 0) {
                    requestBasketBallScoreData(body);
                } else {
                    view.loadFinish();
                    // An empty reply shows a new empty list with no error flag and no today index.
                    view.setLiveData(new ArrayList<LiveItemListBean>(), -1, -1, false);
                }

            }
        });
    }

    /**
     * 1 篮球集合
     */
    private void requestBasketBallJcData() {
        // All collection views need mLiveDataMap to be filled by a prior live parse. An empty
        // map is reported as an error, with no request sent.
        if (mLiveDataMap.size() == 0) {
            view.setLiveData(null, -1, -1, true);
            return;
        }
        // Dashed yyyy-MM-dd date string, the same form the football live and football Jc requests
        // use.
        String dateTime = TimeFormat.getTime("yyyy-MM-dd");

        model.requestBasketBallJcDataList(dateTime, new AbsCallback<List<LiveItemListBean>>() {

            @Override
            public void onSuccess(Response<List<LiveItemListBean>> response) {
                List<LiveItemListBean> data = response.body();
                int nearIndex = -1; // 表示 当前时间 是否为今天
                int todayDataSize = 0;
                if (data.size() > 0) {
                    sort(data);
                    //判断是否是T日发表
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).isToday()) {
                            // mTodayTotalNum here is the number of matched today entries, so three
                            // such entries with the first at index 1 give 3 + 1 = 4.
                            todayDataSize = mTodayTotalNum + i;
                            nearIndex = i;
                            break;
                        }
                    }


                }
                // Entries come from mLiveDataMap, so they carry whatever scores were last set on
                // those cached objects; no score request follows here.
                view.setLiveData(data, nearIndex, todayDataSize, false);

            }

            @Override
            public void onError(Response<List<LiveItemListBean>> response) {
                super.onError(response);
                view.setLiveData(null, -1, -1, true);

            }

            @Override
            public List<LiveItemListBean> convertResponse(okhttp3.Response response) throws Throwable {
                String data = response.body().string();
                response.close();
                return jsonDataBasketBallJc(data);
            }
        });
    }

    /**
     * 0 足球-直播 网络请求
     */
    private void requestFootBallData() {

        // The football live request takes a date string formatted yyyy-MM-dd.
        String dateTime = TimeFormat.getTime("yyyy-MM-dd");

        model.requestFootBallDataList(dateTime, new AbsCallback<List<LiveItemListBean>>() {

            @Override
            public List<LiveItemListBean> convertResponse(okhttp3.Response response) throws Throwable {
                String data = response.body().string();
                response.close();
                // Fills mLiveDataMap and stores the plain number of today matches in
                // mTodayTotalNum.
                return jsonDataFootBall(data);
            }

            @Override
            public void onError(Response<List<LiveItemListBean>> response) {
                super.onError(response);
                view.setLiveData(null, -1, -1, true);


            }

            @Override
            public void onSuccess(Response<List<LiveItemListBean>> response) {

                List<LiveItemListBean> data = response.body();
                int nearIndex = -1; // 表示 当前时间 是否为今天
                int todayDataSize = 0;
                if (data.size() > 0) {
                    sort(data);
                    //判断是否是T日发表
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).isToday()) {
                            // With the football live count, two today matches starting at index 3
                            // give 2 + 3 = 5.
                            todayDataSize = mTodayTotalNum + i;
                            nearIndex = i;
                            break;
                        }
                    }


                }
                view.setLiveData(data, nearIndex, todayDataSize, false);

            }
        });

    }

    /**
     * 1 足球-球场集合 网络请求
     */
    private void requestFootBallJcData() {

        if (mLiveDataMap.size() == 0) {
            view.setLiveData(null, -1, -1, true);

            return;
        }

        String dateTime = TimeFormat.getTime("yyyy-MM-dd");
        // Jc, Bd and Zc replies all go through jsonFootBallData, so these requests differ only in
        // the model call and the date format.
        model.requestFootBallDataJcList(dateTime, new AbsCallback<List<LiveItemListBean>>() {

            @Override
            public void onSuccess(Response<List<LiveItemListBean>> response) {
                List<LiveItemListBean> data = response.body();
                int nearIndex = -1; // 表示 当前时间 是否为今天
                int todayDataSize = 0;
                if (data.size() > 0) {
                    sort(data);
                    //判断是否是T日发表
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).isToday()) {
                            // Same rule as the other collection handlers: matched today count plus
                            // the first today index.
                            todayDataSize = mTodayTotalNum + i;
                            nearIndex = i;
                            break;
                        }
                    }


                }
                view.setLiveData(data, nearIndex, todayDataSize, false);
            }

            @Override
            public void onError(Response<List<LiveItemListBean>> response) {
                super.onError(response);
                view.setLiveData(null, -1, -1, true);

            }

            @Override
            public List<LiveItemListBean> convertResponse(okhttp3.Response response) throws Throwable {
                String data = response.body().string();
                response.close();
                return jsonDataFootBallJc(data);
            }
        });
    }


    /**
     * 2 足球-北单集合
     */
    private void requestFootBallBdData() {
        if (mLiveDataMap.size() == 0) {
            view.setLiveData(null, -1, -1, true);

            return;
        }
        // Bd and Zc requests use the compact yyyyMMdd form instead of the dashed one.
        String dateTime = TimeFormat.getTime("yyyyMMdd");
        model.requestFootBallDataBdList(dateTime, new AbsCallback<List<LiveItemListBean>>() {

            @Override
            public void onSuccess(Response<List<LiveItemListBean>> response) {
                List<LiveItemListBean> data = response.body();
                int nearIndex = -1; // 表示 当前时间 是否为今天
                int todayDataSize = 0;
                if (data.size() > 0) {
                    sort(data);
                    //判断是否是T日发表
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).isToday()) {
                            todayDataSize = mTodayTotalNum + i;
                            nearIndex = i;
                            break;
                        }
                    }


                }
                view.setLiveData(data, nearIndex, todayDataSize, false);

            }

            @Override
            public void onError(Response<List<LiveItemListBean>> response) {
                super.onError(response);
                view.setLiveData(null, -1, -1, true);

            }

            @Override
            public List<LiveItemListBean> convertResponse(okhttp3.Response response) throws Throwable {
                String data = response.body().string();
                response.close();
                return jsonDataFootBallBd(data);
            }
        });
    }


    /**
     * 3 足球-足彩集合
     */
    private void requestFootBallZCData() {
        if (mLiveDataMap.size() == 0) {
            view.setLiveData(null, -1, -1, true);

            return;
        }
        String dateTime = TimeFormat.getTime("yyyyMMdd");
        model.requestFootBallDataZcList(dateTime, new AbsCallback<List<LiveItemListBean>>() {

            @Override
            public void onSuccess(Response<List<LiveItemListBean>> response) {
                List<LiveItemListBean> data = response.body();
                int nearIndex = -1; // 表示 当前时间 是否为今天
                int todayDataSize = 0;
                if (data.size() > 0) {
                    sort(data);
                    //判断是否是T日发表
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).isToday()) {
                            todayDataSize = mTodayTotalNum + i;
                            nearIndex = i;
                            break;
                        }
                    }


                }
                view.setLiveData(data, nearIndex, todayDataSize, false);

            }

            @Override
            public void onError(Response<List<LiveItemListBean>> response) {
                super.onError(response);
                view.setLiveData(null, -1, -1, true);

            }

            @Override
            public List<LiveItemListBean> convertResponse(okhttp3.Response response) throws Throwable {
                String data = response.body().string();
                response.close();
                return jsonDataFootBallZc(data);
            }
        });


    }


    /**
     * Builds a match id to score map from data.LiveData. Each LiveData value must have Status,
     * AScore and BScore; only element 0 of each score array is kept, as text. For example AScore
     * [98, 25] and BScore [101, 30] give aScore "98" and bScore "101". A reply without data yields
     * an empty map.
     */
    private HashMap<String, LiveItemListBean.CompetitionBasketBallScore> jsonBasketBallScoreData(String data) throws JSONException {

        HashMap<String, LiveItemListBean.CompetitionBasketBallScore> scoreMap = new HashMap<>();


        JSONObject jsonOld = new JSONObject(data);


        if (jsonOld.has("data")) {
            String newData = jsonOld.getString("data");
            // The data value is read as text and parsed a second time into an object; the same
            // two-step read is used by every parse here.
            JSONObject jsonNew = new JSONObject(newData);
            JSONObject myJson = jsonNew.getJSONObject("LiveData");
            Iterator it = myJson.keys();


            while (it.hasNext()) {
                LiveItemListBean.CompetitionBasketBallScore score = new LiveItemListBean.CompetitionBasketBallScore();

                String key = it.next().toString();    //获取Json中的key值

                JSONObject jsonTwo = myJson.getJSONObject(key); //获取对应key值的value值

                String Status = jsonTwo.getString("Status");  // 获得比分的状态

                JSONArray AScoreJson = jsonTwo.getJSONArray("AScore");    // 当前主队的比分

                JSONArray BScoreJson = jsonTwo.getJSONArray("BScore");    // 当前客队的比分

                score.status = Status;

                // An empty score array makes get(0) throw JSONException, which ends the whole
                // conversion.
                score.aScore = AScoreJson.get(0).toString();

                score.bScore = BScoreJson.get(0).toString();

                scoreMap.put(key, score);

            }
        }
        return scoreMap;
    }

    /**
     * Parses a basketball live reply. It clears mLiveDataMap, builds lookup tables for
     * competitions and teams, then turns each Schedule entry into an entry whose Id list gives the
     * match id at 0, the competition key at 1 and the two team ids at 2 and 3. Entries are
     * appended in reply order and cached by match id; a repeated match id stays twice in the list
     * but only the later one in the map. Like the other parses that write shared fields, it is
     * synchronized on the presenter.
     */
    private synchronized List<LiveItemListBean> jsonDataBasketBall(String data) throws JSONException {

        // Cleared even when the reply has no data key; that leaves the cache empty, and collection
        // requests report an error until another live parse succeeds.
        mLiveDataMap.clear();

        List<LiveItemListBean> listData = new ArrayList<>();
        JSONObject jsonOld = new JSONObject(data);
        if (jsonOld.has("data")) {
            String newData = jsonOld.getString("data");

            JSONObject jsonNew = new JSONObject(newData);


            // 获取所有的联赛列表
            JSONObject myJson = jsonNew.getJSONObject("Competition");
            Iterator it = myJson.keys();

            // Competition key to name, short name, color and quarter.
            HashMap<String, LiveItemListBean.CompetitionBasketBal> mLeagueList = new HashMap<>();

            while (it.hasNext()) {
                LiveItemListBean.CompetitionBasketBal competition = new LiveItemListBean.CompetitionBasketBal();
                String key = it.next().toString(); //获取Json中的key值
                JSONObject jsonTwo = myJson.getJSONObject(key); //获取对应key值的value值
                String Name = jsonTwo.getString("Name");
                String shortName = jsonTwo.getString("ShortName");
                String Color = jsonTwo.getString("Color");
                String quarter = jsonTwo.getString("Quarter");

                competition.name = Name;
                competition.shaortName = shortName;
                competition.color = Color;
                competition.quarter = quarter;
                mLeagueList.put(key, competition);

            }


            // 获取所有的球队列表
            JSONObject teamJson = jsonNew.getJSONObject("Team");
            HashMap<String, String> mTeamList = new HashMap<>();
            Iterator it1 = teamJson.keys();
            while (it1.hasNext()) {
                String key = it1.next().toString(); //获取Json中的key值
                // Basketball team values are plain names, unlike football where each value is an
                // object holding Name.
                String team = teamJson.getString(key);
                mTeamList.put(key, team);

            }

            //获取赛程
            JSONArray scheduleList = jsonNew.getJSONArray("Schedule");


            //判断是否是T日发表
            int t = -1;

            for (int i = 0; i < scheduleList.length(); i++) {

                Gson gson = new Gson();

                LiveItemListBean.ScheduleBeanBasketBal scheduleBean = gson.fromJson(scheduleList.get(i).toString(), LiveItemListBean.ScheduleBeanBasketBal.class);

                String team1Id = scheduleBean.Id.get(2);

                String team2Id = scheduleBean.Id.get(3);

                // A team id missing from the Team table gives a null name in this array.
                String[] teamNames = new String[]{mTeamList.get(team1Id), mTeamList.get(team2Id)};

                boolean isToday = isToday(scheduleBean.Date);
                if (isToday) {
                    t++;
                }
                LiveItemListBean liveData = new LiveItemListBean();
                liveData.setMatchId(scheduleBean.Id.get(0));
                liveData.setTeam1Id(scheduleBean.Id.get(2));
                liveData.setTeam2Id(scheduleBean.Id.get(3));
                liveData.setToday(isToday(scheduleBean.Date));
                liveData.setGameDate(scheduleBean.Date);


                liveData.setTeamArray(teamNames);
                // The quarter comes from the competition entry for Id[1], not from the schedule
                // entry.
                liveData.setQuarter(mLeagueList.get(scheduleBean.Id.get(1)).quarter);
                //赛事的时间+赛事的名字
                String gameName = TimeFormat.getTime(scheduleBean.Date, "HH:mm") + " "
                        + mLeagueList.get(scheduleBean.Id.get(1)).name;
                // The game name is the start time as HH:mm, a space, then the competition name, so
                // 19:30 and Cup give "19:30 Cup"; the bare name is kept separately as
                // gameNameHttp.
                liveData.setGameName(gameName);

                liveData.setTime(TimeFormat.getStringData(scheduleBean.Date));


                liveData.setGameNameHttp(mLeagueList.get(scheduleBean.Id.get(1)).name);

                mLiveDataMap.put(scheduleBean.Id.get(0), liveData);
                listData.add(liveData);

            }
            // mTodayTotalNum is only written inside the "data" branch. A payload without "data"
            // keeps the value from the previous parse.
            mTodayTotalNum = t;

        }

        return listData;
    }

    /**
     * The basketball collection uses the same LotteryS parser as the three football collections.
     */
    private List<LiveItemListBean> jsonDataBasketBallJc(String data) throws JSONException {

        return jsonFootBallData(data);

    }

    /**
     * Parses a football live reply into entries and adds them to mLiveDataMap without clearing it
     * first. Beyond the fields the basketball parse sets, it stores half and a score, and it keeps
     * the plain count of today matches.
     */
    private synchronized List<LiveItemListBean> jsonDataFootBall(String data) throws JSONException {

        List<LiveItemListBean> listData = new ArrayList<>();

        JSONObject jsonOld = new JSONObject(data);
        if (jsonOld.has("data")) {
            String newData = jsonOld.getString("data");

            JSONObject jsonNew = new JSONObject(newData);

            JSONObject myJson = jsonNew.getJSONObject("Competition");
            Iterator it = myJson.keys();
            // 获取所有的联赛列表
            HashMap<String, LiveItemListBean.CompetitionFootBall> mLeagueList = new HashMap<>();

            while (it.hasNext()) {

                LiveItemListBean.CompetitionFootBall competition = new LiveItemListBean.CompetitionFootBall();
                String key = it.next().toString(); //获取Json中的key值
                JSONObject jsonTwo = myJson.getJSONObject(key); //获取对应key值的value值
                String Name = jsonTwo.getString("Name");
                String shortName = jsonTwo.getString("ShortName");
                String Color = jsonTwo.getString("Color");

                competition.name = Name;
                competition.shaortName = shortName;
                competition.color = Color;

                mLeagueList.put(key, competition);

            }


            // 获取所有的球队列表
            JSONObject teamJson = jsonNew.getJSONObject("Team");
            HashMap<String, String> mTeamList = new HashMap<>();
            Iterator it1 = teamJson.keys();
            while (it1.hasNext()) {

                String key = it1.next().toString(); //获取Json中的key值
                String team = teamJson.getString(key);
                // Each team value is parsed again as an object and only its Name field is kept.
                JSONObject jsonTwo = new JSONObject(team);
                String team_Name = jsonTwo.getString("Name");
                mTeamList.put(key, team_Name);

            }

            //获取赛程
            JSONArray scheduleList = jsonNew.getJSONArray("Schedule");

            // Starts at 0, so t equals the number of today's matches and is stored as
            // mTodayTotalNum.
            int t = 0;

            for (int i = 0; i < scheduleList.length(); i++) {

                Gson gson = new Gson();

                LiveItemListBean.ScheduleBeanFootBall scheduleBean = gson.fromJson(scheduleList.get(i).toString(), LiveItemListBean.ScheduleBeanFootBall.class);


                String team1Id = scheduleBean.Id.get(2);

                String team2Id = scheduleBean.Id.get(3);

                String[] teamNames = new String[]{mTeamList.get(team1Id), mTeamList.get(team2Id)};
                boolean isToday = isToday(scheduleBean.Date);
                if (isToday) {
                    t++;
                }


                LiveItemListBean liveData = new LiveItemListBean();
                liveData.setMatchId(scheduleBean.Id.get(0));
                liveData.setTeam1Id(scheduleBean.Id.get(2));
                liveData.setTeam2Id(scheduleBean.Id.get(3));

                liveData.setToday(isToday(scheduleBean.Date));
                liveData.setGameDate(scheduleBean.Date);

                liveData.setHalf(scheduleBean.Half);


                // ScoreAll is used when it has exactly two values, else Score when it has exactly
                // two, else no score is set. For example ScoreAll [2, 1] gives 2 and 1; ScoreAll
                // [] with Score [1, 0] gives 1 and 0; both missing leave the score fields unset.
                if (scheduleBean.ScoreAll != null) {
                    if (scheduleBean.ScoreAll.size() == 2) {
                        liveData.setScoreTeam1(scheduleBean.ScoreAll.get(0));
                        liveData.setScoreTeam2(scheduleBean.ScoreAll.get(1));
                    } else if (scheduleBean.Score != null && scheduleBean.Score.size() == 2) {
                        liveData.setScoreTeam1(scheduleBean.Score.get(0));
                        liveData.setScoreTeam2(scheduleBean.Score.get(1));
                    }
                } else if (scheduleBean.Score != null && scheduleBean.Score.size() == 2) {
                    liveData.setScoreTeam1(scheduleBean.Score.get(0));
                    liveData.setScoreTeam2(scheduleBean.Score.get(1));
                }


                liveData.setToday(isToday(scheduleBean.Date));
                liveData.setTeamArray(teamNames);

                //赛事的时间+赛事的名字
                String gameName = TimeFormat.getTime(scheduleBean.Date, "HH:mm") + " "
                        + mLeagueList.get(scheduleBean.Id.get(1)).name;
                liveData.setGameName(gameName);

                liveData.setGameNameHttp(mLeagueList.get(scheduleBean.Id.get(1)).name);

                liveData.setTime(TimeFormat.getStringData(scheduleBean.Date));

                listData.add(liveData);


                // The same object sits in the list and in the cache, so a later collection parse
                // returns these very entries.
                mLiveDataMap.put(scheduleBean.Id.get(0), liveData);


            }
            mTodayTotalNum = t;

        }
        return listData;
    }

    private List<LiveItemListBean> jsonDataFootBallJc(String data) throws JSONException {

        return jsonFootBallData(data);

    }

    private List<LiveItemListBean> jsonDataFootBallBd(String data) throws JSONException {

        return jsonFootBallData(data);

    }

    private List<LiveItemListBean> jsonDataFootBallZc(String data) throws JSONException {

        return jsonFootBallData(data);

    }

    /**
     * Parses a collection reply in which each LotteryS entry supplies a matchId. The list is built
     * from cached live entries in LotteryS order.
     */
    private synchronized List<LiveItemListBean> jsonFootBallData(String data) throws JSONException {
        // Resets the today-count to 0 before counting matched entries. With 5 entries in LotteryS,
        // of which 4 are found in mLiveDataMap and 2 of those are flagged today,
        // mTodayTotalNum ends at 2.
        mTodayTotalNum = 0;
        List<LiveItemListBean> listData = new ArrayList<>();

        JSONObject jsonOld = new JSONObject(data);
        // Without a data key the result is empty and the count stays 0.
        if (jsonOld.has("data")) {
            String newData = jsonOld.getString("data");

            JSONObject jsonNew = new JSONObject(newData);


            JSONArray scheduleList = null;
            if (jsonNew.has("LotteryS")) {
                scheduleList = jsonNew.getJSONArray("LotteryS");
            } else {
                // A payload with "data" but without "LotteryS" returns an empty list. In that case
                // mTodayTotalNum stays 0 from the reset above.
                return listData;
            }

            // 按比赛 id 从已缓存的赛程中取出对应条目
            for (int i = 0; i < scheduleList.length(); i++) {

                Gson gson = new Gson();

                // Every collection type, football or basketball, reads LotteryS entries with the
                // JCBasketBal class, and only its matchId is used.
                LiveItemListBean.JCBasketBal jcBasketBal = gson.fromJson(scheduleList.get(i).toString(), LiveItemListBean.JCBasketBal.class);

                // Entries are reused from mLiveDataMap by matchId, so a collection list only
                // holds matches that an earlier live parse put into the map. Ids that are not in
                // the map are dropped without notice.
                LiveItemListBean liveData = mLiveDataMap.get(jcBasketBal.matchId);

                // A match id listed twice is added twice and, if it is today, counted twice.
                if (liveData != null) {
                    if (liveData.isToday()) {
                        mTodayTotalNum++;
                    }
                    listData.add(liveData);

                }

            }

        }
        // The list is new but its entries are the cached objects, so the success handler's sort
        // reorders this list and leaves the map untouched.
        return listData;
    }
}
