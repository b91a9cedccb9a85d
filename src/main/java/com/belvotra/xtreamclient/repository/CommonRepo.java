/*
 * Logs in to an Xtream server, then downloads its content and stores it in ObjectBox through a
 * chain of asynchronous Retrofit calls. getLogin validates the account and falls back to a Jsoup
 * lookup when the request fails; saveLogin clears the store, saves the login and starts the chain.
 * Each successful step stores its data on a new thread and starts the next: live, series and movie
 * categories, then live streams, series, movies and finally the EPG. The current login lives in a
 * static volatile field shared by all instances, and a static counter limits retries of the first
 * step.
 */
package com.belvotra.xtreamclient.repository;

import android.os.Build;
import android.util.Log;

import com.google.common.collect.ImmutableListMultimap;
import com.belvotra.xtreamclient.AsyncApi;
import com.belvotra.xtreamclient.entities.common.Category;
import com.belvotra.xtreamclient.entities.common.ObjectBox;
import com.belvotra.xtreamclient.entities.live.LiveStream;
import com.belvotra.xtreamclient.entities.live.epg.Programme;
import com.belvotra.xtreamclient.entities.login.Login;
import com.belvotra.xtreamclient.entities.movie.MovieStream;
import com.belvotra.xtreamclient.entities.serie.Serie;
import com.belvotra.xtreamclient.model.data.XtreamCategory;
import com.belvotra.xtreamclient.model.data.live.XtreamLiveStream;
import com.belvotra.xtreamclient.model.data.live.tvguide.XMLTV;
import com.belvotra.xtreamclient.model.data.serie.XtreamSerieStream;
import com.belvotra.xtreamclient.model.data.vod.XtreamVodStream;
import com.belvotra.xtreamclient.model.login.XtreamLogin;
import com.belvotra.xtreamclient.ui.utility.XtreamConverter;
import com.belvotra.xtreamclient.util.LoginUtil;
import com.belvotra.xtreamclient.util.ProgrammeUtil;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommonRepo  {

    /**
     * Cap for checkRetry: the counter may climb from 0 to 3, so at most three fresh login attempts
     * follow failed live category fetches.
     */
    private static final int max_retry = 3;

    /**
     * Static, so all instances share one budget; nothing in this class resets it, so once it
     * reaches max_retry further failures are only logged.
     */
    private static int nb_retry = 0;

    /**
     * Written from Retrofit callbacks and from the Jsoup thread, and read by checkRetry and the
     * Jsoup EPG path; volatile makes each write visible to those other threads.
     */
    public static volatile Login login;

    public Login getLogin() {
        return login;
    }

    public void setLogin(Login newLogin) {
        login = newLogin;
    }

    /**
     * Only the live category failure reaches this. It reruns the whole login with the stored base
     * URL, which on success clears the store and restarts the chain; for example, a fourth failure
     * sees nb_retry at 3, which is not below 3, so nothing happens.
     */
    private void checkRetry(){
        Log.e("checkRetry", "nb_retyr: " + nb_retry + " and max-retry: " + max_retry);
        if(nb_retry < max_retry){
            nb_retry++;
            getLogin(login.getBaseUrl());
        }
    }

    public  void getLogin(String url){
        Log.e("getLogin", "base url: " + url);
        // Runs on every attempt, so a retry also re-initialises the service with the stored base
        // URL before validating.
        AsyncApi.initService(url);
        AsyncApi.validateLoginAssync(new Callback<XtreamLogin>() {
            @Override
            public void onResponse(Call<XtreamLogin> call, Response<XtreamLogin> response) {
                // A non-2xx reply or empty body ends the flow here, with no fallback and no retry.
                if(response.body() != null && response.isSuccessful()) {
                    // The Login built here is the one checkRetry later asks for its base URL.
                    login = XtreamConverter.getLogin(response.body(), url);
                    saveLogin(login);
                }
            }

            @Override
            public void onFailure(Call<XtreamLogin> call, Throwable t) {
                Log.e("onFailure " + call.request().url(), t.getMessage());
                // A network or parse failure falls back to LoginUtil's Jsoup-based lookup on a
                // separate thread.
                getLoginByJsoupAssync(url);
            }
        });

    }

    private void getLoginByJsoupAssync(String url) {
        // Runs off the callback thread; if the lookup throws IOException, the stack trace is
        // printed, login keeps its previous value and saveLogin is not reached.
        Thread t = new Thread(() -> {
            try {
                login = LoginUtil.getLoginByJsoup(url);
                Log.e("LoginByJsoup",login.toString());
                saveLogin(login);
            } catch (IOException e) {
                e.printStackTrace();
            }
        });

        t.start();
    }

    private void saveLogin(Login login){
        // Clears every stored box before storing and fetching, so each login reloads everything
        // from scratch.
        ObjectBox.get().removeAllObjects();
        // The clear above runs on the calling thread and finishes before this put starts, so the
        // new login survives it; fetchLiveCategory then starts at once without waiting for the
        // write.
        new Thread(() -> {
             Repo.loginBox.put(login);
        }).start();
        Log.e("1 save new Login", login.toString());
        fetchLiveCategory();
    }

    /**
     * Conversion and storing run on a new thread per call, so the caller moves on to the next
     * fetch without waiting; the type records which of the three category lists these came from.
     */
    private void saveCategory(List<XtreamCategory> categories, Category.Type type){
        new Thread(() -> {
            List<Category> categorieList = XtreamConverter.getCategoryList(categories, type);
            Repo.categoryBox.put(categorieList);
            Log.e("saveCategory","size: " + categorieList.size() + " and type: " + type);
        }).start();
    }

    // Starts the fetch chain: each successful step triggers the next one.
    public void fetchLiveCategory(){
       // Only this step retries: its failure calls checkRetry, while failures of later steps are
       // only logged and end the chain.
       AsyncApi.getLiveStreamCategoriesAssync(new Callback<List<XtreamCategory>>() {
            @Override
            public void onResponse(Call<List<XtreamCategory>> call, Response<List<XtreamCategory>> response) {
                // An unsuccessful reply or empty body stops the chain without retry, since
                // checkRetry is reached only through onFailure.
                if(response.isSuccessful() && response.body() != null) {
                    saveCategory(response.body(), Category.Type.LIVE);
                    fetchSerieCategory();
                }
            }

            @Override
            public void onFailure(Call<List<XtreamCategory>> call, Throwable t) {
                Log.e("fetchLiveCat Failure" + call.request().url(), t.getMessage());
                checkRetry();
            }
        });
    }

    private void fetchSerieCategory(){
        AsyncApi.getSeriesCategoriesAssync(new Callback<List<XtreamCategory>>() {
            @Override
            public void onResponse(Call<List<XtreamCategory>> call, Response<List<XtreamCategory>> response) {
                if(response.isSuccessful() && response.body() != null) {
                    saveCategory(response.body(), Category.Type.SERIE);
                    fetchMovieCategory();
                }
            }

            @Override
            public void onFailure(Call<List<XtreamCategory>> call, Throwable t) {
                // A failure here ends the chain, so movie categories, streams and programmes are
                // not fetched.
                Log.e("fetchSerieCat Failure " + call.request().url(), t.getMessage());
            }
        });
    }

    private void fetchMovieCategory(){
        AsyncApi.getVodCategoriesAssync(new Callback<List<XtreamCategory>>() {
            @Override
            public void onResponse(Call<List<XtreamCategory>> call, Response<List<XtreamCategory>> response) {
                if(response.isSuccessful() && response.body() != null) {
                    saveCategory(response.body(), Category.Type.MOVIE);
                    fetchAllLiveChannels();
                }
            }

            @Override
            public void onFailure(Call<List<XtreamCategory>> call, Throwable t) {
                Log.e("fetchMovieCat Failure " + call.request().url(), t.getMessage());
            }
        });
    }

    private void fetchAllLiveChannels(){
        AsyncApi.getAllLiveStreamsAssync(new Callback<List<XtreamLiveStream>>() {
            @Override
            public void onResponse(Call<List<XtreamLiveStream>> call, Response<List<XtreamLiveStream>> response) {
                if(response.isSuccessful() && response.body() != null) {
                    // Saving runs on its own thread, so the series download can overlap with
                    // writing the live streams.
                    saveLiveStreams(response.body());
                    fetchAllSerie();
                }
            }

            @Override
            public void onFailure(Call<List<XtreamLiveStream>> call, Throwable t) {
                Log.e("fetchAllLive Failure " + call.request().url(), t.getMessage());
            }
        });
    }

    private void saveLiveStreams(List<XtreamLiveStream> liveStreams){
        new Thread(() -> {
            List<LiveStream> list = XtreamConverter.getLiveStreams(liveStreams);
            Repo.liveStreamBox.put(list);
            Log.e("saveLiveStreams","size: " + list.size());
        }).start();
    }

    private void fetchAllSerie(){
        AsyncApi.getAllSeriesStreamsAssync(new Callback<List<XtreamSerieStream>>() {
            @Override
            public void onResponse(Call<List<XtreamSerieStream>> call, Response<List<XtreamSerieStream>> response) {
                if(response.isSuccessful() && response.body() != null) {
                    saveSerie(response.body());
                    fetchAllMovie();
                }
            }

            @Override
            public void onFailure(Call<List<XtreamSerieStream>> call, Throwable t) {
                Log.e("fetchAllSerie Failure " + call.request().url(), t.getMessage());
            }
        });
    }

    private void saveSerie(List<XtreamSerieStream> xtreamSeries){
        new Thread(() -> {
            List<Serie> serieList = XtreamConverter.getSerieList(xtreamSeries);
            Repo.serieBox.put(serieList);
            Log.e("saveSerie","size: " + serieList.size());
        }).start();
    }

    private void fetchAllMovie(){
        AsyncApi.getAllVODStreamsAssync(new Callback<List<XtreamVodStream>>() {
            @Override
            public void onResponse(Call<List<XtreamVodStream>> call, Response<List<XtreamVodStream>> response) {
                if(response.isSuccessful() && response.body() != null) {
                    saveMovie(response.body());
                    fetchProgamme();
                }
            }

            @Override
            public void onFailure(Call<List<XtreamVodStream>> call, Throwable t) {
                Log.e("fetchAllMovie Failure " + call.request().url(), t.getMessage());
            }
        });
    }

    private void saveMovie(List<XtreamVodStream> vodStreams){
        new Thread(() -> {
            List<MovieStream> list = XtreamConverter.getMovieStreams(vodStreams);
            Repo.movieStreamBox.put(list);
            Log.e("saveMovie","size: " + list.size());
        }).start();
    }

    private void fetchProgamme(){
        AsyncApi.getEpgXMLTV(new Callback<XMLTV>() {
            @Override
            public void onResponse(Call<XMLTV> call, Response<XMLTV> response) {
                Log.e("fetchProgamme", "end fetching programmes");
                // programmePojos is null when the guide has no programme elements, because the
                // list is optional; in that case nothing is saved, although the log above still
                // reports the fetch as ended.
                if(response.isSuccessful() && response.body() != null && response.body().programmePojos != null) {
                    Log.e("fetchProgamme", "programmes size: " + response.body().programmePojos.size());
                    saveProgramme(response.body());
                }
            }

            @Override
            public void onFailure(Call<XMLTV> call, Throwable t) {
                // The XMLTV request failed, so the Jsoup path runs on its own thread and reads the
                // current static login.
                new Thread(() -> useJsoup()).start();
                Log.e("fetchProgamme Failure " + call.request().url(), t.getMessage());
            }
        });
    }

    private void useJsoup() {
        try {
            // Needs login to be set. The list is stored before testProgramm runs, so a failure in
            // that check leaves the stored programmes in place; an empty list is still put, then
            // get(0) throws and the catch below prints it.
            List<Programme> programmeList = ProgrammeUtil.fetchProgrammeByJsoup(login);
            Repo.programmeBox.put(programmeList);
            Log.e("useJsoup", "fetchProgamme size: " + programmeList.size());
            testProgramm(ProgrammeUtil.getProgrammeByChannelId(programmeList.get(0).getChannelId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void saveProgramme(XMLTV xmltv){
        new Thread(() -> {
            try {
                // Any exception from conversion or storing is printed and the thread ends; a
                // conversion failure stores nothing for this guide.
                List<Programme> programmeList = XtreamConverter.geProgrammeList(xmltv.programmePojos);
                Repo.programmeBox.put(programmeList);
                Log.e("saveProgramme","size: " + programmeList.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Stores programmes that are already converted, on a new thread; exceptions are printed rather
     * than passed to the caller.
     */
    private void saveProgramme(List<Programme> list){
        new Thread(() -> {
            try {
                Repo.programmeBox.put(list);
                Log.e("saveProgramme", "size: " + list.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }
    
    /**
     * Takes the channel of the first given programme, looks up that channel's programmes again,
     * groups them by day into a multimap and prints each entry; an empty input or lookup result
     * makes get(0) throw.
     */
    private void testProgramm(List<Programme> programmes){
        List<Programme> programmeList = ProgrammeUtil.getProgrammeByChannelId(programmes.get(0).getChannelId());

        ImmutableListMultimap<String, Programme> allProgrammeMap =
                ProgrammeUtil.getProgrammeByDay(programmeList);

        // Logs the channel id of the first programme found, not a count.
        Log.e("testProgramm", "size: " + programmeList.get(0).getChannelId());
        // forEach here is Iterable's Java 8 default method, present on Android only from API 24
        // (N); on older devices nothing is printed.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            allProgrammeMap.entries().asList().forEach(System.out::println);
        }

    }


}
