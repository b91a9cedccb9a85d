package com.velratix.pro.firebase;

import com.velratix.pro.ui.iptv.data.IptvSource;
import com.velratix.pro.ui.link.bean.Link;
import com.google.firebase.firestore.FirebaseFirestore;

/**
 * The app's document store: the free-source offer is read from it (FreeUtil), and each source or
 * link the user adds is recorded in it as a new document.
 */
public class FireStoreRep {

    public static final FirebaseFirestore db = FirebaseFirestore.getInstance();

    public static void storeIptvSource(IptvSource source) {
        db.collection("IptvSource").document().set(source);
    }

    public static void storeLink(Link link) {
        db.collection("Link").document().set(link);
    }
}
