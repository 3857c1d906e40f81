/*
 * Read-only order detail: price, item_num and pay_amount as strings, course and schedule fields,
 * and one nested object holding a student count.
 */
package com.example.tctutor.modle;

import java.util.List;

/**
 * 订单详情（getOrderInfo）。status 是显示用的文字。
 */
public class OrderDetailBean {
    /**
     * price, item_num and pay_amount are text and must be parsed before any arithmetic; a null or
     * blank value makes Double.parseDouble throw.
     */
    private String price;
    private String item_num;
    private String pay_amount;
    private String address;
    private String course_name;
    private String grade_name;
    private List<String> class_time;
    private String user_nicename;
    /**
     * Null when the source omits it, so getTutor_extend().getStudent_num() needs a null check.
     */
    private TutorExtendBean tutor_extend;
    private String status;

    public String getPrice() {
        return price;
    }

    public String getItem_num() {
        return item_num;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public String getAddress() {
        return address;
    }

    public String getCourse_name() {
        return course_name;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public List<String> getClass_time() {
        return class_time;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public TutorExtendBean getTutor_extend() {
        return tutor_extend;
    }

    public String getStatus() {
        return status;
    }

    public static class TutorExtendBean {
        private String student_num;

        public String getStudent_num() {
            return student_num;
        }
    }
}
