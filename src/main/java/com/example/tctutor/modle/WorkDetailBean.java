/*
 * Maps one lesson detail with Gson into top-level text fields, a nested teacher object with its
 * own nested stats, and a list of enrolled student entries. Fields bind to JSON keys by name,
 * except where SerializedName renames them.
 */
package com.example.tctutor.modle;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 一门课的详情（getLessonInfo）。class_time 是逗号分隔的 Unix 秒。
 */
public class WorkDetailBean {
    private String content;
    private String price;
    private String period;
    private String address;
    private String grade_name;
    private String name;
    /**
     * A single string, unlike the list fields elsewhere. Split it on commas and parse each part:
     * "3600,7200" gives two values one hour apart, and each is multiplied by 1000 for Java
     * millisecond time.
     */
    private String class_time;
    private TutorInfoBean tutor_info;
    private List<InfoBean> info;

    public String getContent() {
        return content;
    }

    public String getPrice() {
        return price;
    }

    public String getPeriod() {
        return period;
    }

    public String getAddress() {
        return address;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public String getName() {
        return name;
    }

    public String getClass_time() {
        return class_time;
    }

    public TutorInfoBean getTutor_info() {
        return tutor_info;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * 上课的老师
     */
    public static class TutorInfoBean {
        private String avatar;
        private String user_nicename;
        /**
         * idX receives the JSON key "id" through SerializedName, and its getter keeps the X name.
         */
        @SerializedName("id")
        private String idX;
        private ExtendBean extend;

        public String getAvatar() {
            return avatar;
        }

        public String getUser_nicename() {
            return user_nicename;
        }

        public String getIdX() {
            return idX;
        }

        public ExtendBean getExtend() {
            return extend;
        }

        /**
         * 评分（整数）、学生数、授课小时
         */
        public static class ExtendBean {
            /**
             * An int here, while the profile model keeps its score as text, so values cannot pass
             * between the two without conversion.
             */
            private int score;
            private String student_num;
            /**
             * periodX is bound to the key "period" and is separate from the outer class's own
             * period field.
             */
            @SerializedName("period")
            private String periodX;

            public int getScore() {
                return score;
            }

            public String getStudent_num() {
                return student_num;
            }

            public String getPeriodX() {
                return periodX;
            }
        }
    }

    /**
     * 上课的学生
     */
    public static class InfoBean {
        private String uid;
        private String avatar;
        private String user_nicename;

        public String getUid() {
            return uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUser_nicename() {
            return user_nicename;
        }
    }
}
