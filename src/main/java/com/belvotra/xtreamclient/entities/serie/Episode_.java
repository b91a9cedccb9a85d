/*
 * Describes the Episode entity to ObjectBox: its names, its entity id, its cursor factory, its id
 * getter and one Property per stored field. Each Property holds an ordinal (its position, 0 to
 * 18), a property id (1 to 19) and a Java type. EpisodeCursor copies these ids into its put calls,
 * and queries can use the public Property fields. Every EntityInfo method returns a static
 * constant, so the single __INSTANCE serves all callers.
 */
package com.belvotra.xtreamclient.entities.serie;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Episode_ implements EntityInfo<Episode> {
    public static final String __DB_NAME = "Episode";

    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "Episode";

    public static final Class<Episode> __ENTITY_CLASS = Episode.class;

    /**
     * Creating EpisodeCursor.Factory here links the cursor class to this metadata;
     * getCursorFactory returns this same object.
     */
    public static final CursorFactory<Episode> __CURSOR_FACTORY = new EpisodeCursor.Factory();

    /**
     * Package-private so that EpisodeCursor can reuse it in getId.
     */
    static final EpisodeIdGetter __ID_GETTER = new EpisodeIdGetter();

    /**
     * Must stay above the Property fields. Static fields initialise from top to bottom, and each
     * Property receives __INSTANCE, which would still be null if it were declared later.
     */
    public static final Episode_ __INSTANCE = new Episode_();

    /**
     * The extra true and column name mark this as the identifier property. It has ordinal 0 and
     * property id 1, and __ID_PROPERTY points to it.
     */
    public static final Property<Episode> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<Episode> isFavourite = new Property<>(__INSTANCE, 1, 2, boolean.class, "isFavourite");

    public static final Property<Episode> episodeId = new Property<>(__INSTANCE, 2, 3, String.class, "episodeId");

    public static final Property<Episode> episodeNum = new Property<>(__INSTANCE, 3, 4, int.class, "episodeNum");

    public static final Property<Episode> title = new Property<>(__INSTANCE, 4, 5, String.class, "title");

    public static final Property<Episode> containerExtension = new Property<>(__INSTANCE, 5, 6, String.class, "containerExtension");

    public static final Property<Episode> customSid = new Property<>(__INSTANCE, 6, 7, String.class, "customSid");

    public static final Property<Episode> season = new Property<>(__INSTANCE, 7, 8, int.class, "season");

    /**
     * A boxed Integer, unlike the int fields, so the value may be null; EpisodeCursor then leaves
     * it unset.
     */
    public static final Property<Episode> seriesId = new Property<>(__INSTANCE, 8, 9, Integer.class, "seriesId");

    public static final Property<Episode> directSource = new Property<>(__INSTANCE, 9, 10, String.class, "directSource");

    public static final Property<Episode> addedDate = new Property<>(__INSTANCE, 10, 11, String.class, "addedDate");

    public static final Property<Episode> tmdbId = new Property<>(__INSTANCE, 11, 12, int.class, "tmdbId");

    public static final Property<Episode> releasedate = new Property<>(__INSTANCE, 12, 13, String.class, "releasedate");

    public static final Property<Episode> plot = new Property<>(__INSTANCE, 13, 14, String.class, "plot");

    public static final Property<Episode> durationInSecs = new Property<>(__INSTANCE, 14, 15, int.class, "durationInSecs");

    public static final Property<Episode> duration = new Property<>(__INSTANCE, 15, 16, String.class, "duration");

    public static final Property<Episode> movieImage = new Property<>(__INSTANCE, 16, 17, String.class, "movieImage");

    public static final Property<Episode> bitrate = new Property<>(__INSTANCE, 17, 18, String.class, "bitrate");

    public static final Property<Episode> rating = new Property<>(__INSTANCE, 18, 19, String.class, "rating");

    /**
     * Listed in ordinal order, so each entry's index equals its first numeric argument; for
     * example, rating is at index 18.
     */
    public static final Property<Episode>[] __ALL_PROPERTIES = new Property[]{
            id,
            isFavourite,
            episodeId,
            episodeNum,
            title,
            containerExtension,
            customSid,
            season,
            seriesId,
            directSource,
            addedDate,
            tmdbId,
            releasedate,
            plot,
            durationInSecs,
            duration,
            movieImage,
            bitrate,
            rating
    };

    /**
     * Returned by getIdProperty; it is the same object as id, not a separate property.
     */
    public static final Property<Episode> __ID_PROPERTY = id;

    @Override
    public Class<Episode> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<Episode>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Episode> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Episode> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Episode> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the id directly from the entity's getter. An entity that has not been stored yet
     * reports 0.
     */
    static final class EpisodeIdGetter implements IdGetter<Episode> {
        @Override
        public long getId(Episode object) {
            return object.getId();
        }
    }
}
