/*
 * Holds data whose fields are filled only by whichever constructor or setters a caller uses; any
 * field not set stays null for objects and 0 for numbers. Each constructor covers its own subset
 * of fields, and none sets all of them. In the reminder list, the three-argument String, int, int
 * constructor carries a time label, a position index and an alarm request code.
 */
package com.nt.bodytemperature.bodytemp2.Model_class;

import android.net.Uri;

public class User {
    /**
     * mUriString holds a URI as text and is separate from mUri; setting one does not change the
     * other.
     */
    private String mName, mRelation, mTime, mBodyTemp, mMemo, mNewSymptom, mCheck, mMedicine, mReminderTime, mUriString;
    private Uri mUri;
    private double mT1, mT2, mT3, mT4;
    /**
     * ReminderFrag stores the pre-sort array index in mTag and the alarm request code in mCode;
     * other constructors set mTag for their own data and leave mCode at 0.
     */
    private int mTag, mCode;

    public String getmUriString() {
        return mUriString;
    }

    public void setmUriString(String mUriString) {
        this.mUriString = mUriString;
    }

    public Uri getmUri() {
        return mUri;
    }

    public void setmUri(Uri mUri) {
        this.mUri = mUri;
    }

    public double getmT1() {
        return mT1;
    }

    public void setmT1(double mT1) {
        this.mT1 = mT1;
    }

    public double getmT2() {
        return mT2;
    }

    public void setmT2(double mT2) {
        this.mT2 = mT2;
    }

    public double getmT3() {
        return mT3;
    }

    public void setmT3(double mT3) {
        this.mT3 = mT3;
    }

    public double getmT4() {
        return mT4;
    }

    public void setmT4(double mT4) {
        this.mT4 = mT4;
    }

    public int getmCode() {
        return mCode;
    }

    public void setmCode(int mCode) {
        this.mCode = mCode;
    }

    public String getmReminderTime() {
        return mReminderTime;
    }

    public void setmReminderTime(String mReminderTime) {
        this.mReminderTime = mReminderTime;
    }

    public String getmCheck() {
        return mCheck;
    }

    public void setmCheck(String mCheck) {
        this.mCheck = mCheck;
    }

    public String getmMedicine() {
        return mMedicine;
    }

    public void setmMedicine(String mMedicine) {
        this.mMedicine = mMedicine;
    }

    public String getmTime() {
        return mTime;
    }

    public void setmTime(String mTime) {
        this.mTime = mTime;
    }

    public String getmBodyTemp() {
        return mBodyTemp;
    }

    public void setmBodyTemp(String mBodyTemp) {
        this.mBodyTemp = mBodyTemp;
    }

    public String getmMemo() {
        return mMemo;
    }

    public void setmMemo(String mMemo) {
        this.mMemo = mMemo;
    }

    public String getmNewSymptom() {
        return mNewSymptom;
    }

    public void setmNewSymptom(String mNewSymptom) {
        this.mNewSymptom = mNewSymptom;
    }

    public int getmTag() {
        return mTag;
    }

    public void setmTag(int mTag) {
        this.mTag = mTag;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmRelation() {
        return mRelation;
    }

    public void setmRelation(String mRelation) {
        this.mRelation = mRelation;
    }

    /**
     * Leaves every field unset; ReminderFrag creates one this way and fills only mReminderTime
     * through its setter.
     */
    public User(){

    }

    /**
     * The URI string comes third, before relation, and is stored in mUriString, not parsed into
     * mUri.
     */
    public User(int tag, String name, String uriString, String relation) {
        this.mTag = tag;
        this.mName = name;
        this.mRelation = relation;
        this.mUriString = uriString;
    }

    public User(int mTag, String mNewSymptom) {
        this.mTag = mTag;
        this.mNewSymptom = mNewSymptom;
    }

    public User(String mTime, String mBodyTemp, String mNewSymptom, String mMemo, String mCheck, String mMedicine) {
        this.mBodyTemp = mBodyTemp;
        this.mTime = mTime;
        this.mNewSymptom = mNewSymptom;
        this.mMemo = mMemo;
        this.mCheck = mCheck;
        this.mMedicine = mMedicine;

    }
    public User(String mTime, String mBodyTemp, String mNewSymptom, String mMemo, String mName, String mCheck, String mMedicine, String uriString) {
        this.mBodyTemp = mBodyTemp;
        this.mTime = mTime;
        this.mNewSymptom = mNewSymptom;
        this.mMemo = mMemo;
        this.mName = mName;
        this.mCheck = mCheck;
        this.mMedicine = mMedicine;
        this.mUriString = uriString;

    }

    /**
     * Used by ReminderFrag.createArrayList, where mReminderTime is the formatted label that
     * sortDates later parses.
     */
    public User(String mReminderTime, int mTag, int mCode) {
        this.mReminderTime = mReminderTime;
        this.mTag = mTag;
        this.mCode = mCode;
    }

    /**
     * Sets only the four doubles; all text fields stay null.
     */
    public User(double mT1, double mT2, double mT3, double mT4) {
        this.mT1 = mT1;
        this.mT2 = mT2;
        this.mT3 = mT3;
        this.mT4 = mT4;
    }
}
