/*
 * Writes Login objects into an ObjectBox store through a native cursor handle. put reads each
 * property from the entity, drops nulls, and converts the two DateTime values to longs. It then
 * passes the values in batches, one native collect call after another, and the last call returns
 * the row id, which is written back into the entity. Property ids are copied once from Login_, so
 * the two classes must describe the same fields. Factory lets the store build a cursor for a given
 * transaction.
 */
package com.belvotra.xtreamclient.entities.login;

import com.belvotra.xtreamclient.entities.live.epg.Programme;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import org.joda.time.DateTime;

public final class LoginCursor extends Cursor<Login> {
    /**
     * Each date property has its own converter instance, used only in put to turn a DateTime into
     * the stored long.
     */
    private final Programme.DateTimeConverter createdAtConverter = new Programme.DateTimeConverter();
    private final Programme.DateTimeConverter expDateConverter = new Programme.DateTimeConverter();
    private static final Login_.LoginIdGetter ID_GETTER = Login_.__ID_GETTER;

    /**
     * Each constant is the property id from Login_, which is the third Property argument; for
     * example, baseUrl gives 3 and httpsPort gives 24. These ids, not ordinals, tell the native
     * side which column a value fills.
     */
    private static final int __ID_isFavourite = Login_.isFavourite.id;
    private static final int __ID_baseUrl = Login_.baseUrl.id;
    private static final int __ID_isCurrent = Login_.isCurrent.id;
    private static final int __ID_port = Login_.port.id;
    private static final int __ID_rtmpPort = Login_.rtmpPort.id;
    private static final int __ID_timeNow = Login_.timeNow.id;
    private static final int __ID_timezone = Login_.timezone.id;
    private static final int __ID_url = Login_.url.id;
    private static final int __ID_username = Login_.username.id;
    private static final int __ID_password = Login_.password.id;
    private static final int __ID_status = Login_.status.id;
    private static final int __ID_activeCons = Login_.activeCons.id;
    private static final int __ID_OutputFormat1 = Login_.OutputFormat1.id;
    private static final int __ID_OutputFormat2 = Login_.OutputFormat2.id;
    private static final int __ID_OutputFormat3 = Login_.OutputFormat3.id;
    private static final int __ID_auth = Login_.auth.id;
    private static final int __ID_createdAt = Login_.createdAt.id;
    private static final int __ID_expDate = Login_.expDate.id;
    private static final int __ID_isTrial = Login_.isTrial.id;
    private static final int __ID_maxConnections = Login_.maxConnections.id;
    private static final int __ID_message = Login_.message.id;
    private static final int __ID_serverProtocol = Login_.serverProtocol.id;
    private static final int __ID_httpsPort = Login_.httpsPort.id;

