/*
 * Read-only plan entry. price and days are strings, so days "30" must go through Integer.parseInt
 * before any date arithmetic.
 */
package com.example.tctutor.modle;

/**
 * 会员套餐（GetVIPList 的列表项）。
 */
public class VIPModle {
    private String id;
    private String name;
    private String price;
    private String days;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getDays() {
        return days;
    }
}
