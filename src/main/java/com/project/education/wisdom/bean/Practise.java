/*
 * Its fields are filled by reflection from the keys title, time and content, and are only read
 * through getters.
 */
package com.project.education.wisdom.bean;

/**
 * 练习/作品条目，由Gson从JSON解析
 */
public class Practise {
    private String title;
    private String time;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
