/*
 * Loads finished and not-started match lists for football or basketball through the model, parses
 * each JSON page into LiveItemListBean items, sorts them by start time and hands them to the view.
 * A refresh starts with today's finished matches. Each short page (under 10 items) chains on: a
 * finished list goes to the not-started list of the same day, and today's not-started list goes to
 * tomorrow's finished list, so one refresh makes at most four requests. mCurPage, mTotalPage,
 * mDataType and isRequestFinishData are shared by the callbacks and loadMoreLiveData. Every parsed
 * item is also stored in mLiveDataMap by match id.
 */
package com.gk.xgsport.ui.livetv.p;

import android.text.TextUtils;
import android.util.Log;

import com.gk.xgsport.ui.livetv.bean.LiveItemListBean;
import com.gk.xgsport.ui.livetv.c.ILiveTvControl;
import com.gk.xgsport.ui.livetv.m.LiveTvByTthdModel;
import com.gk.xgsport.utils.TimeFormat;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveTvByTthdPresenter implements ILiveTvControl.ILiveTvByTthdP {

    private ILiveTvControl.ILiveTvV view;
    private ILiveTvControl.ILiveTvByTthdModel model;

    /**
     * This is the 1-based page of the current list. It is reset to 1 whenever the chain switches
     * to another list or day.
     */
    private int mCurPage = 1;
    /**
     * This is set by jsonBackData to the current page, plus one more when that page came back
     * full. loadMoreLiveData stops once mCurPage goes past it.
     */
    private int mTotalPage = -1;
    private int mDataType = 1;//1：今天，2：明天
    /**
     * Keyed by cc_number. Entries build up across all requests, a later item with the same id
     * replaces the earlier one, and refreshLiveData does not clear it.
     */
    private HashMap<String, LiveItemListBean> mLiveDataMap = new HashMap<>();

    /**
     * Decides which list loadMoreLiveData pages through: the list of the last request made, finished
     * or not-started.
     */
    boolean isRequestFinishData = true;

    public LiveTvByTthdPresenter(ILiveTvControl.ILiveTvV view) {
        this.view = view;
        this.model = new LiveTvByTthdModel();
    }

    @Override
    public HashMap<String, LiveItemListBean> getmLiveDataMap() {
        return mLiveDataMap;
    }

    @Override
    public void setmLiveDataMap(HashMap<String, LiveItemListBean> liveDataMap) {
        // Replaces the map reference, so later parses write into the map passed in here.
        this.mLiveDataMap = liveDataMap;
    }

    @Override
    public void refreshLiveData(int lotCode, int liveStatus) {
        // liveStatus is ignored here. Every refresh restarts from today's finished list on page 1,
        // whatever the list shown before.
        mDataType = 1;
        mCurPage = 1;
        mTotalPage = 1;
        isRequestFinishData = true;
        if (lotCode == 0) {
            requestFinishDataList(true);
        } else {
            requestFinishDataList(false);
        }
    }

    @Override
    public void loadMoreLiveData(int lotCode, int liveStatus) {
        // lotCode 0 means football and any other value means basketball. Only liveStatus 0 pages;
        // any other status returns without a request and without calling the view.
        if (lotCode == 0) {
            if (liveStatus == 0) {
                mCurPage++;
                // Example: the first page returned 10 items, so mTotalPage = 2 and this call moves
                // to page 2. If page 2 returned 7, mTotalPage stays 2 and the next call stops
                // here.
                if (mCurPage > mTotalPage) {
                    view.loadFinish();
                    view.noMoreData();
                    return;
                }
                if (isRequestFinishData) {
                    requestFinishDataList(true);
                } else {
                    requestNoStartDataList(true);
                }
            }
        } else {
            if (liveStatus == 0) {
                mCurPage++;
                if (mCurPage > mTotalPage) {
                    view.loadFinish();
                    view.noMoreData();
                    return;
                }
                if (isRequestFinishData) {
                    requestFinishDataList(false);
                } else {
                    requestNoStartDataList(false);
                }
            }
        }
    }

    public void requestNoStartDataList(final boolean isFootBall) {
        // This is set before the request is sent, so loadMoreLiveData follows this list even while
        // the response is pending.
        isRequestFinishData = false;
        model.requestNoStartDataList(isFootBall, mDataType, mCurPage, new AbsCallback<String>() {

            @Override
            public String convertResponse(okhttp3.Response response) throws Throwable {
                // The body is read once into a string and then the response is closed. The value
                // returned is the "msg" field, itself a JSON string holding "total" and "page", or
                // "" when that field is absent.
                String result = response.body().string();
                response.close();
                // Any text that is not a JSON object throws here, so onSuccess is not reached for
                // that response.
                JSONObject objMsg = new JSONObject(result);
                String msg = "";
                if (objMsg.has("msg")) {
                    msg = objMsg.getString("msg");
                }
                Log.d("11", "uresultHttprl...." + result);
                return msg;
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                String url = request.getUrl();
                Log.d("11", "================request===============");
                Log.d("11", "url...." + url);
                // Only logs the request. Multi-valued parameters are joined with no separator.
                for (Map.Entry<String, List<String>> entry : request.getParams().urlParamsMap.entrySet()) {
                    String key = entry.getKey();
                    List<String> val = entry.getValue();
                    int size = val.size();
                    String strVal = "";
                    for (int i = 0; i < size; i++) {
                        strVal += val.get(i);
                    }
                    Log.d("11", "key...." + key + "=" + strVal);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                // An empty or unparseable msg gives an empty list, which still counts as a short
                // page below and moves the chain on.
                List<LiveItemListBean> liveItemListBeans = jsonBackData(isFootBall,false, body);
                if (liveItemListBeans.size()>1){
                    sort(liveItemListBeans);
                }
                // The last argument is true only for tomorrow's list (mDataType 2).
                view.setLiveData(liveItemListBeans, -1, -1,mDataType!=1);
                // When today's not-started list is short, the chain switches to tomorrow and
                // starts from its finished list. When tomorrow's list is already showing
                // (mDataType 2), the chain stops here, which ends it.
                if (liveItemListBeans.size()<10&&mDataType==1){
                    mCurPage=1;
                    mDataType=2;
                    requestFinishDataList(isFootBall);
                }
            }

            @Override
            public void onFinish() {
                // The loading state ends after each request, including every link of the chain.
                super.onFinish();
                view.loadFinish();
            }
        });
    }

    public void requestFinishDataList(final boolean isFootBall) {
        isRequestFinishData = true;
        // Uses mDataType as it is, so the same method fetches today's or tomorrow's finished list
        // depending on how far the chain has got.
        model.requestFinishDataList(isFootBall, mDataType, mCurPage, new AbsCallback<String>() {

            @Override
            public String convertResponse(okhttp3.Response response) throws Throwable {
                String result = response.body().string();
                response.close();
                JSONObject objMsg = new JSONObject(result);
                String msg = "";
                if (objMsg.has("msg")) {
                    msg = objMsg.getString("msg");
                }
                Log.d("11", "uresultHttprl...." + result);
                return msg;
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                String url = request.getUrl();
                Log.d("11", "================request===============");
                Log.d("11", "url...." + url);
                for (Map.Entry<String, List<String>> entry : request.getParams().urlParamsMap.entrySet()) {
                    String key = entry.getKey();
                    List<String> val = entry.getValue();
                    int size = val.size();
                    String strVal = "";
                    for (int i = 0; i < size; i++) {
                        strVal += val.get(i);
                    }
                    Log.d("11", "key...." + key + "=" + strVal);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                List<LiveItemListBean> liveItemListBeans = jsonBackData(isFootBall,true, body);
                if (liveItemListBeans.size() > 1){
                    sort(liveItemListBeans);
                }
                view.setLiveData(liveItemListBeans, -1, -1,false);
                // A finished page with fewer than 10 items ends that list, so the not-started list
                // of the same day is requested from page 1.
                if (liveItemListBeans.size() < 10) {
                    mCurPage = 1;
                    requestNoStartDataList(isFootBall);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.loadFinish();
            }
        });
    }

    /**
     * Returns the items in feed order and records each in mLiveDataMap. A missing key makes
     * getString throw. The loop then stops and the items already added are returned, while
     * mTotalPage keeps its old value.
     */
    private List<LiveItemListBean> jsonBackData(boolean isFootBall,boolean isFinish, String body) {
        List<LiveItemListBean> liveItemListBeans = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(body)) {
                JSONObject objBody = new JSONObject(body);
                // mTotalPage is recomputed only when "total" is present. The items themselves come
                // from the "page" array.
                if (objBody.has("total")) {
                    JSONArray array = objBody.getJSONArray("page");
                    for (int i = 0; i < array.length(); i++) {
                        String liveTv = array.get(i).toString();
                        JSONObject liveTvObj = new JSONObject(liveTv);
                        String leftName = liveTvObj.getString("home_short_name");
                        String rightName = liveTvObj.getString("away_short_name");
                        String leftUrl = liveTvObj.getString("new_home_logo");
                        String rightUrl = liveTvObj.getString("new_away_logo");
                        String gameId = liveTvObj.getString("cc_number");
                        String matchDate = liveTvObj.getString("match_date");
                        String gameName = liveTvObj.getString("competition_short_name");
                        String status = liveTvObj.getString("status");
                        // Slashes become dashes, so a start time in "yyyy/MM/dd HH:mm:ss" form
                        // matches the "yyyy-MM-dd HH:mm:ss" pattern used below.
                        String gameDate = liveTvObj.getString("start_time").replaceAll("\\/", "-");
                        String half = "";
                        if (isFootBall) {
                            // Football keeps the half-time score, with its comma turned into a
                            // colon, e.g. "1,0" becomes "1:0".
                            half = liveTvObj.getString("score_half").replace(",", ":");
                        } else {
                            // 篮球按已记录的节数推算比赛进度
                            if (TextUtils.isEmpty(liveTvObj.getString("score_half"))) {
                                half = "0";
                            } else {
                                String scoreHalf = liveTvObj.getString("score_half");
                                // The number of '|'-separated segments picks the value. Example:
                                // "25,20|22,24" gives 2 segments and so "3"; 1, 3 and 4 or more
                                // segments give "1", "5" and "9".
                                String[] split = scoreHalf.split("\\|");
                                if (split.length == 1) {
                                    half = "1";
                                } else if (split.length == 2) {
                                    half = "3";
                                } else if (split.length == 3) {
                                    half = "5";
                                } else if (split.length >= 4) {
                                    half = "9";
                                }
                            }
                        }
                        String[] pointArr = {"0", "0"};
                        // The value is expected as "home,away", e.g. "2,1" gives team1 "2" and
                        // team2 "1". When it is empty, no score is set.
                        String score90 = liveTvObj.getString("score90");//9,9
                        long timeStamp = TimeFormat.getTimeStamp(gameDate, "yyyy-MM-dd HH:mm:ss");
                        LiveItemListBean liveItemListBean = new LiveItemListBean();
                        liveItemListBean.setStatusHttp(status);
                        liveItemListBean.setMatchId(gameId);
                        // Records which request produced the item ("1" for finished, "-1" for not
                        // started), not a status read from the feed.
                        liveItemListBean.setMatch_status(isFinish ? "1" : "-1");
                        liveItemListBean.setMatch_date(matchDate);
                        liveItemListBean.setToday(isToday(timeStamp));
                        liveItemListBean.setGameDate(timeStamp);
                        if (isFootBall) {
                            liveItemListBean.setHalf(half);
                        } else {
                            // Basketball stores the segment-count value in status, while football
                            // uses half.
                            liveItemListBean.setStatus(half);
                        }
                        if (!TextUtils.isEmpty(score90)) {
                            String[] split1 = score90.split("\\,");
                            pointArr[0] = split1[0];
                            pointArr[1] = split1[1];
                            liveItemListBean.setScoreTeam1(pointArr[0]);
                            liveItemListBean.setScoreTeam2(pointArr[1]);
                        }
                        liveItemListBean.setTeam1Pic(leftUrl);
                        liveItemListBean.setTeam2Pic(rightUrl);
                        liveItemListBean.setTeamArray(new String[]{leftName, rightName});
                        // The display name puts the start time in front of the competition name,
                        // e.g. "19:30 " plus the competition name.
                        liveItemListBean.setGameName(TimeFormat.getTime(timeStamp, "HH:mm") + " " + gameName);
                        liveItemListBean.setGameNameHttp(gameName);
                        liveItemListBean.setTime(TimeFormat.getStringData(timeStamp));
                        mLiveDataMap.put(gameId, liveItemListBean);
                        liveItemListBeans.add(liveItemListBean);
                    }
                    // 满一页时认为还有下一页
                    mTotalPage = mCurPage;
                    if (liveItemListBeans.size() >= 10) {
                        mTotalPage = mTotalPage + 1;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return liveItemListBeans;
    }

    private void sort(List<LiveItemListBean> list) {
        int size = list.size();
        if (size < 2) {
            return;
        }
        // Collections.sort is stable, so matches with the same start time keep the order they had
        // in the feed.
        Collections.sort(list, new Comparator<LiveItemListBean>() {
            @Override
            public int compare(LiveItemListBean o1, LiveItemListBean o2) {
                // Sorts ascending by start time; equal times compare as 0.
                if (o1.getGameDate() > o2.getGameDate()) {
                    return 1;
                }
                return o1.getGameDate() == o2.getGameDate() ? 0 : -1;
            }
        });
    }

    private boolean isToday(long timeStamp) {
        return TimeFormat.isThisTime(timeStamp);
    }

    @Override
    public void onDestroy() {
        // Every request is tagged with the model instance, so this cancels all pending list
        // requests from this presenter.
        OkGo.getInstance().cancelTag(model);
    }
}
