/*
 * Describes the Favorite_IptvChannel entity to ObjectBox: its class, names, entity id, nine
 * properties with their ordinals and ids, the id getter and the cursor factory. The cursor reads
 * property ids from here, and the RelationInfo ties the ToOne field to IptvChannel_ through the
 * iptvChannelId property. The interface methods only hand back these static values.
 */
package com.velratix.pro.ui.iptv.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class Favorite_IptvChannel_ implements EntityInfo<Favorite_IptvChannel> {

    public static final Class<Favorite_IptvChannel> __ENTITY_CLASS = Favorite_IptvChannel.class;

    public static final CursorFactory<Favorite_IptvChannel> __CURSOR_FACTORY = new Favorite_IptvChannelCursor.Factory();

    static final Favorite_IptvChannelIdGetter __ID_GETTER = new Favorite_IptvChannelIdGetter();

    /**
     * Declared before the properties because static fields initialise in text order and each
     * Property and the relation take it as their owner.
     */
    public final static Favorite_IptvChannel_ __INSTANCE = new Favorite_IptvChannel_();

    /**
     * Arguments are owner, ordinal, property id, type and name; ordinals run 0 to 8 in array order
     * and ids run one higher, 1 to 9.
     */
    public final static Property<Favorite_IptvChannel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<Favorite_IptvChannel> duration = new Property<>(__INSTANCE, 1, 2, String.class, "duration");

    public final static Property<Favorite_IptvChannel> tvgId = new Property<>(__INSTANCE, 2, 3, String.class, "tvgId");

    public final static Property<Favorite_IptvChannel> tvgName = new Property<>(__INSTANCE, 3, 4, String.class, "tvgName");

    public final static Property<Favorite_IptvChannel> tvgLogoUrl = new Property<>(__INSTANCE, 4, 5, String.class, "tvgLogoUrl");

    public final static Property<Favorite_IptvChannel> groupTitle = new Property<>(__INSTANCE, 5, 6, String.class, "groupTitle");

    public final static Property<Favorite_IptvChannel> title = new Property<>(__INSTANCE, 6, 7, String.class, "title");

    public final static Property<Favorite_IptvChannel> url = new Property<>(__INSTANCE, 7, 8, String.class, "url");

    /**
     * Has no field in Favorite_IptvChannel: the cursor fills it from the ToOne's target id, and
     * the relation below names it as its key.
     */
    public final static Property<Favorite_IptvChannel> iptvChannelId = new Property<>(__INSTANCE, 8, 9, long.class, "iptvChannelId", true);

    @SuppressWarnings("unchecked")
    public final static Property<Favorite_IptvChannel>[] __ALL_PROPERTIES = new Property[]{
            id,
            duration,
            tvgId,
            tvgName,
            tvgLogoUrl,
            groupTitle,
            title,
            url,
            iptvChannelId
    };

    public final static Property<Favorite_IptvChannel> __ID_PROPERTY = id;

    /**
     * Pairs this entity with IptvChannel_ over iptvChannelId and gives ObjectBox a getter for the
     * ToOne field so it can reach the link on any instance.
     */
    public final static RelationInfo<Favorite_IptvChannel, IptvChannel> iptvChannel =
            new RelationInfo<>(__INSTANCE, IptvChannel_.__INSTANCE, iptvChannelId, new ToOneGetter<Favorite_IptvChannel, IptvChannel>() {
                @Override
                public ToOne<IptvChannel> getToOne(Favorite_IptvChannel entity) {
                    return entity.iptvChannel;
                }
            });

    @SuppressWarnings("unchecked")
    @Override
    public Property<Favorite_IptvChannel> getIdProperty() {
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
    public Class<Favorite_IptvChannel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<Favorite_IptvChannel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<Favorite_IptvChannel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Favorite_IptvChannel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @SuppressWarnings("cast")
    static final class Favorite_IptvChannelIdGetter implements IdGetter<Favorite_IptvChannel> {
        @Override
        public long getId(Favorite_IptvChannel object) {
            return object.id;
        }
    }

    /**
     * Used by getDbName; the same as the entity name.
     */
    public static final String __DB_NAME = "Favorite_IptvChannel";

    public static final String __ENTITY_NAME = "Favorite_IptvChannel";

    public static final int __ENTITY_ID = 1;
}
