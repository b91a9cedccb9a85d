/*
 * Helpers around an Xtream account: a login validity check, background saving of converted
 * categories, live streams, movies and movie details, and a one-shot fetch of a panel's channels
 * as display groups. Each save method starts its own new Thread, runs the matching converter from
 * the client library there, and puts the results into the matching Repo box, so callers return
 * before anything is stored. manageNewLogin stores a new IptvSource, announces it with
 * XtreamAccountAdded on the EventBus, and then asks XtreamCallback to load all categories, in that
 * order on one thread. getChannelListGroups initialises AsyncApi with the panel URL, fetches the
 * panel, and hands its body to XtreamConverter for grouping.
 */
package com.velratix.pro.utils;

import android.util.Log;

import com.velratix.pro.busEvent.XtreamAccountAdded;
import com.velratix.pro.ui.iptv.data.IptvChannelListGroup;
import com.velratix.pro.ui.iptv.data.IptvSource;
import com.velratix.pro.ui.iptv.data.RepositoryIptvSource;
import com.belvotra.xtreamclient.AsyncApi;
import com.belvotra.xtreamclient.callback.XtreamCallback;
import com.belvotra.xtreamclient.entities.common.Category;
import com.belvotra.xtreamclient.entities.live.LiveStream;
import com.belvotra.xtreamclient.entities.login.Login;
import com.belvotra.xtreamclient.entities.movie.MovieDetail;
import com.belvotra.xtreamclient.entities.movie.MovieStream;
import com.belvotra.xtreamclient.model.data.XtreamCategory;
import com.belvotra.xtreamclient.model.data.live.XtreamLiveStream;
import com.belvotra.xtreamclient.model.data.vod.XtreamVodDetail;
import com.belvotra.xtreamclient.model.data.vod.XtreamVodStream;
import com.belvotra.xtreamclient.model.panel.XtreamPanel;
import com.belvotra.xtreamclient.repository.Repo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class XtreamUtil {
  /**
   * Valid only if the login, its status and its expiry date are all present and the expiry is
   * later than now; a null expiry date gives false.
   */
  public static boolean isLoginNotExpired(Login login) {
    return login != null && login.getStatus() != null &&
        login.getExpDate() != null && login.getExpDate().isAfterNow();
  }

  /**
   * Only the source built from the URL and name is stored here; the login object just gets its
   * favourite flag set.
   */
  public static void manageNewLogin(Login login, String sourceUrl, String sourceName) {
    IptvSource iptvSource = new IptvSource();
    iptvSource.setUrl(sourceUrl);
    iptvSource.setName(sourceName);
    login.setFavourite(true);
    new Thread(() -> {
      // Storing the source before posting the event lets subscribers find it in the box when they
      // react.
      RepositoryIptvSource.getSourceBox().put(iptvSource);
      EventBus.getDefault().post(new XtreamAccountAdded(iptvSource));
      XtreamCallback.loadAllCategories();
    }).start();
  }

  public static void manageNewCategory(List<XtreamCategory> xtreamCategories, Category.Type type) {
    new Thread(() -> {
      // Every converted category is built with the one type passed in.
      final List<Category> categoryList =
          com.belvotra.xtreamclient.ui.utility.XtreamConverter.getCategoryList(xtreamCategories, type);
      Repo.categoryBox.put(categoryList);
    }).start();
  }

  public static void manageNewLiveStream(List<XtreamLiveStream> xtreamLiveStreams) {
    new Thread(() -> {
      final List<LiveStream> liveStreams = com.belvotra.xtreamclient.ui.utility.XtreamConverter.getLiveStreams(xtreamLiveStreams);
      Repo.liveStreamBox.put(liveStreams);
    }).start();
  }

  public static void manageNewMovie(List<XtreamVodStream> xtreamVodStreams) {
    new Thread(() -> {
      final List<MovieStream> movieStreams = com.belvotra.xtreamclient.ui.utility.XtreamConverter.getMovieStreams(xtreamVodStreams);
      Repo.movieStreamBox.put(movieStreams);
    }).start();
  }

  public static void manageNewMovieDetail(XtreamVodDetail xtreamVodDetail, MovieStream movieStream) {
    new Thread(() -> {
      final MovieDetail movieDetail = com.belvotra.xtreamclient.ui.utility.XtreamConverter.getMovieDetail(xtreamVodDetail);
      // Links the detail to the stream through its relation target, then puts the stream again so
      // the link is saved with it.
      movieStream.getMovieDetail().setTarget(movieDetail);
      Repo.movieStreamBox.put(movieStream);
    }).start();
  }

  public static List<IptvChannelListGroup> getChannelListGroups(String xtreamPanelUrl) {
    // The service is set up with this URL before the fetch below, which relies on it.
    AsyncApi.initService(xtreamPanelUrl);
    List<IptvChannelListGroup> list = new ArrayList<>();
    final Response<XtreamPanel> allAvailableChannelsSync = AsyncApi.getAllAvailableChannelsSync();
    // A null, failed or bodiless response, or one without channels, skips conversion and yields
    // the empty list.
    if (allAvailableChannelsSync != null && allAvailableChannelsSync.isSuccessful() && allAvailableChannelsSync.body() != null &&
        allAvailableChannelsSync.body().getAvailableChannels() != null) {
      try {
        list = XtreamConverter.getChannelListGroups(allAvailableChannelsSync.body());
        // Closes the underlying HTTP response once its body has been converted.
        allAvailableChannelsSync.raw().close();
      } catch (Exception e) {
        // On an exception the list stays empty, because the assignment above never completed.
        Log.e("getChannelListGroups", e.getMessage());
      }
    }
    return list;
  }
}
