package com.belvotra.xtreamclient.entities.common;

import java.io.Serializable;

/**
 * The first two properties of every Xtream entity: the store id and the favourite flag.
 */
public abstract class BasicEntity implements Serializable {
    protected long id;
    protected boolean isFavourite;

    public BasicEntity() {
    }

    public BasicEntity(long id, boolean isFavourite) {
        this.id = id;
        this.isFavourite = isFavourite;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }
}
