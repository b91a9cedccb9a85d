package com.velratix.pro.ui.link.bean;

import java.util.Date;

/**
 * A saved link: a title and, in description, the URL or path it plays. create_date is the time
 * the link was made.
 */
public class Link {

    private long id;
    private String title;
    private String description;
    private Date create_date;

    public Link() {
        this.create_date = new Date();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getCreate_date() {
        return create_date;
    }
}
