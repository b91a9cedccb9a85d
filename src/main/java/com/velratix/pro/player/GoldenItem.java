/*
 * Holds one playable entry in a single shape, whatever its source: an audio file, a video file, an
 * IPTV channel, a saved link or plain strings. Each constructor maps its source's fields onto the
 * same id, title, description, subtext, url, artwork URL, media type and MIME type. The
 * notification adapter and the media session read those fields back from a MediaItem's tag. The
 * getters and setters expose every field without checks.
 */
package com.velratix.pro.player;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.velratix.pro.MediaFacer.mediaHolders.audioContent;
import com.velratix.pro.MediaFacer.mediaHolders.videoContent;
import com.velratix.pro.general.MediaType;
import com.velratix.pro.ui.iptv.data.IptvChannel;
import com.velratix.pro.ui.link.bean.Link;
import com.velratix.pro.utils.GoldenUtils;

import java.util.Random;

@Keep
public class GoldenItem {
    private final String TAG = GoldenItem.class.getSimpleName();
    /**
     * Ids come from the media source where one exists and from randomId otherwise;
     * DescriptionAdapter caches artwork by this value.
     */
    private long id;
    private String title;
    private String description;
    private String subtext;
    private String url;
    private String bitmapURL;
    private MediaType type;
    private String mimeType;

    /**
     * Placeholder strings fill every text field here, while type stays null.
     */
    public GoldenItem() {
        this.id = randomId();
        this.title = "title";
        this.description = "description";
        this.subtext = "subtext";
        this.url = "url";
        this.bitmapURL = "bitMapUrl";
        this.mimeType = "video/mp4";
    }

    public GoldenItem(audioContent audioContent) {
        this.id = audioContent.getMusicID();
        this.title = audioContent.getTitle();
        this.description = audioContent.getArtist();
        this.subtext = audioContent.getAlbum();
        this.type = MediaType.AUDIO;
        this.url = audioContent.getFilePath();
        // A missing art URI becomes an empty string, so later Uri.parse calls get a non-null
        // value.
        this.bitmapURL = audioContent.getArt_uri() == null ? "" : audioContent.getArt_uri();
        this.mimeType = "audio/*";
    }

    public GoldenItem(videoContent videoContent) {
        this.id = videoContent.getVideoId();
        this.title = videoContent.getVideoName();
        this.description = videoContent.getArtist();
        this.subtext = videoContent.getAlbum();
        this.type = MediaType.VIDEO;
        this.url = videoContent.getPath();
        this.bitmapURL = videoContent.getAssetFileStringUri();
        this.mimeType = "video/*";
    }

    public GoldenItem(IptvChannel iptvChannel) {
        this.id = iptvChannel.getId();
        this.title = iptvChannel.getTitle();
        this.description = iptvChannel.getGroupTitle();
        this.subtext = "";
        this.type = MediaType.IPTVCHANNEL;
        this.url = iptvChannel.getUrl();
        this.bitmapURL = iptvChannel.getTvgLogoUrl();
        // Unlike the file-based constructors, the MIME type here is worked out from the stream URL
        // by GoldenUtils.
        this.mimeType = GoldenUtils.getStreamMimeType(iptvChannel.getUrl());
    }

    public GoldenItem(Link link) {
        this.id = link.getId();
        // An empty or null title falls back to the link's description, which also serves as the
        // URL and artwork URL below.
        this.title = TextUtils.isEmpty(link.getTitle()) ? link.getDescription() : link.getTitle();
        this.description = "link";
        this.subtext ="";
        this.type = MediaType.LINK;
        this.url = link.getDescription();
        this.bitmapURL = link.getDescription();
        this.mimeType = GoldenUtils.getStreamMimeType(link.getDescription());
    }

    /**
     * Type and MIME type stay null with this constructor, so DescriptionAdapter's audio and video
     * artwork branches both skip such an item.
     */
    public GoldenItem(String title, String description, String subtext, String url, String bitmapURL) {
        this.id = randomId();
        this.title = title;
        this.description = description;
        this.subtext = subtext;
        this.url = url;
        this.bitmapURL = bitmapURL;
    }

    /**
     * Returns a value from 0 to 8,999,999 from a fresh Random on each call, so separate calls can
     * return the same id.
     */
    private static int randomId() {
        Random rand = new Random();
        return rand.nextInt(9000000);
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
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

    public String getSubtext() {
        return subtext;
    }

    public void setSubtext(String subtext) {
        this.subtext = subtext;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBitmapURL() {
        return bitmapURL;
    }

    public void setBitmapURL(String bitmapURL) {
        this.bitmapURL = bitmapURL;
    }

    public MediaType getType() {
        return type;
    }

    public void setType(MediaType type) {
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "GoldenItem{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", subtext='" + subtext + '\'' +
                ", url='" + url + '\'' +
                ", bitmapURL='" + bitmapURL + '\'' +
                ", type=" + type +
                ", mimeType='" + mimeType + '\'' +
                '}';
    }

}
