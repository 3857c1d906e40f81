/*
 * Read-only holder of three strings for one list item: an image, a jump target and a title, each
 * null when missing.
 */
package com.example.tctutor.modle;

/**
 * 首页 banner（GetBanner 的列表项）：图片、点击打开的网页和标题。
 */
public class InformaintionModle {
    private String pic;
    private String jump;
    private String title;

    public String getPic() {
        return pic;
    }

    public String getJump() {
        return jump;
    }

    public String getTitle() {
        return title;
    }
}
