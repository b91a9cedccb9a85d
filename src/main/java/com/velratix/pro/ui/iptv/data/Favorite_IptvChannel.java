/*
 * A stored favorite that keeps its own copy of a channel's seven text fields plus an optional
 * ToOne link to a stored IptvChannel. The cursor writes the seven strings and the link's target
 * id, and fills the public id on put. getChannel prefers the linked channel when one is loaded and
 * otherwise rebuilds an IptvChannel from the copied fields, so a favorite still yields a channel
 * when the link is empty.
 */
package com.velratix.pro.ui.iptv.data;

import io.objectbox.BoxStore;
import io.objectbox.relation.ToOne;

public class Favorite_IptvChannel {

    /**
     * Set by the cursor after a put; ObjectBox reads it to resolve the ToOne target lazily.
     */
    transient BoxStore __boxStore;

    /**
     * Zero marks an object not yet stored; the cursor overwrites it with the id the store assigns.
     */
    public long id;

    /**
     * Built in every constructor from this object and the relation metadata; the cursor reads its
     * target id and may store a new target first.
     */
    public ToOne<IptvChannel> iptvChannel;

    private String duration;
    private String tvgId;
    private String tvgName;
    private String tvgLogoUrl;
    private String groupTitle;
    private String title;
    private String url;

    public Favorite_IptvChannel(String duration, String tvgId, String tvgName, String tvgLogoUrl, String groupTitle, String title, String url) {
        this.iptvChannel = new ToOne<>(this, Favorite_IptvChannel_.iptvChannel);
        this.duration = duration;
        this.tvgId = tvgId;
        this.tvgName = tvgName;
        this.tvgLogoUrl = tvgLogoUrl;
        this.groupTitle = groupTitle;
        this.title = title;
        this.url = url;
    }

    public Favorite_IptvChannel(IptvChannel ch) {
        this.iptvChannel = new ToOne<>(this, Favorite_IptvChannel_.iptvChannel);
        this.duration = ch.getDuration();
        this.tvgId = ch.getTvgId();
        this.tvgName = ch.getTvgName();
        this.tvgLogoUrl = ch.getTvgLogoUrl();
        this.groupTitle = ch.getGroupTitle();
        this.title = ch.getTitle();
        this.url = ch.getUrl();
        // Leaves the link empty, so the favorite rests only on the copied fields until a target is
        // set.
        this.iptvChannel.setTarget(null);
    }

    public Favorite_IptvChannel() {
        this.iptvChannel = new ToOne<>(this, Favorite_IptvChannel_.iptvChannel);
    }

    public IptvChannel getChannel() {
        // The linked channel wins whenever the ToOne holds a loadable target; otherwise a fresh
        // IptvChannel is filled from the stored strings, and changes made to that copy are not
        // written back to this favorite.
        if (!iptvChannel.isNull() &&  iptvChannel.getTarget() != null) return  iptvChannel.getTarget();
        IptvChannel t = new IptvChannel();
        t.setDuration(duration);
        t.setGroupTitle(groupTitle);
        t.setTitle(title);
        t.setTvgId(tvgId);
        t.setTvgLogoUrl(tvgLogoUrl);
        t.setTvgName(tvgName);
        t.setUrl(url);
        return t;
    }

    
    public String getDuration() {
        return this.duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

   
    public String getTvgId() {
        return this.tvgId;
    }

    public void setTvgId(String tvgId) {
        this.tvgId = tvgId;
    }

    
    public String getTvgName() {
        return this.tvgName;
    }

    public void setTvgName(String tvgName) {
        this.tvgName = tvgName;
    }

    
    public String getTvgLogoUrl() {
        return this.tvgLogoUrl;
    }

    public void setTvgLogoUrl(String tvgLogoUrl) {
        this.tvgLogoUrl = tvgLogoUrl;
    }

    public String getGroupTitle() {
        return this.groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    
    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

   
    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "Favorite_IptvChannel{" +
                "id=" + id +
                ", iptvChannel=" + iptvChannel.getTarget() +
                ", duration='" + duration + '\'' +
                ", tvgId='" + tvgId + '\'' +
                ", tvgName='" + tvgName + '\'' +
                ", tvgLogoUrl='" + tvgLogoUrl + '\'' +
                ", groupTitle='" + groupTitle + '\'' +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
