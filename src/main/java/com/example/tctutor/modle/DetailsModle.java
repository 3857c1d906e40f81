/*
 * Maps a profile detail response with Gson. Plain fields bind to JSON keys of the same name,
 * nested static classes bind to nested objects and lists, and only case needs an explicit key.
 * Everything is read-only, and counts, prices and most flags arrive as strings that callers must
 * parse.
 */
package com.example.tctutor.modle;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 老师或学生的详情（GetTuTorInfo）。courses、grades 是名称列表；attention_status 1 为已收藏。
 */
public class DetailsModle {
    private String user_nicename;
    private String avatar;
    private String sex;
    private String mobile;
    private String age;
    private String minPrice;
    private String is_truename;
    private String is_qualified;
    /**
     * Primitive int, so a missing key reads as 0, and a value that is not a number makes Gson
     * throw during parsing.
     */
    private int attention_status;
    private List<String> courses;
    private List<String> grades;
    private String feature;
    /**
     * case is a Java keyword, so the field is named caseX and SerializedName binds it to the JSON
     * key "case"; without the annotation the value would silently stay null.
     */
    @SerializedName("case")
    private String caseX;
    private String period;
    private String summary;
    /**
     * Nested objects stay null when the response omits them, so extend, lessons, evaluations and
     * qualification need null checks before use.
     */
    private ExtendBean extend;
    private List<LessonsBean> lessons;
    private List<EvaluationsBean> evaluations;
    private QualificationBean qualification;

    public String getUser_nicename() {
        return user_nicename;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAge() {
        return age;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getIs_truename() {
        return is_truename;
    }

    public String getIs_qualified() {
        return is_qualified;
    }

    public int getAttention_status() {
        return attention_status;
    }

    public List<String> getCourses() {
        return courses;
    }

    public List<String> getGrades() {
        return grades;
    }

    public String getFeature() {
        return feature;
    }

    public String getCaseX() {
        return caseX;
    }

    public String getPeriod() {
        return period;
    }

    public String getSummary() {
        return summary;
    }

    public ExtendBean getExtend() {
        return extend;
    }

    public List<LessonsBean> getLessons() {
        return lessons;
    }

    public List<EvaluationsBean> getEvaluations() {
        return evaluations;
    }

    public QualificationBean getQualification() {
        return qualification;
    }

    /**
     * 评分（整数文本）、学生数、授课小时
     */
    public static class ExtendBean {
        /**
         * Text, not a number: "4" parsed with Integer.parseInt gives 4, while a null or blank
         * value throws NumberFormatException.
         */
        private String score;
        private String student_num;
        private String period;

        public String getScore() {
            return score;
        }

        public String getStudent_num() {
            return student_num;
        }

        public String getPeriod() {
            return period;
        }
    }

    /**
     * Gson fills this through its implicit no-argument constructor, binding each field by its
     * exact name.
     */
    public static class LessonsBean {
        private String address;
        private String name;
        private List<String> class_time;

        public String getAddress() {
            return address;
        }

        public String getName() {
            return name;
        }

        public List<String> getClass_time() {
            return class_time;
        }
    }

    /**
     * Carries its own courses and grades lists, separate from the outer object's fields of the
     * same names.
     */
    public static class EvaluationsBean {
        private String avatar;
        private String user_nicename;
        private List<String> courses;
        private List<String> grades;
        /**
         * Kept as the raw string from the response; any formatting is left to the caller.
         */
        private String cmt_time;
        private String comment;

        public String getAvatar() {
            return avatar;
        }

        public String getUser_nicename() {
            return user_nicename;
        }

        public List<String> getCourses() {
            return courses;
        }

        public List<String> getGrades() {
            return grades;
        }

        public String getCmt_time() {
            return cmt_time;
        }

        public String getComment() {
            return comment;
        }
    }

    public static class QualificationBean {
        /**
         * Gson binds by field name, so renaming collage without adding a SerializedName would drop
         * the value.
         */
        private String collage;
        /**
         * The three *_pic fields hold image references as strings, each null when its key is
         * absent.
         */
        private String graduation_pic;
        private String degree_pic;
        private String qualification_pic;

        public String getCollage() {
            return collage;
        }

        public String getGraduation_pic() {
            return graduation_pic;
        }

        public String getDegree_pic() {
            return degree_pic;
        }

        public String getQualification_pic() {
            return qualification_pic;
        }
    }
}
