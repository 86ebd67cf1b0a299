package com.project.education.wisdom.utils.book.bean;

/**
 * The bookinfo record of a book: its title, author and description.
 */
public class BookInfoBean {
    String id;
    String name;
    String author;
    String content;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
