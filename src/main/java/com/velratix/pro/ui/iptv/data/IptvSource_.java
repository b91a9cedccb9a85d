/*
 * Describes the IptvSource entity to ObjectBox: its database name, its entity id, the six Property
 * descriptors, the cursor factory and the id getter. IptvSourceCursor reads its property ids from
 * these descriptors, and the repositories build queries with properties such as url and isCurrent.
 * The interface methods only return the static constants declared here.
 */
package com.velratix.pro.ui.iptv.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class IptvSource_ implements EntityInfo<IptvSource> {

    // Leave the values as-is unless you know what you are doing
    /** Name of the {@link IptvSource} entity in the database */
    public static final String __DB_NAME = "IptvSource";

    /** Name of the {@link IptvSource} entity */
    public static final String __ENTITY_NAME = "IptvSource";

    /** Id of the {@link IptvSource} entity */
    public static final int __ENTITY_ID = 4;

    public static final Class<IptvSource> __ENTITY_CLASS = IptvSource.class;

    public static final CursorFactory<IptvSource> __CURSOR_FACTORY = new IptvSourceCursor.Factory();

    static final IptvSourceIdGetter __ID_GETTER = new IptvSourceIdGetter();

    /**
     * __INSTANCE has to be declared before the Property fields. Static fields initialise top-down,
     * and each Property receives __INSTANCE; declared later, those fields would get null.
     */
    public final static IptvSource_ __INSTANCE = new IptvSource_();

    /** @Id property. */
    public final static Property<IptvSource> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<IptvSource> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");

    public final static Property<IptvSource> url = new Property<>(__INSTANCE, 2, 3, String.class, "url");

    public final static Property<IptvSource> date_create = new Property<>(__INSTANCE, 3, 4, Date.class, "date_create");

    public final static Property<IptvSource> isCurrent = new Property<>(__INSTANCE, 4, 5, boolean.class, "isCurrent");

    public final static Property<IptvSource> loginId = new Property<>(__INSTANCE, 5, 6, long.class, "loginId");

    /**
     * The array order follows the positions given as the second constructor argument, from id at 0
     * to loginId at 5.
     */
    @SuppressWarnings("unchecked")
    public final static Property<IptvSource>[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            url,
            date_create,
            isCurrent,
            loginId
    };

    public final static Property<IptvSource> __ID_PROPERTY = id;

    @Override
    public Class<IptvSource> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<IptvSource>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<IptvSource> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<IptvSource> getCursorFactory() {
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

    @Override
    public IdGetter<IptvSource> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Reads the id straight from the entity. IptvSourceCursor.getId delegates here.
     */
    final static class IptvSourceIdGetter implements IdGetter<IptvSource> {
        @Override
        public long getId(IptvSource object) {
            return object.getId();
        }
    }

}
