/*
 * Acts as a process-wide facade over one shared Retrofit service, with the server URL and
 * credentials in static fields that every request reads. An initService overload must run first,
 * either with explicit values or by parsing them from a full URL, and re-running it changes what
 * all later calls send. Each request pairs CONTENT_TYPE, the stored credentials and usually an
 * action constant. It then either enqueues the call so the result reaches the caller's Callback,
 * or, in the Sync variants, blocks and returns the Response or null.
 */
package com.belvotra.xtreamclient;

import com.belvotra.xtreamclient.entities.login.Login;
import com.belvotra.xtreamclient.model.data.XtreamCategory;
import com.belvotra.xtreamclient.model.data.live.XtreamLiveStream;
import com.belvotra.xtreamclient.model.data.live.tvguide.XMLTV;
import com.belvotra.xtreamclient.model.data.live.tvguide.XtreamEpgChannel;
import com.belvotra.xtreamclient.model.data.serie.XtreamSerieDetail;
import com.belvotra.xtreamclient.model.data.serie.XtreamSerieStream;
import com.belvotra.xtreamclient.model.data.vod.XtreamVodDetail;
import com.belvotra.xtreamclient.model.data.vod.XtreamVodStream;
import com.belvotra.xtreamclient.model.login.XtreamLogin;
import com.belvotra.xtreamclient.model.panel.XtreamPanel;
import com.belvotra.xtreamclient.retrofitinterface.XtreamService;
import com.belvotra.xtreamclient.util.Constants;
import com.belvotra.xtreamclient.util.Utility;

import java.io.IOException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jsoup.internal.StringUtil;

import retrofit2.Callback;
import retrofit2.Response;

public class AsyncApi {
    private static XtreamService service;
    private static String username;
    private static String password;
    private static String baseUrl;

    public static String getUsername() {
        return username;
    }

