/*
 * Read-only view of one review, with the reviewed course and an optional nested student record;
 * each field binds by name and stays null when absent.
 */
package com.example.tctutor.modle;

/**
 * 一条评价的详情（getScoreInfo）。student 为 null 时不显示学生部分。
 */
public class EvaluateDetailBean {
    private String user_nicename;
    private String course_name;
    private String avatar;
    private String comment;
    private StudentBean student;

    public String getUser_nicename() {
        return user_nicename;
    }

    public String getCourse_name() {
        return course_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getComment() {
        return comment;
    }

    public StudentBean getStudent() {
        return student;
    }

    /**
     * Here course and grade are single strings, unlike the list-valued fields in the profile
     * models.
     */
    public static class StudentBean {
        private String avatar;
        private String user_nicename;
        private String course;
        private String grade;

        public String getAvatar() {
            return avatar;
        }

        public String getUser_nicename() {
            return user_nicename;
        }

        public String getCourse() {
            return course;
        }

        public String getGrade() {
            return grade;
        }
    }
}
