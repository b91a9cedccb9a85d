/*
 * Persists one movie of the stream list as an ObjectBox entity and links it to its MovieDetail
 * through a ToOne relation. The constructor records only the detail's id; the detail object itself
 * is loaded through the relation when its target is asked for.
 */
package com.belvotra.xtreamclient.entities.movie;

import com.belvotra.xtreamclient.entities.common.BasicEntity;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

/**
 * One movie of the get_vod_streams list, with a to-one link to its MovieDetail.
 */
@Entity
public class MovieStream extends BasicEntity {
    /**
     * Set by MovieStreamCursor on put; the relation resolves its target through it.
     */
    transient BoxStore __boxStore;

    private String added;
    private String categoryId;
    private String containerExtension;
    private String customSid;
    private String directSource;
    private String name;
    private Integer num;
    private String seriesNo;
    private String streamIcon;
    private Integer streamId;
    private String streamType;
    /**
     * Initialised at its declaration so that it already exists when the constructor body runs; the
     * setTargetId call there depends on that order. MovieStream_.movieDetail names the relation
     * property for this entity.
     */
    private ToOne<MovieDetail> movieDetail = new ToOne<>(this, MovieStream_.movieDetail);

    public MovieStream(long id, boolean isFavourite, String added, String categoryId, String containerExtension, String customSid, String directSource, String name, Integer num, String seriesNo, String streamIcon, Integer streamId, String streamType, long movieDetailId) {
        super(id, isFavourite);
        this.added = added;
        this.categoryId = categoryId;
        this.containerExtension = containerExtension;
        this.customSid = customSid;
        this.directSource = directSource;
        this.name = name;
        this.num = num;
        this.seriesNo = seriesNo;
        this.streamIcon = streamIcon;
        this.streamId = streamId;
        this.streamType = streamType;
        // Sets only the target id; a movieDetailId of 0 leaves the relation without a target.
        this.movieDetail.setTargetId(movieDetailId);
    }

    public String getAdded() {
        return added;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getContainerExtension() {
        return containerExtension;
    }

    public String getCustomSid() {
        return customSid;
    }

    public String getDirectSource() {
        return directSource;
    }

    public String getName() {
        return name;
    }

    public Integer getNum() {
        return num;
    }

    public String getSeriesNo() {
        return seriesNo;
    }

    public String getStreamIcon() {
        return streamIcon;
    }

    public Integer getStreamId() {
        return streamId;
    }

    public String getStreamType() {
        return streamType;
    }

    /**
     * Returns the relation object itself, so setTarget or setTargetId through it changes this
     * movie's link, which is written when the movie is put again.
     */
    public ToOne<MovieDetail> getMovieDetail() {
        return movieDetail;
    }
}
