/*
 * Holds one cart row as strings from the server, plus a checked flag. CarAdapter reads the name,
 * price, count and image, and writes the flag from the row's checkbox.
 */
package com.project.education.wisdom.bean;

/**
 * 购物车条目：carid为商品id，shopID为购物车记录id，spnum为数量，spprice为单价（积分）
 */
public class CarInfo {
    private String carid;
    private String shopID;
    private String spimg;
    private String spname;
    private String spprice;
    /**
     * The count is kept as a String and shown as it is, so any arithmetic on it has to parse it
     * first.
     */
    private String spnum;
    /**
     * False on a new object. CarAdapter copies the checkbox state into it when the box is tapped.
     */
    private boolean choosed;

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getShopID() {
        return shopID;
    }

    public void setShopID(String shopID) {
        this.shopID = shopID;
    }

    public String getSpimg() {
        return spimg;
    }

    public void setSpimg(String spimg) {
        this.spimg = spimg;
    }

    public String getSpname() {
        return spname;
    }

    public void setSpname(String spname) {
        this.spname = spname;
    }

    public String getSpprice() {
        return spprice;
    }

    public void setSpprice(String spprice) {
        this.spprice = spprice;
    }

    public String getSpnum() {
        return spnum;
    }

    public void setSpnum(String spnum) {
        this.spnum = spnum;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
