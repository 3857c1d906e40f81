/*
 * Mutable wrapper around a single time string, set locally through its setter.
 */
package com.example.tctutor.modle;

/**
 * 添加课程页的一个上课时间（本地）。
 */
public class TimeBean {
    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
