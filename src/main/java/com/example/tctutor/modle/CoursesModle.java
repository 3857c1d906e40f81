/*
 * Unlike most models here it has setters, so instances can be built and edited in code as well as
 * filled from parsed data.
 */
package com.example.tctutor.modle;

import android.graphics.drawable.Drawable;

/**
 * 科目或年级（GetCourses / GetClass 的列表项），也是选择事件的载荷。imgID 是本地图标，不来自接口。
 */
public class CoursesModle {
    private String id;
    private String name;
    /**
     * transient keeps the Drawable out of Java serialization and out of JSON mappers such as Gson
     * that skip transient fields by default.
     */
    private transient Drawable imgID;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Drawable getImgID() {
        return imgID;
    }

    public void setImgID(Drawable imgID) {
        this.imgID = imgID;
    }
}
