/*
 * Works with XMLTV programme data: downloads a server's xmltv.php guide and turns each programme
 * element into a Programme, reads stored programmes for a channel from the ObjectBox programmeBox,
 * and groups a list of programmes by the day they start. The String overload of
 * fetchProgrammeByJsoup wraps the base URL in a bare Login and turns any IOException into an empty
 * list.
 */
package com.belvotra.xtreamclient.util;

import android.util.Log;

import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.Multimaps;
import com.belvotra.xtreamclient.entities.live.epg.Programme;
import com.belvotra.xtreamclient.entities.live.epg.Programme_;
import com.belvotra.xtreamclient.entities.login.Login;
import com.belvotra.xtreamclient.repository.Repo;
import com.belvotra.xtreamclient.ui.utility.XtreamConverter;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;

public class ProgrammeUtil {

    /**
     * Keys are the start date's LocalDate in yyyy-MM-dd form, and each list keeps the input order;
     * a programme with a null start date throws a NullPointerException.
     */
    public static ImmutableListMultimap<String, Programme> getProgrammeByDay(List<Programme> programmes) {
        return Multimaps.index(programmes, p -> p.getStartDate().toLocalDate().toString());
    }

    public static List<Programme> getProgrammeByChannelId(String epgChannelId) {
        // Matches channel ids ignoring case, so abc.tv and ABC.tv select the same rows; no match
        // gives an empty list.
        Query<Programme> epgChannelProgrammeQuery =
                Repo.programmeBox.query().equal(Programme_.channelId, epgChannelId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build();
        return epgChannelProgrammeQuery.find();
    }

    public static List<Programme> fetchProgrammeByJsoup(String baseUrl) {
        List<Programme> programmes = new ArrayList<>();
        Login login = new Login();
        login.setBaseUrl(baseUrl);
        try {
            programmes = fetchProgrammeByJsoup(login);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return programmes;
    }

    public static List<Programme> fetchProgrammeByJsoup(Login login) throws IOException {
        List<Programme> programmeList = new ArrayList<>();
        // Only the server part is logged, the full URL carries the credentials
        Log.e("getBaseUrl", Utility.getServerAndPortUrl(login.getBaseUrl()));
        // For example /player_api.php?username=a becomes /xmltv.php?username=a, keeping the query
        // string with the credentials.
        String url = login.getBaseUrl().replaceAll("/player_api.php?|/get.php?|/panel_api.php?", "/xmltv.php");
        Log.e("fetchByJsoup: URL", Utility.getServerAndPortUrl(url));
        // Sent as a POST with no timeout or body size limit, and parsed with the XML parser so the
        // programme tags are read as written.
        Document doc = Jsoup.connect(url).timeout(0).ignoreContentType(true).maxBodySize(0).parser(Parser.xmlParser()).post();
        Elements programmes = doc.getElementsByTag("programme");
        Log.e("fetchByJsoup: Elements", String.valueOf(programmes.size()) + " ");
        for (Element programmeRow : programmes) {
            try {
                Programme programme = new Programme();
                // attr gives an empty string, not null, for a missing channel attribute, so such
                // rows are kept.
                programme.setChannelId(programmeRow.attr("channel"));
                // A programme missing desc or title makes first() return null, and a start or stop
                // the formatter can't read throws. The row is then skipped and the loop moves on.
                programme.setDescription(programmeRow.getElementsByTag("desc").first().text());
                programme.setTitle(programmeRow.getElementsByTag("title").first().text());
                programme.setStartDate(XtreamConverter.DATE_TIME_FORMATTER.parseDateTime(programmeRow.attr("start")));
                programme.setEndDate(XtreamConverter.DATE_TIME_FORMATTER.parseDateTime(programmeRow.attr("stop")));
                programmeList.add(programme);
            } catch (NullPointerException | IllegalArgumentException e) {
                e.printStackTrace();
                Log.e("fetchByJsoup: exception", e.getMessage());
            }

        }
        return programmeList;

    }

}
