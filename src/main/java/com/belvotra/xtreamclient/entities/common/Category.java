/*
 * Persists a category as an ObjectBox entity, keeping the panel's category id, name and parent id
 * beside the store id and favourite flag from BasicEntity. The type enum goes through
 * TypeConverter into an integer column.
 */
package com.belvotra.xtreamclient.entities.common;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.converter.PropertyConverter;

/**
 * A live, movie or series category; type tells which list it came from.
 */
@Entity
public class Category extends BasicEntity {
    private String categoryId;
    private String categoryName;
    private int parentId;
    @Convert(converter = TypeConverter.class, dbType = Integer.class)
    private Type type;

    public Category(long id, boolean isFavourite, String categoryId, String categoryName, int parentId, Type type) {
        super(id, isFavourite);
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.parentId = parentId;
        this.type = type;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getParentId() {
        return parentId;
    }

    public Type getType() {
        return type;
    }

    /**
     * The converter stores ordinals, so adding or reordering constants here changes which type
     * already stored rows read back as.
     */
    public enum Type {
        LIVE, MOVIE, SERIE, UNKNOWN
    }

    /**
     * Stores the type as its ordinal.
     */
    public static class TypeConverter implements PropertyConverter<Type, Integer> {
        @Override
        public Type convertToEntityProperty(Integer databaseValue) {
            // A stored 2 reads back as SERIE; a value outside 0 to 3 makes the array lookup throw,
            // and null stays null both ways.
            return databaseValue == null ? null : Type.values()[databaseValue];
        }

        @Override
        public Integer convertToDatabaseValue(Type entityProperty) {
            return entityProperty == null ? null : entityProperty.ordinal();
        }
    }
}
