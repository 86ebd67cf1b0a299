/*
 * Pairs a drawable resource id with a display name for one menu entry; the id is 0 until it is
 * set.
 */
package com.project.education.wisdom.bean;

/**
 * 菜单项：图标资源id和名称
 */
public class MenuBean {
    private int icon;
    private String name;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
