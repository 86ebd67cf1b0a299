/*
 * Immutable book record built by BookBean.getCollBookBean: _id holds the bookinfo id and bookId
 * holds the outer book's id. Because it is Serializable, the whole record travels as an intent
 * extra.
 */
package com.project.education.wisdom.utils.book.db.entity;

import java.io.Serializable;

/**
 * A book on the reader's shelf; passed to the reader as an intent extra.
 */
public class CollBookBean implements Serializable {
    private final String _id;
    private final String title;
    private final String author;
    private final String shortIntro;
    private final String bookId;
    private final String isCollection;
    private final String createTime;
    private final String updated;

    /**
     * The arguments follow the order of the fields; getCollBookBean passes the bookinfo id first
     * and the book id fifth.
     */
    public CollBookBean(String _id, String title, String author, String shortIntro, String bookId,
                        String isCollection, String createTime, String updated) {
        this._id = _id;
        this.title = title;
        this.author = author;
        this.shortIntro = shortIntro;
        this.bookId = bookId;
        this.isCollection = isCollection;
        this.createTime = createTime;
        this.updated = updated;
    }

    public String get_id() {
        return _id;
    }

    @Override
    public String toString() {
        // Prints every field for logs; shortIntro comes last, after the ids and the times.
        return "CollBookBean{_id=" + _id + ", title=" + title + ", author=" + author + ", bookId=" + bookId
                + ", isCollection=" + isCollection + ", createTime=" + createTime + ", updated=" + updated
                + ", shortIntro=" + shortIntro + "}";
    }
}
