/*
 * Stores each message as a row of the messge table through xUtils column annotations, keyed by an
 * integer id, and is Serializable as well.
 */
package com.example.tctutor.modle;

import com.example.tctutor.view.SlideView;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 一条推送消息，按登录用户 userId 存在本地数据库。isRead "0" 未读、"1" 已读。
 * slideView 是列表中当前显示它的行，不入库也不序列化。
 */
@Table(name = "messge")
public class MessgeModle implements Serializable {
    /**
     * isId makes this the table's key column, so two saved messages must not share an id.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "userId")
    private String userId;
    @Column(name = "alert")
    private String alert;
    @Column(name = "title")
    private String title;
    @Column(name = "time")
    private String time;
    /**
     * A text flag, so test it with equals on the string rather than numerically.
     */
    @Column(name = "isRead")
    private String isRead;

    /**
     * Public and transient: Java serialization skips it, and having no Column annotation it is not
     * a table column, so a reloaded message holds null here until a list row assigns it.
     */
    public transient SlideView slideView;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }
}
