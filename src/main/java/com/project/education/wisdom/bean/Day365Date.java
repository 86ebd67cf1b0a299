/*
 * One cell of the yearly sign-in calendar: a status code, the label to show, and whether the cell
 * is today. All three are fixed at construction.
 */
package com.project.education.wisdom.bean;

/**
 * 365天签到日历中的一天：status 1已签到，2未签到，其他不可签到
 */
public class Day365Date {
    private int status;
    private String name;
    private boolean currentDay;

    public Day365Date(int status, String name, boolean currentDay) {
        this.status = status;
        this.name = name;
        this.currentDay = currentDay;
    }

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }
}
