/*
 * Holds one shelf entry's fields together with a selection flag. Every field can be changed
 * through setters.
 */
package com.project.education.wisdom.bean;

/**
 * 书架中的一本书，select为编辑模式下的选中状态
 */
public class MyLiveList {
    private String id;
    private String name;
    private String price;
    private String url;
    private String bookrackId;
    private String classType;
    /**
     * Starts false until setSelect is called.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBookrackId() {
        return bookrackId;
    }

    public void setBookrackId(String bookrackId) {
        this.bookrackId = bookrackId;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
