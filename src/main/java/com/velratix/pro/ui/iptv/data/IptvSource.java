package com.velratix.pro.ui.iptv.data;

import java.util.Date;

/**
 * A playlist source (M3U URL, Xtream URL or local file) and the id of its stored Xtream login, 0
 * when it has none. One source at a time is the current one.
 */
public class IptvSource {

    private long id;
    private String name;
    private String url;
    private Date date_create;
    private boolean isCurrent;
    private long loginId;

    public IptvSource() {
        this.date_create = new Date();
    }

    /**
     * The store builds read entities through this one: every property, in the model's order.
     */
    public IptvSource(long id, String name, String url, Date date_create, boolean isCurrent, long loginId) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.date_create = date_create;
        this.isCurrent = isCurrent;
        this.loginId = loginId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Date getDate_create() {
        return date_create;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public void setCurrent(boolean current) {
        isCurrent = current;
    }

    public long getLoginId() {
        return loginId;
    }

    public void setLoginId(long loginId) {
        this.loginId = loginId;
    }

    /**
     * Shown to the user in the list of sources that can't be reloaded (local files).
     */
    @Override
    public String toString() {
        return name;
    }
}
