/*
 * Describes the LiveStream entity to ObjectBox: its names, its model entity id, a Property object
 * for each of its 14 fields, which field is the id, how to read an object's id and how to create a
 * cursor. The static Property fields serve both as query handles and as the source of the property
 * ids that LiveStreamCursor caches. Changing an id here therefore changes which column the cursor
 * writes. The EntityInfo methods only return these static values, and the IdGetter reads the id
 * directly from the entity.
 */
package com.belvotra.xtreamclient.entities.live;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox generated metadata.
 */
public final class LiveStream_ implements EntityInfo<LiveStream> {

    /**
     * Name used in the database. It is kept separate from __ENTITY_NAME, though both are
     * LiveStream here.
     */
    public static final String __DB_NAME = "LiveStream";

    /**
     * Entity id in the store's model, returned by getEntityId.
     */
    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "LiveStream";

    public final static java.lang.Class<LiveStream> __ENTITY_CLASS = com.belvotra.xtreamclient.entities.live.LiveStream.class;

    /**
     * Shared factory the store uses to create a LiveStreamCursor for a transaction.
     */
    public final static CursorFactory<LiveStream> __CURSOR_FACTORY = new LiveStreamCursor.Factory();

    /**
     * Single shared IdGetter. LiveStreamCursor copies this reference into its own ID_GETTER field.
     */
    @Internal
    final static LiveStreamIdGetter __ID_GETTER = new LiveStreamIdGetter();

    // Must be initialized before the properties, which reference it
    public final static LiveStream_ __INSTANCE = new LiveStream_();

    /**
     * The arguments are the owning entity info, the ordinal, the property id, the Java type, the
     * name, whether this is the id property, and the database name. Only id is flagged true.
     */
    public static final io.objectbox.Property<LiveStream> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * A primitive boolean, so LiveStreamCursor always writes it and never skips it as absent.
     */
    public static final io.objectbox.Property<LiveStream> isFavourite = new io.objectbox.Property<>(__INSTANCE, 1, 2, boolean.class, "isFavourite");

    public static final io.objectbox.Property<LiveStream> added = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "added");

    public static final io.objectbox.Property<LiveStream> categoryId = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "categoryId");

    public static final io.objectbox.Property<LiveStream> customSid = new io.objectbox.Property<>(__INSTANCE, 4, 5, String.class, "customSid");

    public static final io.objectbox.Property<LiveStream> directSource = new io.objectbox.Property<>(__INSTANCE, 5, 6, String.class, "directSource");

    public static final io.objectbox.Property<LiveStream> epgChannelId = new io.objectbox.Property<>(__INSTANCE, 6, 7, String.class, "epgChannelId");

    public static final io.objectbox.Property<LiveStream> name = new io.objectbox.Property<>(__INSTANCE, 7, 8, String.class, "name");

    /**
     * The boxed Integer type lets num be null, in which case the cursor leaves it out of the put.
     */
    public static final io.objectbox.Property<LiveStream> num = new io.objectbox.Property<>(__INSTANCE, 8, 9, Integer.class, "num");

    public static final io.objectbox.Property<LiveStream> streamIcon = new io.objectbox.Property<>(__INSTANCE, 9, 10, String.class, "streamIcon");

    public static final io.objectbox.Property<LiveStream> streamId = new io.objectbox.Property<>(__INSTANCE, 10, 11, Integer.class, "streamId");

    public static final io.objectbox.Property<LiveStream> streamType = new io.objectbox.Property<>(__INSTANCE, 11, 12, String.class, "streamType");

    public static final io.objectbox.Property<LiveStream> tvArchive = new io.objectbox.Property<>(__INSTANCE, 12, 13, Integer.class, "tvArchive");

    public static final io.objectbox.Property<LiveStream> tvArchiveDuration = new io.objectbox.Property<>(__INSTANCE, 13, 14, Integer.class, "tvArchiveDuration");

    /**
     * Listed in ordinal order, 0 through 13, so each property's ordinal is also its index in this
     * array.
     */
    @Internal
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<LiveStream>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            isFavourite,
            added,
            categoryId,
            customSid,
            directSource,
            epgChannelId,
            name,
            num,
            streamIcon,
            streamId,
            streamType,
            tvArchive,
            tvArchiveDuration
    };

    /**
     * The id property, returned by getIdProperty.
     */
    @Internal
    public static final io.objectbox.Property<LiveStream> __ID_PROPERTY = id;

    @Override
    public java.lang.Class<LiveStream> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public io.objectbox.Property<LiveStream>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<LiveStream> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<LiveStream> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<LiveStream> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    static final class LiveStreamIdGetter implements IdGetter<LiveStream> {

        @Override
        public long getId(LiveStream object) {
            // Used by LiveStreamCursor.getId to read an object's id directly from its getter.
            return object.getId();
        }
    }

}
