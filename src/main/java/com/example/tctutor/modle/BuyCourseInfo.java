/*
 * Holds one purchasable course as read-only fields with no setters, so values are set only when
 * the object is filled from parsed data; ids, price and period all stay strings until a caller
 * parses them.
 */
package com.example.tctutor.modle;

import java.util.List;

/**
 * 可购买的一门课程（buyCourseInfo 的列表项）。price、period 是数字文本。
 */
public class BuyCourseInfo {
    private String id;
    private String course_name;
    private String grade_name;
    /**
     * This list is null unless the source supplies it, so check it before iterating.
     */
    private List<String> class_time;
    private String price;
    private String content;
    private String period;

    public String getId() {
        return id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public List<String> getClass_time() {
        return class_time;
    }

    public String getPrice() {
        return price;
    }

    public String getContent() {
        return content;
    }

    public String getPeriod() {
        return period;
    }
}
