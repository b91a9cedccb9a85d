/*
 * Loads the free-source configuration from Firestore and caches it in the static freeInfos field,
 * which FreeMain reads. searchFreeInfosFromFireStore queries the versioned collection by the
 * device's language and country. The first matching document is stored, announced with
 * SearchFreeInfoCompletedEvent and then watched, so later remote edits replace freeInfos. For a
 * LOAD_NOW configuration on first launch it also adds the default and listed URLs as sources at
 * once. storeSourceInDataBase tries each URL as an Xtream login and saves the source whether or
 * not that succeeds.
 */
package com.velratix.pro.ui.iptv.free;

import android.util.Log;

import com.velratix.pro.MainActivity;
import com.velratix.pro.busEvent.SearchFreeInfoCompletedEvent;
import com.velratix.pro.dialogs.MessageDialogs;
import com.velratix.pro.firebase.FireStoreRep;
import com.velratix.pro.ui.iptv.data.IptvSource;
import com.velratix.pro.ui.iptv.data.RepositoryIptvSource;
import com.velratix.pro.utils.DialogUtils;
import com.velratix.pro.utils.GoldenUtils;
import com.velratix.pro.utils.IptvUtils;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.QuerySnapshot;
import com.belvotra.xtreamclient.AsyncApi;
import com.belvotra.xtreamclient.entities.login.Login;
import com.belvotra.xtreamclient.model.login.XtreamLogin;
import com.belvotra.xtreamclient.repository.Repo;
import com.belvotra.xtreamclient.ui.utility.XtreamConverter;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.internal.StringUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreeUtil {
    static final String collectionName = "FreeIptv";
    /**
     * Appended to collectionName, this gives the queried collection "FreeIptvV02".
     */
    static final String freeIptvVersion = "V02";
    public static FreeInfos freeInfos;
    static DocumentReference freeInfosReference;
    /**
     * The locale is captured once at class load, so later changes to the default locale do not
     * change the query.
     */
    static Locale locale = Locale.getDefault();

    public static void searchFreeInfosFromFireStore(MessageDialogs.OnCompletedListener onCompletedListener) {
        // A document must match all three conditions: language_id equal to the language (such as
        // "fr"), canDoAction true, and country_code_list containing the country (such as "FR").
        FireStoreRep.db.collection(collectionName + freeIptvVersion)
                .whereEqualTo("language_id", locale.getLanguage())
                .whereEqualTo("canDoAction", true)
                .whereArrayContains("country_code_list", locale.getCountry())
                .get()
                .addOnCompleteListener(task -> {
                    // An empty result and a failure both post (false, null), and the completion
                    // listener is not called in either case.
                    if (task.isSuccessful() && task.getResult() != null && !task.getResult().isEmpty()) {
                        handleSuccess(task, onCompletedListener);
                    } else {
                        Log.d("FreeUtil", "Error getting documents: ", task.getException());
                        EventBus.getDefault().post(new SearchFreeInfoCompletedEvent(false, null));
                    }
                });
    }

    private static void handleSuccess(Task<QuerySnapshot> task, MessageDialogs.OnCompletedListener onCompletedListener) {
        try {
            // If several documents match, only the first is used; the query sets no order.
            DocumentSnapshot documentSnapshot = task.getResult().getDocuments().get(0);
            freeInfosReference = documentSnapshot.getReference();
            // Any exception in this block is caught and printed. If toObject throws, for example,
            // no event is posted and the listener is not called.
            freeInfos = documentSnapshot.toObject(FreeInfos.class);
            EventBus.getDefault().post(new SearchFreeInfoCompletedEvent(true, freeInfos));
            listenChangesInReference();
            if (onCompletedListener != null) onCompletedListener.onSuccess();
            if (freeInfos.getFreeActionType() == FreeActionType.LOAD_NOW && MainActivity.isFirstLaunch) {
                Log.d("FreeUtil isFirstLaunch", "load directly channel from: " + freeInfos.getDefault_url());
                String url = IptvUtils.RemaveUrlTags(freeInfos.getDefault_url());
                IptvSource iptvSource = new IptvSource();
                iptvSource.setUrl(url);
                iptvSource.setName(freeInfos.getDefault_title());
                RepositoryIptvSource.putIptvSource(GoldenUtils.getMainActivity(), iptvSource);
                // The Firestore counter is not incremented on this path.
                storeUrl_List();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void listenChangesInReference() {
        freeInfosReference
                .addSnapshotListener((snapshot, e) -> {
                    if (e != null) {
                        Log.w("FreeUtil", "Listen failed.", e);
                        // After a listen error, the last known freeInfos stays in place.
                        return;
                    }

                    if (snapshot != null && snapshot.exists()) {
                        freeInfos = snapshot.toObject(FreeInfos.class);
                    } else {
                        Log.d("FreeUtil", "Current data: null");
                    }
                });
    }

    public static boolean canDoAction(FreeActionType freeActionType) {
        // All four conditions must hold: config loaded, flag set, exact type match and a non-blank
        // default URL.
        return freeInfos != null
                && freeInfos.isCanDoAction()
                && freeInfos.getFreeActionType() == freeActionType
                && !StringUtil.isBlank(freeInfos.getDefault_url());
    }


    public static void incrementCounter() {
        // FieldValue.increment has the server add 1 atomically, so concurrent clients do not
        // overwrite each other's counts.
        new Thread(() -> freeInfosReference.update("counter", FieldValue.increment(1L))).start();
    }

    public static void storeUrl_List() {
        for (String url :
                freeInfos.getUrlList()) {
            IptvSource iptvSource = new IptvSource();
            iptvSource.setName(freeInfos.getDefault_title());
            iptvSource.setUrl(url);
            iptvSource.setCurrent(false);
            storeSourceInDataBase(iptvSource);
        }
    }

    public static void storeSourceInDataBase(IptvSource iptvSource) {
        DialogUtils.showHideProgresBar(true);
        // store the login if it is valid, then store the source in any case
        AsyncApi.initService(iptvSource.getUrl());
        AsyncApi.validateLoginAssync(new Callback<XtreamLogin>() {
            @Override
            public void onResponse(Call<XtreamLogin> call, Response<XtreamLogin> response) {
                // On a valid login the login is saved with this URL as its base, and the source
                // takes the username as its name and the saved login id. Otherwise the source
                // keeps the default title.
                if (response.isSuccessful() && response.body() != null) {
                    Login login = XtreamConverter.getLogin(response.body());
                    login.setBaseUrl(iptvSource.getUrl());
                    long loginId = Repo.loginBox.put(login);
                    iptvSource.setName(login.getUsername());
                    iptvSource.setLoginId(loginId);
                }
                // The source is saved in both outcomes. When several URLs are stored, the first
                // callback to finish hides the progress bar while the others may still be running.
                RepositoryIptvSource.getSourceBox().put(iptvSource);
                DialogUtils.showHideProgresBar(false);
            }

            @Override
            public void onFailure(Call<XtreamLogin> call, Throwable t) {
                RepositoryIptvSource.getSourceBox().put(iptvSource);
                DialogUtils.showHideProgresBar(false);
            }
        });
    }

    // move all data from FreeIptv collection to FreeIptvV02 collection
    public static void copyToVersionedCollection() {
        FireStoreRep.db.collection(collectionName)
                .get()
                .addOnCompleteListener(task -> {
                    // The null checks guard the result and its document list; moveData itself
                    // returns early on an empty list.
                    if (task.isSuccessful() && task.getResult() != null && task.getResult().getDocuments() != null)
                        moveData(task.getResult());
                });

    }

    private static void moveData(QuerySnapshot querySnapshot) {
        if (querySnapshot.getDocuments().isEmpty()) return;
        for (DocumentSnapshot snapshot : querySnapshot.getDocuments()) {
            FreeInfos freeInfos = snapshot.toObject(FreeInfos.class);
            // Target documents are keyed by language_id, so two source documents with the same
            // language write to one target document, and the later write replaces the earlier.
            FireStoreRep.db.collection(collectionName + freeIptvVersion)
                    .document(freeInfos.getLanguage_id())
                    .set(freeInfos);
        }
    }
}
