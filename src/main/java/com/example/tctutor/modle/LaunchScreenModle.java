/*
 * Wraps the single string info; it is null when absent.
 */
package com.example.tctutor.modle;

/**
 * 启动页（GetLaunchScreen）：info 是图片地址，空则用默认启动页。
 */
public class LaunchScreenModle {
    private String info;

    public String getInfo() {
        return info;
    }
}
