/*
 * Pairs an id with a boolean flag, both set by the constructor; the JavaBean is not set by the
 * constructor and stays null until setBean is called.
 */
package com.project.education.wisdom.bean;

public class RewarInfo {

    //true 合伙人     false 版权
    private boolean isPartner;

    private String id;

    private JavaBean bean;

    public RewarInfo(boolean isPartner, String id) {
        this.isPartner = isPartner;
        this.id = id;
    }

    public boolean isPartner() {
        return isPartner;
    }

    public void setPartner(boolean partner) {
        isPartner = partner;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public JavaBean getBean() {
        return bean;
    }

    public void setBean(JavaBean bean) {
        this.bean = bean;
    }
}
