package com.belvotra.xtreamclient.model.data.serie;

import com.google.gson.annotations.SerializedName;

/**
 * A series of get_series; the converter reads the fields directly.
 */
public class XtreamSerieStream {
    @SerializedName("cast")
    public String cast;
    @SerializedName("category_id")
    public String categoryId;
    @SerializedName("cover")
    public String cover;
    @SerializedName("director")
    public String director;
    @SerializedName("genre")
    public String genre;
    @SerializedName("last_modified")
    public String lastModified;
    @SerializedName("name")
    public String name;
    @SerializedName("num")
    public Integer num;
    @SerializedName("plot")
    public String plot;
    @SerializedName("rating")
    public String rating;
    @SerializedName("releaseDate")
    public String releaseDate;
    @SerializedName("series_id")
    public Integer seriesId;
    @SerializedName("youtube_trailer")
    public String youtubeTrailer;
}
