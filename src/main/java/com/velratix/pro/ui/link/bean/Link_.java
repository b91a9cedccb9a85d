/*
 * Describes the Link entity to ObjectBox. It gives the entity's name and id, its four properties,
 * the cursor factory that writes entities and the getter that reads their ids. Queries elsewhere
 * use its static Property fields, such as create_date for ordering.
 */
package com.velratix.pro.ui.link.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class Link_ implements EntityInfo<Link> {


    public static final String __DB_NAME = "Link";
    public static final int __ENTITY_ID = 5;
    public static final String __ENTITY_NAME = __DB_NAME;
    public static final Class<Link> __ENTITY_CLASS = Link.class;
    /**
     * The store calls this factory to obtain a LinkCursor for each write transaction.
     */
    public static final CursorFactory<Link> __CURSOR_FACTORY = new LinkCursor.Factory();
    static final LinkIdGetter __ID_GETTER = new LinkIdGetter();
    /**
     * Static fields initialise in order of appearance. __INSTANCE must stay above the Property
     * fields, because each one takes it as its owner and would otherwise receive null.
     */
    public static final Link_ __INSTANCE = new Link_();

    /**
     * The arguments are the owner, the index within __ALL_PROPERTIES, the property id, the type
     * and the name. The true flag marks id as the primary key.
     */
    public final static Property<Link> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<Link> title = new Property<>(__INSTANCE, 1, 2, String.class, "title");
    public final static Property<Link> description = new Property<>(__INSTANCE, 2, 3, String.class, "description");
    public final static Property<Link> create_date = new Property<>(__INSTANCE, 3, 4, Date.class, "create_date");
    /**
     * The order here must match each property's index argument: 0 for id through 3 for
     * create_date.
     */
    public final static Property<Link>[] __ALL_PROPERTIES = new Property[]{
            id,
            title,
            description,
            create_date
    };
    public final static Property<Link> __ID_PROPERTY = id;

    @Override
    public Class<Link> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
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
    public CursorFactory<Link> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Property<Link>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Link> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Link> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * The store uses this to read an entity's id without reflection.
     */
    static final class LinkIdGetter implements IdGetter<Link> {
        @Override
        public long getId(Link object) {
            return object.getId();
        }
    }


}
