/*
 * Declares the Retrofit HTTP calls the client makes to an Xtream-style server. Every method posts
 * a form-encoded body carrying username and password, and most also send an action field that
 * picks which listing or detail the shared player_api.php endpoint returns. The caller supplies
 * that action string and, except for the XMLTV call, the Content-Type header value. Each method
 * returns an unexecuted Call whose body Retrofit deserializes into the named model type, so
 * nothing is sent until the caller runs execute or enqueue. The leading slash in each path makes
 * Retrofit resolve it against the host root of the base URL, dropping any path the base URL has.
 */
package com.belvotra.xtreamclient.retrofitinterface;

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

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface XtreamService {

    /**
     * Filters VOD streams by category_id, which travels as a string form field, as in the live and
     * series category calls below.
     */
    @FormUrlEncoded
    @POST("/player_api.php")
    Call<List<XtreamVodStream>> getVodStreamsByCategory(@Header("Content-Type") String contentType, @Field("username") String username, @Field("password") String password,
                                                        @Field("action") String action, @Field("category_id") String categoryId);

    /**
     * vod_id is a primitive int, so a detail lookup always sends a number; the reply is parsed as
     * one object, not a list.
     */
    @FormUrlEncoded
    @POST("/player_api.php")
    Call<XtreamVodDetail> getVodDetail(@Header("Content-Type") String contentType, @Field("username") String username, @Field("password") String password,
                                       @Field("action") String action, @Field("vod_id") int vodId);

    @FormUrlEncoded
    @POST("/player_api.php")
    Call<List<XtreamVodStream>> getAllVODStreams(@Header("Content-Type") String contentType, @Field("username") String username, @Field("password") String password,
                                                 @Field("action") String action);

    @FormUrlEncoded
    @POST("/player_api.php")
    Call<List<XtreamSerieStream>> getSeriesStreamsByCategory(@Header("Content-Type") String contentType, @Field("username") String username, @Field("password") String password,
                                                             @Field("action") String action, @Field("category_id") String categoryId);

    @FormUrlEncoded
    @POST("/player_api.php")
    Call<List<XtreamCategory>> getLiveStreamCategories(@Header("Content-Type") String contentType, @Field("username") String username, @Field("password") String password,
                                                       @Field("action") String action);

    /**
     * Posts to panel_api.php instead of player_api.php and sends no action field, so the
     * credentials alone decide the reply, which is parsed as an XtreamPanel.
     */
    @FormUrlEncoded
    @POST("/panel_api.php")
    Call<XtreamPanel> getAllAvailableChannels(@Header("Content-Type") String contentType, @Field("username") String username, @Field("password") String password);

    /**
     * stream_id is a boxed Integer, unlike the int ids of the detail calls, so a caller can pass
     * null here.
     */
    @FormUrlEncoded
    @POST("/player_api.php")
    Call<XtreamEpgChannel> getliveStreamsEpgByChannel(@Header("Content-Type") String contentType, @Field("username") String username, @Field("password") String password,
                                                      @Field("action") String action, @Field("stream_id") Integer streamId);

    @FormUrlEncoded
    @POST("/player_api.php")
    Call<List<XtreamLiveStream>> getAllLiveStreams(@Header("Content-Type") String contentType, @Field("username") String username, @Field("password") String password,
                                                   @Field("action") String action);

    @FormUrlEncoded
    @POST("/player_api.php")
    Call<List<XtreamCategory>> getSeriesCategories(@Header("Content-Type") String contentType, @Field("username") String username, @Field("password") String password,
                                                   @Field("action") String action);

    /**
     * Shares its response type and series_id field with getSerieDetail, but takes the id as a
     * String here and as an int there.
     */
    @FormUrlEncoded
    @POST("/player_api.php")
    Call<XtreamSerieDetail> getSeasonsAndEpisodesBySerie(@Header("Content-Type") String contentType, @Field("username") String username, @Field("password") String password,
                                                         @Field("action") String action, @Field("series_id") String serieId);

    @FormUrlEncoded
    @POST("/player_api.php")
    Call<XtreamSerieDetail> getSerieDetail(@Header("Content-Type") String contentType, @Field("username") String username, @Field("password") String password,
                                           @Field("action") String action, @Field("series_id") int serieId);

    @FormUrlEncoded
    @POST("/player_api.php")
    Call<List<XtreamLiveStream>> getLiveStreamsByCategory(@Header("Content-Type") String contentType, @Field("username") String username, @Field("password") String password,
                                                          @Field("action") String action, @Field("category_id") String categoryId);

    @FormUrlEncoded
    @POST("/player_api.php")
    Call<List<XtreamCategory>> getVodCategories(@Header("Content-Type") String contentType, @Field("username") String username, @Field("password") String password,
                                                @Field("action") String action);

    @FormUrlEncoded
    @POST("/player_api.php")
    Call<List<XtreamSerieStream>> getAllSeriesStreams(@Header("Content-Type") String contentType, @Field("username") String username, @Field("password") String password,
                                                      @Field("action") String action);

    /**
     * Sends only the credentials, with no action field; the XtreamLogin reply is what
     * XtreamConverter.getLogin turns into a Login.
     */
    @FormUrlEncoded
    @POST("/player_api.php")
    Call<XtreamLogin> validateLogin(@Header("Content-Type") String contentType, @Field("username") String username, @Field("password") String password);

    /**
     * Fetches the XMLTV guide from xmltv.php. The Accept header is fixed in the annotation and
     * there is no Content-Type parameter, so the caller passes only the credentials.
     */
    @Headers({"Accept: application/json, application/x-www-form-urlencoded, text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,*/*"})
    @FormUrlEncoded
    @POST("/xmltv.php")
    Call<XMLTV> getEpgXMLTV(@Field("username") String username, @Field("password") String password);
}
