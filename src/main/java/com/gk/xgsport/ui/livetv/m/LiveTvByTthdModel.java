/*
 * Builds the paged match-list requests for the instant-score API: one for matches not yet started
 * (match_status "-1") and one for finished matches (match_status "1"). Both use the same date
 * logic. getTodayZero gives the local day start plus one second, dataType 2 moves it one day on,
 * and the result is formatted as yyyyMMdd. The caller's callback receives the raw response string.
 * Page size is always 10, and every request is tagged with this model instance so they can all be
 * cancelled through that tag.
 */
package com.gk.xgsport.ui.livetv.m;

import com.gk.xgsport.ui.livetv.c.ILiveTvControl;
import com.gk.xgsport.utils.TimeFormat;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.util.Date;
import java.util.TimeZone;

public class LiveTvByTthdModel implements ILiveTvControl.ILiveTvByTthdModel {
    @Override
    public void requestNoStartDataList(boolean isFootBall, int dataType, int curPage, AbsCallback<String> callback) {
        long todayZero = getTodayZero();
        // dataType 2 selects the next day by adding 86,400,000 ms. Any other value keeps today.
        if (dataType == 2) {
            todayZero += 24 * 60 * 60 * 1000;
        }
        String time = TimeFormat.getTime(todayZero, "yyyyMMdd");
        OkGo.<String>get("http://open.api.leyoucp.com/api/instantscore")
                .params("key", "YOUR_API_KEY")
                .params("lot_code", isFootBall ? "9" : "10")
                .params("current_page", curPage)
                .params("page_size", 10)
                .params("match_date", time)
                .params("match_status", "-1")
                .params("_", todayZero)
                .tag(this)
                .execute(callback);
    }

    @Override
    public void requestFinishDataList(boolean isFootBall, int dataType, int curPage, AbsCallback<String> callback) {
        long todayZero = getTodayZero();
        if (dataType == 2) {
            todayZero += 24 * 60 * 60 * 1000;
        }
        String time = TimeFormat.getTime(todayZero, "yyyyMMdd");
        OkGo.<String>get("http://open.api.leyoucp.com/api/instantscore")
                .params("key", "YOUR_API_KEY")
                .params("lot_code", isFootBall ? "9" : "10")
                .params("current_page", curPage)
                .params("page_size", 10)
                .params("match_date", time)
                .params("match_status", "1")
                .params("_", todayZero)
                .tag(this)
                .execute(callback);
    }

    /**
     * Worked example at UTC+8: current = 100,000,000 ms; local = 128,800,000; 128,800,000 %
     * 86,400,000 = 42,400,000; result = 100,000,000 − 42,400,000 + 1,000 = 57,601,000, which is
     * local midnight (57,600,000) plus one second.
     */
    public long getTodayZero() {
        long currentDateTime = new Date().getTime();
        // Rounds down to the local day boundary (the zone offset, 8 hours in Beijing, taken from
        // the device), then adds 1 second.
        return currentDateTime - (currentDateTime + TimeZone.getDefault().getOffset(currentDateTime)) % (1000 * 60 * 60 * 24) + 1000;
    }
}
