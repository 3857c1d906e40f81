/*
 * Read-only list entry whose numeric values, including coordinates, distance and counts, all
 * arrive as strings.
 */
package com.example.tctutor.modle;

/**
 * 老师或学生的列表项（GetTutors / GetSearchList / GetStudents）。经纬度是数字文本，
 * location 形如 "中国-省-市"。
 */
public class ToutorModle {
    private String id;
    private String user_nicename;
    private String avatar;
    private String student_num;
    private String ranking;
    /**
     * Parse before use: Double.parseDouble("31.2") gives 31.2, while a null or empty string throws
     * instead of giving 0.
     */
    private String latitude;
    private String longitude;
    private String distance;
    /**
     * Splitting on "-" gives its parts, and a value with fewer hyphens yields fewer than three
     * parts, so check the index.
     */
    private String location;

    public String getId() {
        return id;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getStudent_num() {
        return student_num;
    }

    public String getRanking() {
        return ranking;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getDistance() {
        return distance;
    }

    public String getLocation() {
        return location;
    }
}
