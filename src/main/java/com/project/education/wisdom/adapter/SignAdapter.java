/*
 * Gives read-only access to a list of SignEntity: getCount returns the number of days, and
 * getDayType reads the status of the day at an index.
 */
package com.project.education.wisdom.adapter;

import com.project.education.wisdom.bean.SignEntity;

import java.util.List;

/**
 * 给SignView提供本月每天的签到状态，第index项对应本月第index+1天
 */
public class SignAdapter {
    private List<SignEntity> datas;

    public SignAdapter(List<SignEntity> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas.size();
    }

    public int getDayType(int index) {
        return datas.get(index).getDayType();
    }
}
