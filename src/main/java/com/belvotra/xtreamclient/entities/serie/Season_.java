/*
 * Metadata that ObjectBox reads to map Season: names, entity id, cursor factory, id getter and
 * nine Property objects with ordinals 0 to 8 and property ids 1 to 9. SeasonCursor takes its
 * property ids from here, and every EntityInfo method returns one of these static constants.
 */
package com.belvotra.xtreamclient.entities.serie;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Season_ implements EntityInfo<Season> {
    public static final String __DB_NAME = "Season";

    public static final int __ENTITY_ID = 9;

    public static final String __ENTITY_NAME = "Season";

    public static final Class<Season> __ENTITY_CLASS = Season.class;

    public static final CursorFactory<Season> __CURSOR_FACTORY = new SeasonCursor.Factory();

    /**
     * Package-private so that SeasonCursor can reuse it in getId.
     */
    static final SeasonIdGetter __ID_GETTER = new SeasonIdGetter();

    /**
     * Must be declared before the Property fields. They receive __INSTANCE during static
     * initialisation, which runs from top to bottom, so moving it lower would hand them null.
     */
    public static final Season_ __INSTANCE = new Season_();

    /**
     * The true flag and column name mark this as the identifier property at ordinal 0, property id
     * 1.
     */
    public static final Property<Season> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<Season> isFavourite = new Property<>(__INSTANCE, 1, 2, boolean.class, "isFavourite");

    public static final Property<Season> airDate = new Property<>(__INSTANCE, 2, 3, String.class, "airDate");

    public static final Property<Season> episodeCount = new Property<>(__INSTANCE, 3, 4, int.class, "episodeCount");

    public static final Property<Season> seasonId = new Property<>(__INSTANCE, 4, 5, int.class, "seasonId");

    public static final Property<Season> overview = new Property<>(__INSTANCE, 5, 6, String.class, "overview");

    public static final Property<Season> seasonNumber = new Property<>(__INSTANCE, 6, 7, int.class, "seasonNumber");

    public static final Property<Season> cover = new Property<>(__INSTANCE, 7, 8, String.class, "cover");

    /**
     * Boxed so that it can be null; SeasonCursor writes it only when it is present.
     */
    public static final Property<Season> seriesId = new Property<>(__INSTANCE, 8, 9, Integer.class, "seriesId");

    /**
     * Ordinal order: the array index of each entry equals its first numeric argument, so seriesId
     * is at index 8.
     */
    public static final Property<Season>[] __ALL_PROPERTIES = new Property[]{
            id,
            isFavourite,
            airDate,
            episodeCount,
            seasonId,
            overview,
            seasonNumber,
            cover,
            seriesId
    };

    /**
     * The same object as id, returned by getIdProperty.
     */
    public static final Property<Season> __ID_PROPERTY = id;

    @Override
    public Class<Season> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<Season>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Season> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Season> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Season> getCursorFactory() {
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
     * Returns the entity's own id; 0 means the Season has not been stored yet.
     */
    static final class SeasonIdGetter implements IdGetter<Season> {
        @Override
        public long getId(Season object) {
            return object.getId();
        }
    }
}
