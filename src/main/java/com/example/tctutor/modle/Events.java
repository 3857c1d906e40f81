/*
 * String constants used as event keys, each constant's value identical to its own name; the push
 * receiver fires event_push on the shared bus.
 */
package com.example.tctutor.modle;

public class Events {
	/** 课程模块事件：课程必填信息 */
	public final static String event_course_input_cgal = "event_course_input_cgal";
	public final static String event_course_input_jxxd = "event_course_input_jxxd";
	public final static String event_course_input_jxtd = "event_course_input_jxtd";
	public final static String event_course_input_jxjl = "event_course_input_jxjl";
	public final static String event_course_input_dz = "event_course_input_dz";
	public final static String event_course_input_content = "event_course_input_content";
	/** 课程模块事件：用户必填信息 */
	public final static String event_user_input_trait = "event_user_input_trait";
	public final static String event_user_input_performance = "event_user_input_performance";
	
	public final static String event_user_ok = "event_user_ok";
	public final static String event_vip_ok = "event_vip_ok";
	public final static String event_vip_close = "event_vip_close";
	
	//事件
	public final static String event_push = "event_push";
	public final static String event_popdialog = "event_popdialog";
	public final static String event_popdialog_ok = "event_popdialog_ok";
	public final static String event_map_ok = "event_map_ok";
}
