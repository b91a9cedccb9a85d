/*
 * Exposes every stored Favorite_IptvChannel as ObjectBox-backed LiveData. The query has no filter
 * and no sort order, and it is built on the first getObjectBoxLiveData call.
 */
package com.velratix.pro.ui.iptv.iptvviewmodels;

import androidx.lifecycle.ViewModel;

import com.velratix.pro.ui.iptv.data.Favorite_IptvChannel;
import com.velratix.pro.ui.iptv.data.ObjectBox;

import io.objectbox.Box;
import io.objectbox.android.ObjectBoxLiveData;

public class FavoriteViewModel extends ViewModel {

    private ObjectBoxLiveData<Favorite_IptvChannel> objectBoxLiveData;

    public ObjectBoxLiveData<Favorite_IptvChannel> getObjectBoxLiveData() {
        // The lazy check means that later calls, and observers that return after a configuration
        // change, share one query instead of building new ones.
        if (objectBoxLiveData == null) {
            Box<Favorite_IptvChannel> box = ObjectBox.get().boxFor(Favorite_IptvChannel.class);
            objectBoxLiveData = new ObjectBoxLiveData<>(box.query().build());
        }
        return objectBoxLiveData;
    }
}
