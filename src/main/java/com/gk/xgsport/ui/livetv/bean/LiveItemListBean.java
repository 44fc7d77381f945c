/*
 * Holds one match row of the live list: display texts, team pictures and ids, scores kept as
 * strings, and grouping data (today, time). The nested static classes are separate holders with
 * public fields and no accessors, each describing part of a match for basketball or football.
 */
package com.gk.xgsport.ui.livetv.bean;

import java.util.List;

/**
 * 直播列表中的一场比赛
 */
public class LiveItemListBean {
    private String gameName;//时间 + 赛事名
    private String gameNameHttp;
    /**
     * A plain array held and returned as given; the setter and getter both hand over the caller's
     * array.
     */
    private String[] teamArray;
    /**
     * Kept as a long, while match_date is kept as a string.
     */
    private long gameDate;
    private String status;//篮球比赛状态
    private String statusHttp;
    private String half;//足球半场比分
    /**
     * Scores are strings, so an empty or missing score can be held as it came instead of as 0.
     */
    private String scoreTeam1;
    private String scoreTeam2;
    private String team1Pic;
    private String team2Pic;
    private String team1Id;
    private String team2Id;
    private String matchId;
    private String match_date;
    private String match_status;
    /**
     * Marks the row as belonging to today; time holds the grouping date shown above the group.
     */
    private boolean today;
    private String time;//分组的日期
    /**
     * Only set here; the basketball nested classes carry their own quarter.
     */
    private String quarter;

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGameNameHttp(String gameNameHttp) {
        this.gameNameHttp = gameNameHttp;
    }

    public String[] getTeamArray() {
        return teamArray;
    }

    public void setTeamArray(String[] teamArray) {
        this.teamArray = teamArray;
    }

    public long getGameDate() {
        return gameDate;
    }

    public void setGameDate(long gameDate) {
        this.gameDate = gameDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusHttp(String statusHttp) {
        this.statusHttp = statusHttp;
    }

    public String getHalf() {
        return half;
    }

    public void setHalf(String half) {
        this.half = half;
    }

    public String getScoreTeam1() {
        return scoreTeam1;
    }

    public void setScoreTeam1(String scoreTeam1) {
        this.scoreTeam1 = scoreTeam1;
    }

    public String getScoreTeam2() {
        return scoreTeam2;
    }

    public void setScoreTeam2(String scoreTeam2) {
        this.scoreTeam2 = scoreTeam2;
    }

    public String getTeam1Pic() {
        return team1Pic;
    }

    public void setTeam1Pic(String team1Pic) {
        this.team1Pic = team1Pic;
    }

    public String getTeam2Pic() {
        return team2Pic;
    }

    public void setTeam2Pic(String team2Pic) {
        this.team2Pic = team2Pic;
    }

    public void setTeam1Id(String team1Id) {
        this.team1Id = team1Id;
    }

    public void setTeam2Id(String team2Id) {
        this.team2Id = team2Id;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getMatch_date() {
        return match_date;
    }

    public void setMatch_date(String match_date) {
        this.match_date = match_date;
    }

    public String getMatch_status() {
        return match_status;
    }

    public void setMatch_status(String match_status) {
        this.match_status = match_status;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setQuarter(String quarter) {
        this.quarter = quarter;
    }

    /**
     * 篮球实时比分
     */
    public static class CompetitionBasketBallScore {
        /**
         * Scores as strings, like the row's scoreTeam1 and scoreTeam2.
         */
        public String status;
        public String aScore;
        public String bScore;
    }

    /**
     * Shares name, shaortName and color with CompetitionFootBall and adds quarter, which the
     * football one lacks.
     */
    public static class CompetitionBasketBal {
        public String name;
        public String shaortName;
        public String color;
        public String quarter;
    }

    public static class CompetitionFootBall {
        public String name;
        public String shaortName;
        public String color;
    }

    /**
     * Id: [比赛id, 赛事key, 主队key, 客队key]
     */
    public static class ScheduleBeanBasketBal {
        /**
         * The Id list is read by position, so its order must stay as the existing comment above
         * lists it.
         */
        public List<String> Id;
        /**
         * A long, like the row's gameDate.
         */
        public long Date;
    }

    /**
     * Same Id and Date shape as the basketball schedule. It adds Half, matching the row's half,
     * and two score lists, Score and ScoreAll.
     */
    public static class ScheduleBeanFootBall {
        public List<String> Id;
        public long Date;
        public String Half;
        public List<String> Score;
        public List<String> ScoreAll;
    }

    public static class JCBasketBal {
        public String matchId;
    }
}
