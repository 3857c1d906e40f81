/*
 * Read-only order entry with two id strings, an amount and two nested summaries. pay_amount is the
 * only field with a setter, so it alone can change after parsing.
 */
package com.example.tctutor.modle;

/**
 * 订单（getUserOrders 的列表项）。id 是订单记录，order_id 是支付单号。
 */
public class OrderBean {
    private String id;
    private String order_id;
    private String tutor_id;
    private String item_id;
    private String pay_amount;
    /**
     * tutor_info and lesson_info stay null when absent, so chained calls such as
     * getTutor_info().getAvatar() need a null check first.
     */
    private TutorInfoBean tutor_info;
    private LessonInfoBean lesson_info;

    public String getId() {
        return id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getTutor_id() {
        return tutor_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    /**
     * Overwrites the amount text in place; no other field changes with it.
     */
    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public TutorInfoBean getTutor_info() {
        return tutor_info;
    }

    public LessonInfoBean getLesson_info() {
        return lesson_info;
    }

    public static class TutorInfoBean {
        private String user_nicename;
        private String avatar;

        public String getUser_nicename() {
            return user_nicename;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    public static class LessonInfoBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
