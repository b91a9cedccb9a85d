/*
 * Writes Serie objects into the store. put gathers eleven strings, two nullable Integers and a
 * boolean. It sends eight strings in two collect400000 calls, then passes the last three strings
 * and all the numbers to collect313311, which completes the write and returns the id that is set
 * back on the entity. Factory lets Serie_ create this cursor per transaction.
 */
package com.belvotra.xtreamclient.entities.serie;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class SerieCursor extends Cursor<Serie> {
    /**
     * Shared with Serie_ so that getId and the metadata read ids the same way.
     */
    private static final Serie_.SerieIdGetter ID_GETTER = Serie_.__ID_GETTER;

    /**
     * Property ids copied from Serie_; each put local __idN carries property id N, or 0 for a null
     * value.
     */
    private static final int __ID_isFavourite = Serie_.isFavourite.id;
    private static final int __ID_cast = Serie_.cast.id;
    private static final int __ID_categoryId = Serie_.categoryId.id;
    private static final int __ID_cover = Serie_.cover.id;
    private static final int __ID_director = Serie_.director.id;
    private static final int __ID_genre = Serie_.genre.id;
    private static final int __ID_lastModified = Serie_.lastModified.id;
    private static final int __ID_name = Serie_.name.id;
    private static final int __ID_num = Serie_.num.id;
    private static final int __ID_plot = Serie_.plot.id;

    private static final int __ID_rating = Serie_.rating.id;
    private static final int __ID_releaseDate = Serie_.releaseDate.id;
    private static final int __ID_seriesId = Serie_.seriesId.id;
    private static final int __ID_youtubeTrailer = Serie_.youtubeTrailer.id;

    public SerieCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Serie_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Serie entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Serie entity) {
        // ส่ง property แบบ String ทีละสี่ตัวผ่าน collect400000 แล้วปิดท้ายด้วย collect313311 ที่บันทึกตัวเลขและคืน id
        String cast = entity.getCast();
        // Property id 0 for a null makes the native side skip the slot and leave the property
        // unset.
        int __id2 = cast != null ? __ID_cast : 0;
        String categoryId = entity.getCategoryId();
        int __id3 = categoryId != null ? __ID_categoryId : 0;
        String cover = entity.getCover();
        int __id4 = cover != null ? __ID_cover : 0;
        String director = entity.getDirector();
        int __id5 = director != null ? __ID_director : 0;
        // Flag 1 opens a multi-call put; the next chunk passes 0.
        collect400000(cursor, 0, 1, __id2, cast, __id3, categoryId, __id4, cover, __id5, director);

        String genre = entity.getGenre();
        int __id6 = genre != null ? __ID_genre : 0;
        String lastModified = entity.getLastModified();
        int __id7 = lastModified != null ? __ID_lastModified : 0;
        String name = entity.getName();
        int __id8 = name != null ? __ID_name : 0;
        String plot = entity.getPlot();
        int __id9 = plot != null ? __ID_plot : 0;
        collect400000(cursor, 0, 0, __id6, genre, __id7, lastModified, __id8, name, __id9, plot);

        String rating = entity.getRating();
        int __id11 = rating != null ? __ID_rating : 0;
        String releaseDate = entity.getReleaseDate();
        int __id12 = releaseDate != null ? __ID_releaseDate : 0;
        String youtubeTrailer = entity.getYoutubeTrailer();
        int __id14 = youtubeTrailer != null ? __ID_youtubeTrailer : 0;
        Integer num = entity.getNum();
        // num is a boxed Integer, so it gets the same null check as the strings.
        int __id10 = num != null ? __ID_num : 0;
        Integer seriesId = entity.getSeriesId();
        int __id13 = seriesId != null ? __ID_seriesId : 0;
        // Flag 2 completes the put. Unlike Episode, this call still carries three strings (rating,
        // releaseDate, youtubeTrailer). num, seriesId and isFavourite fill the three long slots,
        // and the int slots stay empty. Each Integer is unboxed only when its id is non-zero,
        // which avoids a NullPointerException. An entity id of 0 makes the store assign one.
        long id = collect313311(cursor, entity.getId(), 2, __id11, rating, __id12, releaseDate, __id14, youtubeTrailer, 0, null,
                __id10, __id10 != 0 ? num : 0, __id13, __id13 != 0 ? seriesId : 0,
                __ID_isFavourite, entity.isFavourite() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Storing the returned id on the object turns a later put of it into an update.
        entity.setId(id);
        return id;
    }

    /**
     * Serie_.__CURSOR_FACTORY holds an instance of this, and ObjectBox calls it to open a
     * SerieCursor in a transaction.
     */
    static final class Factory implements CursorFactory<Serie> {
        @Override
        public Cursor<Serie> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SerieCursor(tx, cursor, boxStore);
        }
    }
}
