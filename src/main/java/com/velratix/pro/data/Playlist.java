/*
 * Holds a playlist's values filled in one setter at a time; anything not set stays 0 or null.
 * toString shows them all, so id 3 named "Road" with no dates set prints Playlist{id=3,
 * name='Road', date_added=0, date_modified=0}.
 */
package com.velratix.pro.data;

/**
 * One MediaStore audio playlist row: id, name and the added and modified times (seconds).
 */
public class Playlist {

    private long id;
    private String name;
    private long date_added;
    private long date_modified;

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDate_added(long date_added) {
        this.date_added = date_added;
    }

    public void setDate_modified(long date_modified) {
        this.date_modified = date_modified;
    }

    @Override
    public String toString() {
        return "Playlist{id=" + id + ", name='" + name + "', date_added=" + date_added + ", date_modified=" + date_modified + '}';
    }
}
