/*
 * Holds one channel's playlist attributes plus a stored id. The Track constructor copies them from
 * a parsed entry, while the no-argument constructor and the setters fill them one by one.
 * Ordering, equality and hashing read only title and url, so two channels that differ only in id,
 * duration, tvg fields, logo or group count as the same channel.
 */
package com.velratix.pro.ui.iptv.data;

import com.quavetra.m3u8parser.data.ExtInfo;

import java.util.Objects;

import w3ma.m3u8parser.data.Track;

/**
 * A stored playlist channel. Channels sort by title, then by URL, as Track does; equals and
 * hashCode use the same two fields, so sorted and hashed sets keep one channel per title and URL.
 */
public class IptvChannel implements Comparable<IptvChannel> {

    /**
     * Both constructors leave this at 0 and only setId changes it; it plays no part in compareTo,
     * equals or hashCode.
     */
    private long id;
    private String duration;
    private String tvgId;
    private String tvgName;
    private String tvgLogoUrl;
    private String groupTitle;
    private String title;
    private String url;

    public IptvChannel() {
    }

    /**
     * The ExtInfo is read without a null check, so a Track whose ExtInfo is null makes this throw
     * NullPointerException.
     */
    public IptvChannel(Track track) {
        ExtInfo extInfo = track.getExtInfo();
        this.duration = extInfo.getDuration();
        this.tvgId = extInfo.getTvgId();
        this.tvgName = extInfo.getTvgName();
        this.tvgLogoUrl = extInfo.getTvgLogoUrl();
        this.groupTitle = extInfo.getGroupTitle();
        this.title = extInfo.getTitle();
        this.url = track.getUrl();
    }

    @Override
    public int compareTo(IptvChannel other) {
        // String.valueOf turns a null field into the text "null", so nulls compare without
        // throwing. For titles "A" and "A" with urls "x" and "y", byTitle is 0 and the url
        // comparison gives a negative result.
        int byTitle = String.valueOf(title).compareTo(String.valueOf(other.title));
        return byTitle != 0 ? byTitle : String.valueOf(url).compareTo(String.valueOf(other.url));
    }

    @Override
    public boolean equals(Object o) {
        // Equality means a compareTo result of 0, which keeps equals consistent with the ordering
        // a TreeSet uses.
        return o instanceof IptvChannel && compareTo((IptvChannel) o) == 0;
    }

    @Override
    public int hashCode() {
        // Hashes the same String.valueOf forms that compareTo reads, so equal channels get equal
        // hash codes even when a field is null.
        return Objects.hash(String.valueOf(title), String.valueOf(url));
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTvgId() {
        return tvgId;
    }

    public void setTvgId(String tvgId) {
        this.tvgId = tvgId;
    }

    public String getTvgName() {
        return tvgName;
    }

    public void setTvgName(String tvgName) {
        this.tvgName = tvgName;
    }

    public String getTvgLogoUrl() {
        return tvgLogoUrl;
    }

    public void setTvgLogoUrl(String tvgLogoUrl) {
        this.tvgLogoUrl = tvgLogoUrl;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
