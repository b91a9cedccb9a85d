/*
 * Describes the IptvChannelListGroup entity to ObjectBox: two stored properties, the id getter,
 * the cursor factory and the channelList relation to IptvChannel_. The relation has no property on
 * this entity; its getter hands ObjectBox the ToMany field, and the group cursor applies it after
 * each put.
 */
package com.velratix.pro.ui.iptv.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

public final class IptvChannelListGroup_ implements EntityInfo<IptvChannelListGroup> {

    public static final Class<IptvChannelListGroup> __ENTITY_CLASS = IptvChannelListGroup.class;

    public static final CursorFactory<IptvChannelListGroup> __CURSOR_FACTORY = new IptvChannelListGroupCursor.Factory();

    static final IptvChannelListGroupIdGetter __ID_GETTER = new IptvChannelListGroupIdGetter();

    /**
     * Created before id and groupTitle, which name it as their owner; static fields initialise in
     * text order.
     */
    public final static IptvChannelListGroup_ __INSTANCE = new IptvChannelListGroup_();

    /**
     * Owner, ordinal 0, property id 1, long, name, the id flag and the database name; groupTitle
     * follows with ordinal 1 and id 2.
     */
    public final static Property<IptvChannelListGroup> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<IptvChannelListGroup> groupTitle = new Property<>(__INSTANCE, 1, 2, String.class, "groupTitle");

    @SuppressWarnings("unchecked")
    public final static Property<IptvChannelListGroup>[] __ALL_PROPERTIES = new Property[]{
            id,
            groupTitle
    };

    public final static Property<IptvChannelListGroup> __ID_PROPERTY = id;

    /**
     * Built with a ToManyGetter rather than a key property, so neither IptvChannelListGroup_ nor
     * IptvChannel_ declares a property for the link.
     */
    public final static RelationInfo<IptvChannelListGroup, IptvChannel> channelList =
            new RelationInfo<>(__INSTANCE, IptvChannel_.__INSTANCE,
                    new ToManyGetter<IptvChannelListGroup, IptvChannel>() {
                        @Override
                        public List<IptvChannel> getToMany(IptvChannelListGroup entity) {
                            return entity.channelList;
                        }
                    }, 1);

    @SuppressWarnings("unchecked")
    @Override
    public Property<IptvChannelListGroup> getIdProperty() {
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
    public Class<IptvChannelListGroup> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<IptvChannelListGroup>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<IptvChannelListGroup> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<IptvChannelListGroup> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return "IptvChannelListGroup";
    }

    @SuppressWarnings("cast")
    static final class IptvChannelListGroupIdGetter implements IdGetter<IptvChannelListGroup> {
        @Override
        public long getId(IptvChannelListGroup object) {
            return object.id;
        }
    }

    public static final String __DB_NAME = "IptvChannelListGroup";

    public static final String __ENTITY_NAME = "IptvChannelListGroup";

    /**
     * Returned by getEntityId; the favorite uses 1 and the channel 2.
     */
    public static final int __ENTITY_ID = 3;
}
