/*
 * Describes the IptvChannel entity to ObjectBox: its eight properties, id getter, cursor factory
 * and names. IptvChannelCursor reads its property ids from here, and the relations in
 * Favorite_IptvChannel_ and IptvChannelListGroup_ name __INSTANCE as their target. It declares no
 * relations of its own.
 */
package com.velratix.pro.ui.iptv.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class IptvChannel_ implements EntityInfo<IptvChannel> {

    public static final Class<IptvChannel> __ENTITY_CLASS = IptvChannel.class;

    public static final CursorFactory<IptvChannel> __CURSOR_FACTORY = new IptvChannelCursor.Factory();

    static final IptvChannelIdGetter __ID_GETTER = new IptvChannelIdGetter();

    /**
     * Must precede the properties, which take it as their owner while static fields initialise in
     * order.
     */
    public final static IptvChannel_ __INSTANCE = new IptvChannel_();

    /**
     * Ordinals 0 to 7 match positions in __ALL_PROPERTIES, and property ids run one higher, 1 to
     * 8; the cursor passes these ids to the store.
     */
    public final static Property<IptvChannel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<IptvChannel> duration = new Property<>(__INSTANCE, 1, 2, String.class, "duration");

    public final static Property<IptvChannel> tvgId = new Property<>(__INSTANCE, 2, 3, String.class, "tvgId");

    public final static Property<IptvChannel> tvgName = new Property<>(__INSTANCE, 3, 4, String.class, "tvgName");

    public final static Property<IptvChannel> tvgLogoUrl = new Property<>(__INSTANCE, 4, 5, String.class, "tvgLogoUrl");

    public final static Property<IptvChannel> groupTitle = new Property<>(__INSTANCE, 5, 6, String.class, "groupTitle");

    public final static Property<IptvChannel> title = new Property<>(__INSTANCE, 6, 7, String.class, "title");

    public final static Property<IptvChannel> url = new Property<>(__INSTANCE, 7, 8, String.class, "url");

    /**
     * Holds the same Property objects in ordinal order; getAllProperties returns this array
     * itself, so callers share it.
     */
    @SuppressWarnings("unchecked")
    public final static Property<IptvChannel>[] __ALL_PROPERTIES = new Property[]{
            id,
            duration,
            tvgId,
            tvgName,
            tvgLogoUrl,
            groupTitle,
            title,
            url
    };

    public final static Property<IptvChannel> __ID_PROPERTY = id;

    @SuppressWarnings("unchecked")
    @Override
    public Property<IptvChannel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<IptvChannel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<IptvChannel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<IptvChannel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<IptvChannel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return "IptvChannel";
    }

    @SuppressWarnings("cast")
    static final class IptvChannelIdGetter implements IdGetter<IptvChannel> {
        @Override
        public long getId(IptvChannel object) {
            return object.getId();
        }
    }

    public static final String __DB_NAME = "IptvChannel";

    public static final String __ENTITY_NAME = "IptvChannel";

    public static final int __ENTITY_ID = 2;
}
