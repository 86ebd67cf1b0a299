/*
 * Event object whose public int field what carries the code, set by the constructor.
 */
package com.project.education.wisdom.bean;

/**
 * EventBus消息：what为消息类型（200刷新用户信息，201清空确权列表，202关闭确权页）
 */
public class EventMessage {
    public int what;
    private String message;

    public EventMessage(int what) {
        this.what = what;
    }

    public String getMessage() {
        return message;
    }
}
