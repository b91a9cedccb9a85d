/*
 * Persists one series of the panel's series list as an ObjectBox entity, every property fixed by
 * the constructor apart from the inherited id and favourite flag. Its seasons and episodes are not
 * held here; they carry the same seriesId value.
 */
package com.belvotra.xtreamclient.entities.serie;

import com.belvotra.xtreamclient.entities.common.BasicEntity;

import io.objectbox.annotation.Entity;

/**
 * One series of the get_series list.
 */
@Entity
public class Serie extends BasicEntity {
    private String cast;
    private String categoryId;
    private String cover;
    private String director;
    private String genre;
    private String lastModified;
    private String name;
    /**
     * Boxed, so a series without a number stores null.
     */
    private Integer num;
    private String plot;
    /**
     * Text as the panel sent it; sorting by rating needs parsing first.
     */
    private String rating;
    private String releaseDate;
    /**
     * The panel's series id, separate from the store id in BasicEntity; as an Integer it must be
     * compared with equals, since == on boxed values outside the small cached range compares
     * references.
     */
    private Integer seriesId;
    private String youtubeTrailer;

    public Serie(long id, boolean isFavourite, String cast, String categoryId, String cover, String director, String genre, String lastModified, String name, Integer num, String plot, String rating, String releaseDate, Integer seriesId, String youtubeTrailer) {
        super(id, isFavourite);
        this.cast = cast;
        this.categoryId = categoryId;
        this.cover = cover;
        this.director = director;
        this.genre = genre;
        this.lastModified = lastModified;
        this.name = name;
        this.num = num;
        this.plot = plot;
        this.rating = rating;
        this.releaseDate = releaseDate;
        this.seriesId = seriesId;
        this.youtubeTrailer = youtubeTrailer;
    }

    public String getCast() {
        return cast;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCover() {
        return cover;
    }

    public String getDirector() {
        return director;
    }

    public String getGenre() {
        return genre;
    }

    public String getLastModified() {
        return lastModified;
    }

    public String getName() {
        return name;
    }

    public Integer getNum() {
        return num;
    }

    public String getPlot() {
        return plot;
    }

    public String getRating() {
        return rating;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public Integer getSeriesId() {
        return seriesId;
    }

    public String getYoutubeTrailer() {
        return youtubeTrailer;
    }
}
