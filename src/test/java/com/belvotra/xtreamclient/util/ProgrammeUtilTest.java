/*
 * Tests ProgrammeUtil and LoginUtil against a local IptvStubServer. The guide is fetched over HTTP
 * with Jsoup, stored in Repo.programmeBox, then filtered by channel and grouped by day. A second,
 * throwaway HttpServer serves a hand-written guide. A wrong password checks both failure paths.
 * XtreamTestSupport.openStore runs before the box is touched.
 */
package com.belvotra.xtreamclient.util;

import static com.belvotra.xtreamclient.XtreamTestSupport.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.belvotra.xtreamclient.XtreamTestSupport;
import com.belvotra.xtreamclient.entities.live.epg.Programme;
import com.belvotra.xtreamclient.entities.login.Login;
import com.belvotra.xtreamclient.repository.Repo;
import com.google.common.collect.ImmutableListMultimap;

import com.sun.net.httpserver.HttpServer;

import iptvstub.IptvStubServer;

import java.util.List;

import org.joda.time.LocalDate;
import org.jsoup.HttpStatusException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgrammeUtilTest {

    @Test
    public void guideAndLoginByJsoupThenByChannelAndByDay() throws Exception {
        XtreamTestSupport.openStore();
        IptvStubServer server = XtreamTestSupport.server();
        // Port 0 lets the system pick a free port, and the returned port builds every URL below.
        int port = server.start(0);
        try {
            List<Programme> guide = ProgrammeUtil.fetchProgrammeByJsoup(url(port, "PASSWORD"));
            // nine programmes a day over three days
            assertEquals(27, guide.size());
            // Emptying the box first keeps rows from elsewhere out of the counts below.
            Repo.programmeBox.removeAll();
            Repo.programmeBox.put(guide);

            // the channel id matches case-insensitively
            List<Programme> news = ProgrammeUtil.getProgrammeByChannelId("WorldNews.Example");
            // 12 of the 27 programmes are on this channel, four a day.
            assertEquals(12, news.size());
            ImmutableListMultimap<String, Programme> byDay = ProgrammeUtil.getProgrammeByDay(news);
            // The multimap's size counts every entry, so 12 means grouping lost no programme.
            assertEquals(12, byDay.size());
            // Keys are LocalDate strings, so today's ISO date key holds that day's four.
            assertEquals(4, byDay.get(LocalDate.now().toString()).size());

            // a row whose times can't be read is left out, the rest are kept
            HttpServer guideServer = XtreamTestSupport.serve("<tv><programme start=\"2024\" stop=\"2024\" channel=\"c\"><title>A</title><desc>D</desc></programme>"
                    + "<programme start=\"20240101120000 +0000\" stop=\"20240101130000 +0000\" channel=\"c\"><title>B</title><desc>D</desc></programme></tv>");
            List<Programme> one = ProgrammeUtil.fetchProgrammeByJsoup(url(guideServer.getAddress().getPort(), "PASSWORD"));
            guideServer.stop(0);
            // Title and size are checked in one string: "B1" means the unreadable first row was
            // dropped and only B remained.
            assertEquals("B1", one.get(0).getTitle() + one.size());

            // a refused guide gives an empty list
            assertTrue(ProgrammeUtil.fetchProgrammeByJsoup(url(port, "wrong")).isEmpty());

            Login login = LoginUtil.getLoginByJsoup(url(port, "PASSWORD"));
            assertEquals("USERNAME", login.getUsername());
            assertEquals("Active", login.getStatus());
            assertEquals(url(port, "PASSWORD"), login.getBaseUrl());
            // Unlike the guide fetch, the login fetch does not swallow the refusal; Jsoup's
            // HttpStatusException reaches the caller.
            assertThrows(HttpStatusException.class, () -> LoginUtil.getLoginByJsoup(url(port, "wrong")));
        } finally {
            // Stopping in finally frees the port even when an assertion above fails.
            server.stop();
        }
    }
}
