/*
 * Carries one course record as read-only fields, with ids, price and period kept as strings.
 * Implementing Serializable lets a whole instance be passed between components, so every field
 * type it holds must stay serializable.
 */
package com.example.tctutor.modle;

import java.io.Serializable;
import java.util.List;

/**
 * 老师自己的一门课程（manageLessons 的列表项）。item_id 是科目 id，grade 是年级 id；
 * 作为 intent extra "bean" 传给编辑页。
 */
public class CourseManageBean implements Serializable {
    private String id;
    private String item_id;
    private String name;
    private String grade;
    private String grade_name;
    private String address;
    private String content;
    private String price;
    private String period;
    /**
     * Serializing the enclosing object writes this list too; its runtime class must be
     * serializable, or writeObject throws NotSerializableException.
     */
    private List<String> class_time;

    public String getId() {
        return id;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getName() {
        return name;
    }

    public String getGrade() {
        return grade;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public String getAddress() {
        return address;
    }

    public String getContent() {
        return content;
    }

    public String getPrice() {
        return price;
    }

    public String getPeriod() {
        return period;
    }

    public List<String> getClass_time() {
        return class_time;
    }
}
