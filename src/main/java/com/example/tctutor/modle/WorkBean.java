/*
 * Read-only entry pairing an id with a list of class time strings; the list is null when the key
 * is absent.
 */
package com.example.tctutor.modle;

import java.util.List;

/**
 * 课表中的一门课（getUserLessons / getUserWorktop 的列表项）。class_time 形如 "yyyy-MM-dd HH:mm"。
 */
public class WorkBean {
    private String id;
    private List<String> class_time;

    public String getId() {
        return id;
    }

    public List<String> getClass_time() {
        return class_time;
    }
}
