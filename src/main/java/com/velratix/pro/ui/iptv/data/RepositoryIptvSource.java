/*
 * Keeps the saved IPTV sources in ObjectBox and tracks which one is current. Adding a source makes
 * it current and logs an analytics event; the plain add path also refetches channels, replacing
 * the stored groups. changeCurrentSource clears the flag on previously current sources, writes
 * them together with the new one, and, when AsyncApi accepts the URL, validates the login in the
 * background and links the stored Login to the source. Deleting a source also deletes its linked
 * login.
 */
package com.velratix.pro.ui.iptv.data;

import android.content.Context;
import android.util.Log;

import com.velratix.pro.utils.FbAnalylitic;
import com.belvotra.xtreamclient.AsyncApi;
import com.belvotra.xtreamclient.entities.login.Login;
import com.belvotra.xtreamclient.model.login.XtreamLogin;
import com.belvotra.xtreamclient.repository.Repo;
import com.belvotra.xtreamclient.ui.utility.XtreamConverter;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RepositoryIptvSource {


    /**
     * Created lazily by getSourceBox and reused afterwards.
     */
    private static Box<IptvSource> box;

    public static Box<IptvSource> getSourceBox() {
        if (box == null) {
            box = ObjectBox.get().boxFor(IptvSource.class);
        }
        return box;
    }

    public static List<IptvSource> getAll() {
        return getSourceBox().getAll();
    }

    /**
     * Matches the URL ignoring case and returns the first hit, or null if there is none.
     */
    public static IptvSource getByUrl(String url) {
        Query<IptvSource> query = getSourceBox().query()
                .equal(IptvSource_.url, url, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build();
        return query.findFirst();
    }

    /**
     * On a background thread, the login is stored first so its id can be linked. The source is
     * then named after the login's username and put.
     */
    public static void putIptvSourceWithoutLoading(Context context, IptvSource source, Login login) {
        new Thread(() -> {
            long loginID = Repo.storeLogin(login);

            source.setName(login.getUsername());
            source.setLoginId(loginID);
            getSourceBox().put(source);
        }).start();
    }

    public static void putIptvSource(Context context, IptvSource source) {
        // This runs on its own thread, so it proceeds alongside the channel fetch started on the
        // next line.
        changeCurrentSourceAsync(source);
        RepositoryIptvChannel.fetchNewChannelFromUrl(source.getUrl(), false);

        new FbAnalylitic(context).logEvent("addIptvSource: " + source.getName(), source.getUrl(), "addIptvSource");
    }

    public static void putIptvSourceFromLink(Context context, IptvSource source) {

        changeCurrentSource(source);
        new FbAnalylitic(context).logEvent("putIptvSourceFromLink", source.getUrl(), "addIptvSource");
    }

    public static void putIptvSourceFromFile(Context context, IptvSource source) {

        changeCurrentSource(source);
        new FbAnalylitic(context).logEvent("putIptvSourceFromFile", source.getUrl(), "addIptvSource");
    }

    public static void changeCurrentSourceAsync(IptvSource source) {
        new Thread(() -> {
            changeCurrentSource(source);
        }).start();

    }

    public static void changeCurrentSource(IptvSource source) {

        // The isCurrent filter runs in Java over the entries of the box.
        List<IptvSource> iptvSources = getSourceBox().query().filter(IptvSource::isCurrent).build().find();
        if (iptvSources == null || iptvSources.isEmpty()) {
            iptvSources = new ArrayList<>();
        } else {
            // Every source that was current loses its flag before the new one is marked.
            for (int i = 0; i < iptvSources.size(); i++) {
                iptvSources.get(i).setCurrent(false);
            }
        }


        source.setCurrent(true);

        // Adding the new source to the same list lets a single put write both the cleared sources
        // and the new current one.
        iptvSources.add(source);

        getSourceBox().put(iptvSources);

        // The client is pointed at this source first; a URL it can't take (a local file) asks no server.
        if (AsyncApi.initService(source.getUrl()))
        AsyncApi.validateLoginAssync(new Callback<XtreamLogin>() {
            @Override
            public void onResponse(Call<XtreamLogin> call, Response<XtreamLogin> response) {
                // Only a successful response with a body stores the login. The login takes the
                // source URL as its base URL, and the source is put again with the username and
                // login id. A failure leaves the source as it was.
                if (response.isSuccessful() && response.body() != null) {
                    Login login = XtreamConverter.getLogin(response.body());
                    login.setBaseUrl(source.getUrl());
                    long recordId = Repo.loginBox.put(login);
                    source.setName(login.getUsername());
                    source.setLoginId(recordId);
                    getSourceBox().put(source);
                    Log.e("changeCurrentSource", "login stored with id " + recordId);
                }
            }

            @Override
            public void onFailure(Call<XtreamLogin> call, Throwable t) {

            }
        });


    }

    public static void deleteIptvSource(IptvSource source) {
        try {
            // Ids that are 0 or less are skipped, because such a source or login was never stored.
            // Any exception during removal is ignored.
            if (source.getId() > 0) {
                getSourceBox().remove(source.getId());
            }
            if (source.getLoginId() > 0) {
                Repo.loginBox.remove(source.getLoginId());
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Clears every source and every stored login in Repo.loginBox.
     */
    public static void deletAll() {
        getSourceBox().removeAll();
        Repo.loginBox.removeAll();
    }
}
