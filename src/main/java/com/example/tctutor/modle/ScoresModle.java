package com.example.tctutor.modle;

/**
 * 我的评价列表项（GetUserScores）。id 是老师 id。
 */
public class ScoresModle {
    private String id;
    private String user_nicename;
    private String avatar;

    public String getId() {
        return id;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public String getAvatar() {
        return avatar;
    }
}