    public static String getPassword() {
        return password;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * True only when the service exists and each of username, password and baseUrl is non-null and
     * not whitespace-only; a service with blank credentials still counts as uninitialized.
     */
    public static boolean isApiInitilyzed(){
        return service != null && !StringUtil.isBlank(username) && !StringUtil.isBlank(password) && !StringUtil.isBlank(baseUrl);
    }

    /**
     * Stores the arguments without any validation, so blank values here make isApiInitilyzed false
     * while the request methods, which only check service, still send them.
     */
    public static void initService(String serverUrl, String usr, String pass) {
        service = Utility.getXtreamService(serverUrl);
        username = usr;
        password = pass;
        baseUrl = serverUrl;
        System.out.println(baseUrl);
        System.out.println(username);
    }


    /**
     * The boolean from the URL-parsing overload is dropped, so callers cannot tell whether parsing
     * succeeded.
     */
    public static void initService(Login parsedLogin) {
        initService(parsedLogin.getBaseUrl());
    }
    /**
     * Fields are assigned one at a time, so if a later Utility call throws, earlier fields keep
     * their new values: a failure in getPasswordFromUrl leaves the new baseUrl, service and
     * username paired with the previous password. The exception is logged and false is returned.
     */
    public static boolean initService(String url) {
       try {
           String serverUrl = Utility.getServerAndPortUrl(url);
           baseUrl = serverUrl;
           service = Utility.getXtreamService(serverUrl);
           username = Utility.getUsernameFromUrl(url);
           password = Utility.getPasswordFromUrl(url);
           System.out.println(baseUrl);
           System.out.println(username);
           return true;
       }catch (Exception e){
           Logger.getLogger(Utility.class.getName()).log(Level.SEVERE, null, e);
       }
       return false;
    }

    /**
     * When no service exists the method returns without touching the callback, so the caller gets
     * neither onResponse nor onFailure; the same holds for every enqueueing method below.
     */
    public static void getAllLiveStreamsAssync(Callback<List<XtreamLiveStream>> callback) {
        if (service == null) {
            return;
        }
        service.getAllLiveStreams(Constants.CONTENT_TYPE, username, password, Constants.ACTION_GET_LIVE_STREAMS)
                .enqueue(callback);
    }


    public static void getAllSeriesStreamsAssync(Callback<List<XtreamSerieStream>> callback) {
        if (service == null) {
            return;
        }
        service.getAllSeriesStreams(Constants.CONTENT_TYPE, username, password, Constants.ACTION_GET_SERIES_STREAMS)
                .enqueue(callback);

    }

    public static void getAllVODStreamsAssync(Callback<List<XtreamVodStream>> callback) {
        if (service == null) {
            return;
        }
        service.getAllVODStreams(Constants.CONTENT_TYPE, username, password, Constants.ACTION_GET_VOD_STREAMS)
                .enqueue(callback);
    }

    public static void getLiveStreamCategoriesAssync(Callback<List<XtreamCategory>> callback) {
        if (service == null) {
            return;
        }
        service.getLiveStreamCategories(Constants.CONTENT_TYPE, username, password, Constants.ACTION_GET_LIVE_CATEGORIES)
                .enqueue(callback);
    }

    public static void getSeriesCategoriesAssync(Callback<List<XtreamCategory>> callback) {
        if (service == null) {
            return;
        }
        service.getSeriesCategories(Constants.CONTENT_TYPE, username, password, Constants.ACTION_GET_SERIES_CATEGORIES)
                .enqueue(callback);
    }

    public static void getVodCategoriesAssync(Callback<List<XtreamCategory>> callback) {
        if (service == null) {
            return;
        }
        service.getVodCategories(Constants.CONTENT_TYPE, username, password, Constants.ACTION_GET_VOD_CATEGORIES)
                .enqueue(callback);
    }

    /**
     * Uses the same action constant as getAllLiveStreamsAssync, adding categoryId as an extra
     * argument forwarded unchanged.
     */
    public static void getLiveStreamsByCategoryAssync(Callback<List<XtreamLiveStream>> callback, String categoryId) {
        if (service == null) {
            return;
        }
        service.getLiveStreamsByCategory(Constants.CONTENT_TYPE, username, password, Constants.ACTION_GET_LIVE_STREAMS, categoryId)
                .enqueue(callback);
    }

    public static void getVodStreamsByCategoryAssync(Callback<List<XtreamVodStream>> callback, String categoryId) {
        if (service == null) {
            return;
        }
        service.getVodStreamsByCategory(Constants.CONTENT_TYPE, username, password, Constants.ACTION_GET_VOD_STREAMS, categoryId)
                .enqueue(callback);
    }

    /**
     * The only guard in this class that prints a message when the service is missing.
     */
    public static void getSeriesStreamsByCategoryAssync(Callback<List<XtreamSerieStream>> callback, String categoryId) {
        if (service == null) {
            System.out.println("getSeriesStreamsByCategoryAssync: service == null");
            return;
        }
        service.getSeriesStreamsByCategory(Constants.CONTENT_TYPE, username, password, Constants.ACTION_GET_SERIES_STREAMS, categoryId)
                .enqueue(callback);
    }

    /**
     * streamId is sent as an int alongside ACTION_GET_EPG_CHANNEL, and the result is a single
     * XtreamEpgChannel, not a list.
     */
    public static void getliveStreamsEpgByChannelAssync(int streamId, Callback<XtreamEpgChannel> callback) {
        if (service == null) {
            return;
        }
        service.getliveStreamsEpgByChannel(Constants.CONTENT_TYPE, username, password, Constants.ACTION_GET_EPG_CHANNEL, streamId)
                .enqueue(callback);
    }

    /**
     * Sends only the credentials, without CONTENT_TYPE or an action constant.
     */
    public static void getEpgXMLTV(Callback<XMLTV> callback) {
        if (service == null) {
            return;
        }
        service.getEpgXMLTV(username, password)
                .enqueue(callback);
    }

    /**
     * Shares ACTION_GET_SERIES_INFO with getSerieDetailAssync; the two differ only in taking the
     * series id as a String or an int.
     */
    public static void getSeasonsAndEpisodesBySerieAssync(Callback<XtreamSerieDetail> callback, String serieId) {
        if (service == null) {
            return;
        }
        service.getSeasonsAndEpisodesBySerie(Constants.CONTENT_TYPE, username, password, Constants.ACTION_GET_SERIES_INFO, serieId)
                .enqueue(callback);
    }

    public static void getVodDetailAssync(Callback<XtreamVodDetail> callback, int vodId) {
        if (service == null) {
            return;
        }
        service.getVodDetail(Constants.CONTENT_TYPE, username, password, Constants.ACTION_GET_VOD_INFO, vodId)
                .enqueue(callback);
    }

    public static void getSerieDetailAssync(Callback<XtreamSerieDetail> callback, int serieId) {
        if (service == null) {
            return;
        }
        service.getSerieDetail(Constants.CONTENT_TYPE, username, password, Constants.ACTION_GET_SERIES_INFO, serieId)
                .enqueue(callback);
    }

    /**
     * Passes CONTENT_TYPE and credentials but no action constant.
     */
    public static void getAllAvailableChannels(Callback<XtreamPanel> callback) {
        if (service == null) {
            return;
        }
        service.getAllAvailableChannels(Constants.CONTENT_TYPE, username, password)
                .enqueue(callback);
    }

    /**
     * Blocks the calling thread; null stands both for an uninitialized service and for an
     * IOException, whose stack trace is printed, while HTTP error responses still come back as a
     * Response.
     */
    public static Response<XtreamPanel> getAllAvailableChannelsSync() {
        if (service == null) {
            return null;
        }
        try {
            return service.getAllAvailableChannels(Constants.CONTENT_TYPE, username, password).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reinitializes the shared client from the given URL first, which replaces the credentials
     * every other caller uses. If parsing fails, null is returned and no request goes out.
     */
    public static Response<List<XtreamSerieStream>> SyncGetAllSeriesStreams(String baseUrl) {
          if (!initService(baseUrl) || service == null) {
            return null;
        }

        // An IOException during execute is printed and turned into null, the same value returned
        // when parsing fails.
        try {
            return service.getAllSeriesStreams(Constants.CONTENT_TYPE, username, password, Constants.ACTION_GET_SERIES_STREAMS)
                    .execute();
        }catch (IOException  e) {
            e.printStackTrace();
        }
          return null;
    }

    /**
     * Sends only CONTENT_TYPE and the stored credentials; the result reaches the callback, which
     * is never called before initService has set a service.
     */
    public static void validateLoginAssync(Callback<XtreamLogin> callback) {
        if (service == null) {
            return;
        }
        service.validateLogin(Constants.CONTENT_TYPE, username, password).enqueue(callback);
    }
}
