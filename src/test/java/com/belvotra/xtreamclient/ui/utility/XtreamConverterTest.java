/*
 * Checks that XtreamConverter maps parsed Xtream responses onto the app's entities. Login,
 * category, live and VOD payloads are parsed from inline JSON into the model classes by the one
 * shared Gson. An XMLTV guide is read by Simple XML's Persister. Each result goes through the
 * matching converter before its fields are compared. Edge cases covered are a login with only one
 * date, a login with no user info, and a programme whose times cannot be parsed.
 */
package com.belvotra.xtreamclient.ui.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belvotra.xtreamclient.entities.common.Category;
import com.belvotra.xtreamclient.entities.live.LiveStream;
import com.belvotra.xtreamclient.entities.live.epg.Programme;
import com.belvotra.xtreamclient.entities.login.Login;
import com.belvotra.xtreamclient.entities.movie.MovieStream;
import com.belvotra.xtreamclient.model.data.XtreamCategory;
import com.belvotra.xtreamclient.model.data.live.XtreamLiveStream;
import com.belvotra.xtreamclient.model.data.live.tvguide.XMLTV;
import com.belvotra.xtreamclient.model.data.vod.XtreamVodStream;
import com.belvotra.xtreamclient.model.login.XtreamLogin;
import com.google.gson.Gson;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simpleframework.xml.core.Persister;

@RunWith(RobolectricTestRunner.class)
public class XtreamConverterTest {
    private final Gson gson = new Gson();

    @Test
    public void responsesMapOntoEntities() throws Exception {
        // created_at and exp_date arrive as strings of epoch seconds, and the converter turns them
        // into dates in milliseconds, so 1600000000 becomes 1600000000000.
        Login login = XtreamConverter.getLogin(gson.fromJson("{\"user_info\":{\"created_at\":\"1600000000\","
                + "\"exp_date\":\"1700000000\"},"
                + "\"server_info\":{\"url\":\"localhost\",\"port\":\"80\",\"https_port\":\"443\",\"server_protocol\":\"https\"}}", XtreamLogin.class));
        assertEquals(1600000000000L, login.getCreatedAt().getMillis());
        assertEquals(1700000000000L, login.getExpDate().getMillis());
        // The HTTPS port stays the string "443" as sent.
        assertEquals("443", login.getHttpsPort());
        // both dates or none; server fields without user info
        assertNull(XtreamConverter.getLogin(gson.fromJson("{\"user_info\":{\"created_at\":\"1600000000\",\"exp_date\":null}}", XtreamLogin.class)).getCreatedAt());
        // Without user_info the username is null, while the server port "8080" is still copied.
        Login serverOnly = XtreamConverter.getLogin(gson.fromJson("{\"server_info\":{\"url\":\"localhost\",\"port\":\"8080\"}}", XtreamLogin.class));
        assertNull(serverOnly.getUsername());
        assertEquals("8080", serverOnly.getPort());

        // The type is not in the JSON; it comes from the second argument, here SERIE. The parent
        // id is a JSON number, while the category id is a string.
        Category category = XtreamConverter.getCategory(gson.fromJson("{\"category_id\":\"7\",\"category_name\":\"Kids\",\"parent_id\":2}", XtreamCategory.class), Category.Type.SERIE);
        // Joining the fields into one string checks all four in a single assertion.
        assertEquals("7 Kids 2 SERIE", category.getCategoryId() + " " + category.getCategoryName() + " " + category.getParentId() + " " + category.getType());

        LiveStream live = XtreamConverter.getLiveStream(gson.fromJson("{\"stream_id\":5,\"num\":3,\"epg_channel_id\":\"e5\",\"tv_archive\":1,\"tv_archive_duration\":\"7\"}", XtreamLiveStream.class));
        // All five fields come through unchanged, including the archive duration sent as the
        // string "7".
        assertEquals("5 3 e5 1 7", live.getStreamId() + " " + live.getNum() + " " + live.getEpgChannelId() + " " + live.getTvArchive() + " " + live.getTvArchiveDuration());

        // the caller's id goes to the detail relation, not to the stream id
        MovieStream movie = XtreamConverter.getMovieStream(gson.fromJson("{\"stream_id\":101,\"container_extension\":\"mkv\"}", XtreamVodStream.class), 9);
        assertEquals(Integer.valueOf(101), movie.getStreamId());
        assertEquals(9, movie.getMovieDetail().getTargetId());
        assertEquals("mkv", movie.getContainerExtension());

        // XMLTV times carry their offset; a malformed time leaves the dates unset but keeps the text
        XMLTV xmltv = new Persister().read(XMLTV.class, "<tv><channel id=\"c\"/><programme start=\"20240101120000 +0200\" stop=\"20240101130000 +0200\" channel=\"c\">"
                + "<title>T</title><desc>D</desc></programme><programme start=\"bad\" stop=\"bad\" channel=\"c\"><title>U</title></programme></tv>", false);
        List<Programme> programmes = XtreamConverter.geProgrammeList(xmltv.programmePojos);
        assertEquals("c T D", programmes.get(0).getChannelId() + " " + programmes.get(0).getTitle() + " " + programmes.get(0).getDescription());
        // A start of 12:00 at +0200 is 10:00 UTC, which is 1704103200000 ms since the epoch, so
        // the offset is applied rather than dropped.
        assertEquals(1704103200000L, programmes.get(0).getStartDate().getMillis());
        // Stop minus start is one hour, 3600000 ms.
        assertEquals(3600000L, programmes.get(0).getEndDate().getMillis() - programmes.get(0).getStartDate().getMillis());
        assertEquals("U", programmes.get(1).getTitle());
        // The second programme's start "bad" leaves its date null without dropping the row.
        assertNull(programmes.get(1).getStartDate());
    }
}
