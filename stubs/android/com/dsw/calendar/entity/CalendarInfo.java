// Replacement of com.dsw.calendar (calendar views), written from this app's calls.
package com.dsw.calendar.entity;

/**
 * 日历上某一天的标记：年、月（1-12）、日、显示的说明和所属条目的 id。
 */
public class CalendarInfo {
    public int year;
    public int month;
    public int day;
    public String des;
    public String id;

    public CalendarInfo(int year, int month, int day, String des, String id) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.des = des;
        this.id = id;
    }
}
