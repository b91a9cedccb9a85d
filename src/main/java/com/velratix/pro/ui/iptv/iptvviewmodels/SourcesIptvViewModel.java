/*
 * Exposes every stored IptvSource as LiveData over an unfiltered ObjectBox query. The LiveData is
 * built on the first getBoxLiveData call and reused afterwards, so observers are told of changes
 * to the stored sources.
 */
package com.velratix.pro.ui.iptv.iptvviewmodels;

import androidx.lifecycle.ViewModel;

import com.velratix.pro.ui.iptv.data.IptvSource;
import com.velratix.pro.ui.iptv.data.ObjectBox;

import io.objectbox.Box;
import io.objectbox.android.ObjectBoxLiveData;

public class SourcesIptvViewModel extends ViewModel {

    ObjectBoxLiveData<IptvSource> boxLiveData;

    public ObjectBoxLiveData<IptvSource> getBoxLiveData() {
        if (boxLiveData == null) {
            Box<IptvSource> box = ObjectBox.get().boxFor(IptvSource.class);
            boxLiveData = new ObjectBoxLiveData<>(box.query().build());
        }
        return boxLiveData;
    }

}
