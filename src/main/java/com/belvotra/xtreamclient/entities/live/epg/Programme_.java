/*
 * Describes the Programme entity to ObjectBox: its names, its model entity id, a Property object
 * for each of its 12 fields, the id property, the IdGetter and the cursor factory. startDate and
 * endDate are declared as long columns whose converter is Programme.DateTimeConverter and whose
 * entity-side type is DateTime. This lets queries and the store map between stored longs and
 * DateTime values. ProgrammeCursor reads its property ids from these static fields when it writes.
 */
package com.belvotra.xtreamclient.entities.live.epg;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import org.joda.time.DateTime;

/**
 * ObjectBox generated metadata.
 */
public final class Programme_ implements EntityInfo<Programme> {

    public static final String __DB_NAME = "Programme";

    /**
     * Entity id in the store's model, returned by getEntityId.
     */
    public static final int __ENTITY_ID = 8;

    public static final String __ENTITY_NAME = "Programme";

    public final static Class<Programme> __ENTITY_CLASS = Programme.class;

    /**
     * Shared factory the store uses to create a ProgrammeCursor for a transaction.
     */
    public final static CursorFactory<Programme> __CURSOR_FACTORY = new ProgrammeCursor.Factory();

    /**
     * Single shared IdGetter, also cached by ProgrammeCursor as its ID_GETTER.
     */
    @Internal
    final static ProgrammeIdGetter __ID_GETTER = new ProgrammeIdGetter();

    // Must be initialized before the properties, which reference it
    public final static Programme_ __INSTANCE = new Programme_();

    /**
     * The arguments are the owning entity info, the ordinal, the property id, the Java type, the
     * name, the id flag and the database name. Only id is flagged true.
     */
    public static final Property<Programme> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<Programme> isFavourite = new Property<>(__INSTANCE, 1, 2, boolean.class, "isFavourite");

    public static final Property<Programme> programmeId = new Property<>(__INSTANCE, 2, 3, String.class, "programmeId");

    public static final Property<Programme> epgId = new Property<>(__INSTANCE, 3, 4, String.class, "epgId");

    public static final Property<Programme> title = new Property<>(__INSTANCE, 4, 5, String.class, "title");

    public static final Property<Programme> language = new Property<>(__INSTANCE, 5, 6, String.class, "language");

    /**
     * The stored type is long while the entity field is DateTime. The last two arguments name the
     * converter and the entity-side type.
     */
    public static final Property<Programme> startDate = new Property<>(__INSTANCE, 6, 7, long.class, "startDate", false, "startDate", Programme.DateTimeConverter.class, DateTime.class);

    public static final Property<Programme> endDate = new Property<>(__INSTANCE, 7, 8, long.class, "endDate", false, "endDate", Programme.DateTimeConverter.class, DateTime.class);

    public static final Property<Programme> description = new Property<>(__INSTANCE, 8, 9, String.class, "description");

    public static final Property<Programme> channelId = new Property<>(__INSTANCE, 9, 10, String.class, "channelId");

    /**
     * Stored as a plain String column, separate from the converted startDate.
     */
    public static final Property<Programme> startTimeStamp = new Property<>(__INSTANCE, 10, 11, String.class, "startTimeStamp");

    public static final Property<Programme> endTimeStamp = new Property<>(__INSTANCE, 11, 12, String.class, "endTimeStamp");

    /**
     * Listed in ordinal order, 0 through 11, so each property's ordinal is also its index in this
     * array.
     */
    @Internal
    @SuppressWarnings("unchecked")
    public static final Property<Programme>[] __ALL_PROPERTIES = new Property[]{
            id,
            isFavourite,
            programmeId,
            epgId,
            title,
            language,
            startDate,
            endDate,
            description,
            channelId,
            startTimeStamp,
            endTimeStamp
    };

    /**
     * The id property, returned by getIdProperty.
     */
    @Internal
    public static final Property<Programme> __ID_PROPERTY = id;

    @Override
    public java.lang.Class<Programme> getEntityClass() {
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
    public io.objectbox.Property<Programme>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<Programme> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<Programme> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Programme> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    static final class ProgrammeIdGetter implements IdGetter<Programme> {

        @Override
        public long getId(Programme object) {
            // Used by ProgrammeCursor.getId to read an object's id directly from its getter.
            return object.getId();
        }
    }

}
