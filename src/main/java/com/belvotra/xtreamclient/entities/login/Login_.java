/*
 * Describes the Login entity to ObjectBox: its name, its entity id, and every stored property with
 * its ordinal, property id and type. It also says which property holds the key and supplies the
 * cursor factory and the id getter. LoginCursor reads its property ids from the static fields
 * here, so the two must agree. Static fields are set in declaration order, with __INSTANCE created
 * before any Property that takes it as owner.
 */
package com.belvotra.xtreamclient.entities.login;

import com.belvotra.xtreamclient.entities.live.epg.Programme;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import org.joda.time.DateTime;

public final class Login_ implements EntityInfo<Login> {

    public static final String __DB_NAME = "Login";
    /**
     * getEntityId returns the same number as a literal, so both must change together.
     */
    public static final int __ENTITY_ID = 5;
    public static final String __ENTITY_NAME = "Login";
    public static final Class<Login> __ENTITY_CLASS = Login.class;
    public static final CursorFactory<Login> __CURSOR_FACTORY = new LoginCursor.Factory();
    /**
     * This single shared getter is also copied into LoginCursor's own ID_GETTER.
     */
    static final LoginIdGetter __ID_GETTER = new LoginIdGetter();

    /**
     * Created before the properties below, each of which takes it as the owning entity.
     */
    public static final Login_ __INSTANCE = new Login_();


    /**
     * The arguments are the owner, ordinal 0, property id 1, the Java type, the name, true to mark
     * this as the id property, and the stored name.
     */
    public static final Property<Login> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");

    public static final Property<Login> isFavourite;

    public static final Property<Login> baseUrl;

    public static final Property<Login> isCurrent;

    public static final Property<Login> port;

    public static final Property<Login> rtmpPort;

    public static final Property<Login> timeNow;

    public static final Property<Login> timezone;

    public static final Property<Login> url;

    public static final Property<Login> username;

    public static final Property<Login> password;

    public static final Property<Login> status;

    public static final Property<Login> activeCons;

    public static final Property<Login> OutputFormat1;

    public static final Property<Login> OutputFormat2;

    public static final Property<Login> OutputFormat3;

    public static final Property<Login> auth;

    public static final Property<Login> createdAt;

    public static final Property<Login> expDate;

    public static final Property<Login> isTrial;

    public static final Property<Login> maxConnections;

    public static final Property<Login> message;

    public static final Property<Login> serverProtocol;

    public static final Property<Login> httpsPort;
    public static final Property<Login>[] __ALL_PROPERTIES;
    public static final Property<Login> __ID_PROPERTY;

    static {
        // Each property pairs an ordinal, its index in __ALL_PROPERTIES, with a property id one
        // higher; for example, isFavourite is ordinal 1 with id 2, and LoginCursor uses the id.
        isFavourite = new Property<>(__INSTANCE, 1, 2, Boolean.TYPE, "isFavourite");
        baseUrl = new Property<>(__INSTANCE, 2, 3, String.class, "baseUrl");
        isCurrent = new Property<>(__INSTANCE, 3, 4, Boolean.TYPE, "isCurrent");
        port = new Property<>(__INSTANCE, 4, 5, String.class, "port");
        rtmpPort = new Property<>(__INSTANCE, 5, 6, String.class, "rtmpPort");
        timeNow = new Property<>(__INSTANCE, 6, 7, String.class, "timeNow");
        timezone = new Property<>(__INSTANCE, 7, 8, String.class, "timezone");
        url = new Property<>(__INSTANCE, 8, 9, String.class, "url");
        username = new Property<>(__INSTANCE, 9, 10, String.class, "username");
        password = new Property<>(__INSTANCE, 10, 11, String.class, "password");
        status = new Property<>(__INSTANCE, 11, 12, String.class, "status");
        activeCons = new Property<>(__INSTANCE, 12, 13, String.class, "activeCons");
        OutputFormat1 = new Property<>(__INSTANCE, 13, 14, String.class, "OutputFormat1");
        OutputFormat2 = new Property<>(__INSTANCE, 14, 15, String.class, "OutputFormat2");
        OutputFormat3 = new Property<>(__INSTANCE, 15, 16, String.class, "OutputFormat3");
        // Declared as Integer.class so the property can be null, matching the boxed auth field.
        auth = new Property<>(__INSTANCE, 16, 17, Integer.class, "auth");
        // The stored type is long, while the trailing arguments name Programme.DateTimeConverter
        // and DateTime as converter and Java type, matching the @Convert annotation on the field.
        createdAt = new Property<>(__INSTANCE, 17, 18, Long.TYPE, "createdAt", false, "createdAt", Programme.DateTimeConverter.class, DateTime.class);
        expDate = new Property<>(__INSTANCE, 18, 19, Long.TYPE, "expDate", false, "expDate", Programme.DateTimeConverter.class, DateTime.class);
        isTrial = new Property<>(__INSTANCE, 19, 20, String.class, "isTrial");
        maxConnections = new Property<>(__INSTANCE, 20, 21, String.class, "maxConnections");
        message = new Property<>(__INSTANCE, 21, 22, String.class, "message");
        serverProtocol = new Property<>(__INSTANCE, 22, 23, String.class, "serverProtocol");
        httpsPort = new Property<>(__INSTANCE, 23, 24, String.class, "httpsPort");
        // The order matches ordinals 0 to 23, so index i holds the property with ordinal i.
        __ALL_PROPERTIES = new Property[] { id, isFavourite, baseUrl, isCurrent, port, rtmpPort, timeNow, timezone, url, username, password, status, activeCons, OutputFormat1, OutputFormat2, OutputFormat3, auth, createdAt, expDate, isTrial, maxConnections, message, serverProtocol, httpsPort };
        __ID_PROPERTY = id;
    }

    static final class LoginIdGetter implements IdGetter<Login> {
        @Override
        public long getId(Login object) {
            // Reads the id through the entity's own getter; LoginCursor.getId goes through here.
            return object.getId();
        }
    }

    @Override
    public Class<Login> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        // Returns the same literal as __ENTITY_NAME rather than the constant, so a rename must
        // touch both.
        return "Login";
    }

    @Override
    public String getDbName() {
        // Repeats the literal held in __DB_NAME.
        return "Login";
    }

    @Override
    public Property<Login>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Login> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Login> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Login> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        // Repeats the value of __ENTITY_ID as a literal.
        return 5;
    }

}
