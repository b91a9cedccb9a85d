package w3ma.m3u8parser.data;

import com.quavetra.m3u8parser.data.ExtInfo;

/**
 * One playlist entry: its #EXTINF data and its media URL. Tracks sort by title, then by URL, so a
 * group keeps one track per title and URL.
 */
public class Track implements Comparable<Track> {

    private ExtInfo extInfo;
    private String url;

    public ExtInfo getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(ExtInfo extInfo) {
        this.extInfo = extInfo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int compareTo(Track other) {
        int byTitle = String.valueOf(title()).compareTo(String.valueOf(other.title()));
        return byTitle != 0 ? byTitle : String.valueOf(url).compareTo(String.valueOf(other.url));
    }

    private String title() {
        return extInfo == null ? null : extInfo.getTitle();
    }
}
