/*
 * Gives LinkFragment a single ObjectBox LiveData over all stored Link entries, sorted by
 * create_date in descending order. It re-delivers the full list whenever the Link box changes, so
 * deletes and inserts made elsewhere reach the screen without an explicit refresh.
 */
package com.velratix.pro.ui.link;

import androidx.lifecycle.ViewModel;

import com.velratix.pro.ui.iptv.data.ObjectBox;
import com.velratix.pro.ui.link.bean.Link;
import com.velratix.pro.ui.link.bean.Link_;

import io.objectbox.Box;
import io.objectbox.android.ObjectBoxLiveData;

public class LinkViewModel extends ViewModel {

    private ObjectBoxLiveData<Link> linkObjectBoxLiveData;

    /**
     * Created once and reused; links arrive newest first.
     */
    public ObjectBoxLiveData<Link> getLinkObjectBoxLiveData() {
        if (linkObjectBoxLiveData == null) {
            Box<Link> box = ObjectBox.get().boxFor(Link.class);
            linkObjectBoxLiveData = new ObjectBoxLiveData<>(box.query().orderDesc(Link_.create_date).build());
        }
        return linkObjectBoxLiveData;
    }
}
