/*
 * Represents the signed-in user as one Serializable object. Gson binds each field to the JSON key
 * of the same name and nested status objects to nested JSON, while setters let profile edits
 * update the same instance in place. id, is_tutor, balance and the limit values have getters only,
 * so they change only when a new object is parsed.
 */
package com.example.tctutor.modle;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 登录用户，以 "user" 保存在本地。grade、course 是名称列表，grades、courses 是提交用的 id（逗号分隔）。
 * is_tutor "0" 学生、"1" 老师；is_vip 1 为会员。truename、qualification 为 null 表示未提交认证，
 * status "0" 审核中、"1" 通过、"2" 未通过。
 */
public class UserModle implements Serializable {
    private String id;
    private String token;
    private String mobile;
    private String user_nicename;
    private String avatar;
    private String sex;
    private String is_tutor;
    /**
     * Primitive int, unlike the string is_tutor, so a missing key reads as 0.
     */
    private int is_vip;
    private String vip_deadline;
    /**
     * grade and course are read-only lists, while grades and courses are plain strings with
     * setters. Updating one pair does not update the other, so callers must keep both in step.
     */
    private List<String> grade;
    private String grades;
    private List<String> course;
    private String courses;
    private String address;
    private String feature;
    private String summary;
    private String period;
    /**
     * case is a Java keyword, so caseX uses SerializedName to map back to the key "case" both when
     * parsing and when writing JSON.
     */
    @SerializedName("case")
    private String caseX;
    private String age;
    private String true_name;
    /**
     * truename and qualification are null when their keys are absent, so check them before calling
     * getStatus.
     */
    private TruenameBean truename;
    private QualificationBean qualification;
    /**
     * balance and the three limit fields are text. A balance of "12.50" must be parsed and
     * compared as a number, because as text "9" sorts after "12.50".
     */
    private String balance;
    private String distance_limit;
    private String price_limit;
    private String is_limit;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    /**
     * Changes only this instance; copies serialized earlier keep the old token.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIs_tutor() {
        return is_tutor;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public String getVip_deadline() {
        return vip_deadline;
    }

    public List<String> getGrade() {
        return grade;
    }

    public String getGrades() {
        return grades;
    }

    public void setGrades(String grades) {
        this.grades = grades;
    }

    public List<String> getCourse() {
        return course;
    }

    public String getCourses() {
        return courses;
    }

    public void setCourses(String courses) {
        this.courses = courses;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getCaseX() {
        return caseX;
    }

    public void setCaseX(String caseX) {
        this.caseX = caseX;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getTrue_name() {
        return true_name;
    }

    public TruenameBean getTruename() {
        return truename;
    }

    public QualificationBean getQualification() {
        return qualification;
    }

    public String getBalance() {
        return balance;
    }

    public String getDistance_limit() {
        return distance_limit;
    }

    public String getPrice_limit() {
        return price_limit;
    }

    public String getIs_limit() {
        return is_limit;
    }

    /**
     * 实名认证状态
     */
    public static class TruenameBean implements Serializable {
        private String status;

        public String getStatus() {
            return status;
        }
    }

    /**
     * 资质认证状态
     */
    public static class QualificationBean implements Serializable {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
