/*
 * Carries a destination id and a favorite-update flag, both readable and replaceable after
 * construction through plain getters and setters.
 */
package com.velratix.pro.busEvent;

public class NewChannelAddedEvent {
    private int destinationID;
    private boolean updateFavorite;



    /**
     * Leaves updateFavorite at its default false, so isUpdateFavorite returns false unless the
     * setter is called.
     */
    public NewChannelAddedEvent(int destinationID) {
        this.destinationID = destinationID;
    }

    /**
     * Same as the one-argument form when updateFavorite is false.
     */
    public NewChannelAddedEvent(int destinationID, boolean updateFavorite) {
        this.destinationID = destinationID;
        this.updateFavorite = updateFavorite;
    }

    public int getDestinationID() {
        return destinationID;
    }

    public void setDestinationID(int destinationID) {
        this.destinationID = destinationID;
    }

    public boolean isUpdateFavorite() {
        return updateFavorite;
    }

    public void setUpdateFavorite(boolean updateFavorite) {
        this.updateFavorite = updateFavorite;
    }
}
