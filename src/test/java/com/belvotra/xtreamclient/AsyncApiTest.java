/*
 * Runs AsyncApi's Retrofit calls under Robolectric against a fresh IptvStubServer for each test.
 * The response bodies then go through XtreamConverter, and the tests check the resulting login,
 * movie, series, episode and programme entities. Every request goes through
 * XtreamTestSupport.call, which turns the main looper until the callback fires. Each test
 * therefore calls initService first, so the service points at that test's port. The expected
 * values come from the stub data file.
 */
package com.belvotra.xtreamclient;

import static com.belvotra.xtreamclient.XtreamTestSupport.call;
import static com.belvotra.xtreamclient.XtreamTestSupport.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belvotra.xtreamclient.entities.live.epg.Programme;
import com.belvotra.xtreamclient.entities.login.Login;
import com.belvotra.xtreamclient.entities.movie.MovieDetail;
import com.belvotra.xtreamclient.entities.serie.Episode;
import com.belvotra.xtreamclient.entities.serie.Season;
import com.belvotra.xtreamclient.model.data.live.tvguide.XMLTV;
import com.belvotra.xtreamclient.model.data.live.tvguide.XtreamEpgChannel;
import com.belvotra.xtreamclient.model.data.serie.XtreamSerieDetail;
import com.belvotra.xtreamclient.model.data.vod.XtreamVodDetail;
import com.belvotra.xtreamclient.model.login.XtreamLogin;
import com.belvotra.xtreamclient.ui.utility.XtreamConverter;

import iptvstub.IptvStubServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class AsyncApiTest {
    private IptvStubServer server;
    private int port;

    @Before
    public void start() throws Exception {
        server = XtreamTestSupport.server();
        port = server.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void loginGivesTheAccountAndAWrongPasswordIsRefused() throws Exception {
        // The service is built from the pasted account URL, and later calls take their host, port
        // and credentials from it.
        assertTrue(AsyncApi.initService(url(port, "PASSWORD")));
        Response<XtreamLogin> response = call(AsyncApi::validateLoginAssync);
        Login login = XtreamConverter.getLogin(response.body(), url(port, "PASSWORD"));
        assertEquals("USERNAME", login.getUsername());
        assertEquals("Active", login.getStatus());
        assertEquals("2", login.getMaxConnections());
        assertEquals(1609459200000L, login.getCreatedAt().getMillis());
        assertEquals(1893456000000L, login.getExpDate().getMillis());
        assertEquals("m3u8 ts rtmp", login.getOutputFormat1() + " " + login.getOutputFormat2() + " " + login.getOutputFormat3());
        // The port is read from the base URL, so it matches the one start(0) bound.
        assertEquals(String.valueOf(port), login.getPort());
        assertEquals(url(port, "PASSWORD"), login.getBaseUrl());

        // With the same account and a wrong password, the stub answers 401. The call still reaches
        // onResponse, with a null body, because call would fail the test on onFailure.
        AsyncApi.initService(url(port, "wrong"));
        Response<XtreamLogin> refused = call(AsyncApi::validateLoginAssync);
        assertEquals(401, refused.code());
        assertNull(refused.body());
    }

    @Test
    public void movieSeriesAndGuideDetailsConvert() throws Exception {
        AsyncApi.initService(url(port, "PASSWORD"));
        Response<XtreamVodDetail> vod = call(cb -> AsyncApi.getVodDetailAssync(cb, 101));
        MovieDetail movie = XtreamConverter.getMovieDetail(vod.body());
        assertEquals("Two brothers cross the country.", movie.getPlot());
        assertEquals("Portugal", movie.getCountry());

        Response<XtreamSerieDetail> serieResponse = call(cb -> AsyncApi.getSerieDetailAssync(cb, 201));
        XtreamSerieDetail serie = serieResponse.body();
        // The series id is passed separately and copied into each Season, as the getSeriesId check
        // shows.
        List<Season> seasons = XtreamConverter.getSeasonList(serie.getSeasonsList(), 201);
        assertEquals(2, seasons.size());
        Season second = seasons.get(1);
        assertEquals(20102, second.getSeasonId());
        assertEquals(2, second.getSeasonNumber());
        assertEquals(1, second.getEpisodeCount());
        assertEquals(Integer.valueOf(201), second.getSeriesId());
        // Episodes are keyed by season number as a string, so "1" selects the first season's list.
        List<Episode> episodes = XtreamConverter.getEpisodeList(serie.getAllEpisodes().get("1"), 201);
        assertEquals(2, episodes.size());
        Episode whales = episodes.get(1);
        assertEquals("2002", whales.getEpisodeId());
        assertEquals("Ocean Life S01E02 Whales", whales.getTitle());
        assertEquals(2640, whales.getDurationInSecs());
        assertEquals(0, whales.getTmdbId());
        // the same answer by the String-id call
        Response<XtreamSerieDetail> byString = call(cb -> AsyncApi.getSeasonsAndEpisodesBySerieAssync(cb, "201"));
        assertEquals("Ocean Life S02E01 Deep", byString.body().getAllEpisodes().get("2").get(0).getTitle());

        // the XMLTV guide through the service's own converters
        Response<XMLTV> guide = call(AsyncApi::getEpgXMLTV);
        // The full guide holds 27 programmes, the same count CommonRepoTest waits for in the
        // store.
        assertEquals(27, guide.body().programmePojos.size());
        assertEquals("worldnews.example", guide.body().programmePojos.get(0).getChannel());

        Response<XtreamEpgChannel> epg = call(cb -> AsyncApi.getliveStreamsEpgByChannelAssync(1, cb));
        List<Programme> programmes = XtreamConverter.geProgrammeListForChannel(epg.body().getEpgListings());
        assertEquals(4, programmes.size());
        Programme next = programmes.get(0);
        assertEquals("worldnews.example", next.getChannelId());
        // Only membership among the channel's four titles is checked, not which title comes first.
        assertTrue(List.of("Night Bulletin", "Morning News", "Live Desk", "Evening News").contains(next.getTitle()));
        assertTrue(next.getDescription().startsWith("News") || next.getDescription().startsWith("The day"));
        assertTrue(Long.parseLong(next.getEndTimeStamp()) > Long.parseLong(next.getStartTimeStamp()));
        // Start stamps are in seconds; a stamp of 1700000000 gives a start date of 1700000000000
        // ms.
        assertEquals(Long.parseLong(next.getStartTimeStamp()) * 1000, next.getStartDate().getMillis());

        // a URL that can't be read sends nothing through the account set up before
        assertNull(AsyncApi.SyncGetAllSeriesStreams("http:"));
    }
}
