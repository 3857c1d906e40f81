/*
 * Read-only list entry. type is a string flag, so compare it with "0".equals(getType()), which
 * also tolerates a null type.
 */
package com.example.tctutor.modle;

/**
 * 钱包明细列表项（getMoneyList）。type "0" 的记录没有详情。
 */
public class WalketDetialBean {
    private String id;
    private String type;
    private String pay_amount;
    private String order_time;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public String getOrder_time() {
        return order_time;
    }
}
