/*
 * Holds one day's sign-in code, read by SignAdapter.getDayType; it is 0 until set.
 */
package com.project.education.wisdom.bean;

/**
 * 本月某一天的签到状态：dayType为1表示已签到
 */
public class SignEntity {
    private int dayType;

    public int getDayType() {
        return dayType;
    }

    public void setDayType(int dayType) {
        this.dayType = dayType;
    }
}
