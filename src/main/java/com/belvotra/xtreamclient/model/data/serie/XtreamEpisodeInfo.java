/*
 * Gson fills this holder from the info object of one episode; only tmdb_id is converted on read,
 * and every other value comes back as sent.
 */
package com.belvotra.xtreamclient.model.data.serie;

import com.google.gson.annotations.SerializedName;

import org.jsoup.internal.StringUtil;

/**
 * The info block of an episode of get_series_info.
 */
public class XtreamEpisodeInfo {
    /**
     * A number, or "" when the panel has none.
     */
    @SerializedName("tmdb_id")
    private String tmdbId;
    @SerializedName("releasedate")
    private String releasedate;
    @SerializedName("plot")
    private String plot;
    @SerializedName("duration_secs")
    private int durationInSecs;
    @SerializedName("duration")
    private String duration;
    @SerializedName("movie_image")
    private String movieImage;
    @SerializedName("bitrate")
    private String bitrate;
    @SerializedName("rating")
    private String rating;

    /**
     * 0 when the panel gives no number.
     */
    public int getTmdbId() {
        // jsoup's isNumeric is false for null, empty text and any sign or separator, so "-1" or ""
        // give 0 and "123" gives 123; a digit string past the int range passes the check and
        // parseInt then throws NumberFormatException.
        return StringUtil.isNumeric(tmdbId) ? Integer.parseInt(tmdbId) : 0;
    }

    public String getReleasedate() {
        return releasedate;
    }

    public String getPlot() {
        return plot;
    }

    public int getDurationInSecs() {
        return durationInSecs;
    }

    public String getDuration() {
        return duration;
    }

    public String getMovieImage() {
        return movieImage;
    }

    public String getBitrate() {
        return bitrate;
    }

    public String getRating() {
        return rating;
    }
}