    /**
     * tx and cursor come from the store, and Login_.__INSTANCE gives the base class the entity's
     * property layout.
     */
    public LoginCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Login_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Login entity) {
        // Delegates to Login_'s id getter, which returns entity.getId().
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Login entity) {
        // A property id of 0 tells collect to ignore that slot, so a null string is not written.
        // For example, a Login with a null port gets __id7 = 0 and a null value in that slot.
        int __id6 = entity.getBaseUrl() != null ? __ID_baseUrl : 0;
        int __id7 = entity.getPort() != null ? __ID_port : 0;
        int __id8 = entity.getRtmpPort() != null ? __ID_rtmpPort : 0;
        int __id9 = entity.getTimeNow() != null ? __ID_timeNow : 0;
        // The first batch carries flag 1, opening this put, and passes id 0L because the real id
        // goes only in the final call.
        collect400000(this.cursor, 0L, 1, __id6, __id6 != 0 ? entity.getBaseUrl() : null, __id7, __id7 != 0 ? entity.getPort() : null, __id8, __id8 != 0 ? entity.getRtmpPort() : null, __id9, __id9 != 0 ? entity.getTimeNow() : null);
        int __id10 = entity.getTimezone() != null ? __ID_timezone : 0;
        int __id11 = entity.getUrl() != null ? __ID_url : 0;
        int __id12 = entity.getUsername() != null ? __ID_username : 0;
        int __id13 = entity.getPassword() != null ? __ID_password : 0;
        // Middle batches use flag 0. The eighteen string properties take four calls of four
        // strings each, plus two in the final call.
        collect400000(this.cursor, 0L, 0, __id10, __id10 != 0 ? entity.getTimezone() : null, __id11, __id11 != 0 ? entity.getUrl() : null, __id12, __id12 != 0 ? entity.getUsername() : null, __id13, __id13 != 0 ? entity.getPassword() : null);
        int __id14 = entity.getStatus() != null ? __ID_status : 0;
        int __id15 = entity.getActiveCons() != null ? __ID_activeCons : 0;
        int __id16 = entity.getOutputFormat1() != null ? __ID_OutputFormat1 : 0;
        int __id17 = entity.getOutputFormat2() != null ? __ID_OutputFormat2 : 0;
        collect400000(this.cursor, 0L, 0, __id14, __id14 != 0 ? entity.getStatus() : null, __id15, __id15 != 0 ? entity.getActiveCons() : null, __id16, __id16 != 0 ? entity.getOutputFormat1() : null, __id17, __id17 != 0 ? entity.getOutputFormat2() : null);
        int __id18 = entity.getOutputFormat3() != null ? __ID_OutputFormat3 : 0;
        int __id19 = entity.getIsTrial() != null ? __ID_isTrial : 0;
        int __id20 = entity.getMaxConnections() != null ? __ID_maxConnections : 0;
        int __id21 = entity.getMessage() != null ? __ID_message : 0;
        collect400000(this.cursor, 0L, 0, __id18, __id18 != 0 ? entity.getOutputFormat3() : null, __id19, __id19 != 0 ? entity.getIsTrial() : null, __id20, __id20 != 0 ? entity.getMaxConnections() : null, __id21, __id21 != 0 ? entity.getMessage() : null);
        int __id22 = entity.getServerProtocol() != null ? __ID_serverProtocol : 0;
        int __id23 = entity.getHttpsPort() != null ? __ID_httpsPort : 0;
        DateTime createdAt = entity.getCreatedAt();
        // Dates and auth are checked for null first, so convertToDatabaseValue and the unboxing of
        // auth only ever run on non-null values.
        int __id24 = createdAt != null ? __ID_createdAt : 0;
        DateTime expDate = entity.getExpDate();
        int __id25 = expDate != null ? __ID_expDate : 0;
        Integer auth = entity.getAuth();
        int __id26 = auth != null ? __ID_auth : 0;
        // The final call uses flag 2 to close the put and return the id. It passes entity.getId(),
        // and ObjectBox treats 0 there as a new object and assigns a fresh id. The unused slots
        // (third string, byte array, third int, float, double) get id 0. auth is widened to long,
        // and both booleans are always written as 1 or 0.
        long __assignId = collect313311(this.cursor, entity.getId(), 2, __id22, __id22 != 0 ? entity.getServerProtocol() : null, __id23, __id23 != 0 ? entity.getHttpsPort() : null, 0, null, 0, null, __id24, __id24 != 0 ? (long)createdAtConverter.convertToDatabaseValue(createdAt) : 0L, __id25, __id25 != 0 ? (long)expDateConverter.convertToDatabaseValue(expDate) : 0L, __id26, __id26 != 0 ? auth : 0L, __ID_isFavourite, entity.isFavourite() ? 1 : 0, __ID_isCurrent, entity.isCurrent() ? 1 : 0, 0, 0, 0, 0.0f, 0, 0.0D);
        // Writing the id back means a later put of the same object updates that row instead of
        // inserting another.
        entity.setId(__assignId);
        return __assignId;
    }

    /**
     * Login_.__CURSOR_FACTORY hands this out, and each createCursor call wraps the native cursor
     * handle for the given transaction in a new LoginCursor.
     */
    static final class Factory implements CursorFactory<Login> {
        @Override
        public Cursor<Login> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LoginCursor(tx, cursor, boxStore);
        }
    }

}
