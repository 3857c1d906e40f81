/*
 * Holds a reward summary: counts as strings, a numeric rate and a list of reward entries, all
 * read-only.
 */
package com.example.tctutor.modle;

import java.util.List;

/**
 * 邀请奖励（getUserReward）。rate 是课币兑换余额的比例。
 */
public class GifBean {
    private String num;
    private String reward;
    private String coin;
    /**
     * A primitive float, so a missing key reads as 0.0, and any arithmetic with coin needs coin
     * parsed from its string first.
     */
    private float rate;
    private List<ListBean> list;

    public String getNum() {
        return num;
    }

    public String getReward() {
        return reward;
    }

    public String getCoin() {
        return coin;
    }

    public float getRate() {
        return rate;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一条奖励记录
     */
    public static class ListBean {
        private String user_nicename;
        private String reward;
        private String time;

        public String getUser_nicename() {
            return user_nicename;
        }

        public String getReward() {
            return reward;
        }

        public String getTime() {
            return time;
        }
    }
}
