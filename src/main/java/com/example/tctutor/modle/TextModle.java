/*
 * Serializable data holder for one test-paper record, where every field is a String except
 * CollectionUserID; each field is reached only through its plain getter and setter, and toString
 * gives a one-line summary.
 */
package com.example.tctutor.modle;

import java.io.Serializable;

public class TextModle implements Serializable {
		private String userID;
		private String testNum;
		private String PathUrl;
		private String testTime;
		private String PaperTitle;
		private String PaperID;
		/**
		 * Counts and rates are kept as the text the caller sets, so this class does no parsing,
		 * range check or percentage conversion.
		 */
		private String AnswerCount;
		private String CorrertRate;
		private String isCollect;
		private String userName;
		//评论人名称
		private String FromUserName;
		/**
		 * A boxed Integer, so it stays null until set, and a caller that unboxes it into an int
		 * must check for null first.
		 */
		private Integer CollectionUserID;

		public Integer getCollectionUserID() {
			return CollectionUserID;
		}

		public void setCollectionUserID(Integer collectionUserID) {
			CollectionUserID = collectionUserID;
		}

		public String getFromUserName() {
			return FromUserName;
		}

		public void setFromUserName(String fromUserName) {
			FromUserName = fromUserName;
		}

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public String getTestNum() {
			return testNum;
		}

		public void setTestNum(String testNum) {
			this.testNum = testNum;
		}

		public String getPathUrl() {
			return PathUrl;
		}

		public void setPathUrl(String pathUrl) {
			PathUrl = pathUrl;
		}

		public String getTestTime() {
			return testTime;
		}

		public void setTestTime(String testTime) {
			this.testTime = testTime;
		}

		public String getPaperTitle() {
			return PaperTitle;
		}

		public void setPaperTitle(String paperTitle) {
			PaperTitle = paperTitle;
		}

		public String getPaperID() {
			return PaperID;
		}

		public void setPaperID(String paperID) {
			PaperID = paperID;
		}

		public String getAnswerCount() {
			return AnswerCount;
		}

		public void setAnswerCount(String answerCount) {
			AnswerCount = answerCount;
		}

		public String getCorrertRate() {
			return CorrertRate;
		}

		public void setCorrertRate(String corrertRate) {
			CorrertRate = corrertRate;
		}

		public String getUserID() {
			return userID;
		}

		public void setUserID(String userID) {
			this.userID = userID;
		}

		@Override
		public String toString() {
			// Only eight fields appear here: userName, FromUserName, isCollect and
			// CollectionUserID are left out, and a field that was never set prints as the word
			// null.
			return "Test [testTime=" + testTime + ", PaperTitle=" + PaperTitle + ", PaperID=" + PaperID + ", PathUrl=" + PathUrl
					+ ", testNum=" + testNum + ", AnswerCount=" + AnswerCount + ", CorrertRate=" + CorrertRate + ", userID=" + userID
					+ "]";
		}

		/**
		 * Stored as a String rather than a boolean, so the flag holds whatever text the caller
		 * chose.
		 */
		public String getIsCollect() {
			return isCollect;
		}

		public void setIsCollect(String isCollect) {
			this.isCollect = isCollect;
		}
	}
