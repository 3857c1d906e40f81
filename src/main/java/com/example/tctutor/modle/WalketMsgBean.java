/*
 * Read-only detail record where every value, including the amount and balance_after, is a string;
 * callers parse amounts before any calculation, and a missing key yields null.
 */
package com.example.tctutor.modle;

/**
 * 一条收支详情（getMoneyDetail）。type 是显示用的文字。
 */
public class WalketMsgBean {
    private String pay_amount;
    private String order_time;
    private String order_id;
    private String type;
    private String balance_after;

    public String getPay_amount() {
        return pay_amount;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getType() {
        return type;
    }

    public String getBalance_after() {
        return balance_after;
    }
}
