/*
 * Read-only list entry with id, name, avatar and a second id, eva_id, which stays null when the
 * source sends no value for it.
 */
package com.example.tctutor.modle;

/**
 * 我的评价列表项（GetUserScores）。id 是老师 id，eva_id 是已评价订单的评价 id。
 */
public class ScoresModle {
    private String id;
    private String user_nicename;
    private String avatar;
    private String eva_id;

    public String getId() {
        return id;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getEva_id() {
        return eva_id;
    }
}
