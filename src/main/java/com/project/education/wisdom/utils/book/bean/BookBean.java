package com.project.education.wisdom.utils.book.bean;

import com.project.education.wisdom.utils.book.db.entity.CollBookBean;

/**
 * A book as the server sends it, with its bookinfo record.
 */
public class BookBean {
    private String id;
    private String isCollection;
    private String createTime;
    private String updateTime;
    private BookInfoBean bookInfoBean;

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setBookInfoBean(BookInfoBean bookInfoBean) {
        this.bookInfoBean = bookInfoBean;
    }

    /**
     * The book in the form the reader keeps on the shelf. Needs the bookinfo record set first.
     */
    public CollBookBean getCollBookBean() {
        return new CollBookBean(bookInfoBean.id, bookInfoBean.name, bookInfoBean.author,
                bookInfoBean.content, id, isCollection, createTime, updateTime);
    }
}
