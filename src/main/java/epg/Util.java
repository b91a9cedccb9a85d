/*
 * Downloads an XMLTV guide and parses it with jsoup's XML parser. Each channel element becomes an
 * EpgChannel holding the programme elements whose channel attribute names its id. Start and stop
 * times go through one shared Joda formatter into UTC-based Date values. A failed download is
 * logged and gives an empty list, and blank text also gives an empty list.
 */
package epg;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;
import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;

public class Util {

    public static List<EpgChannel> getEpgChannelsByURL(String url) {
        List<EpgChannel> channels = new ArrayList<EpgChannel>();
        try {

            // Without ignoreContentType, jsoup rejects a non-HTML, non-XML content type instead of
            // returning the body.
            // maxBodySize(0) reads the whole guide, not only its first megabytes.
            Connection con = Jsoup.connect(url).ignoreContentType(true).followRedirects(true).maxBodySize(0);

            // A status other than success makes jsoup throw an IOException here, which lands in
            // the catch below.
            Connection.Response response = con.execute();
            String xml = response.body();

            System.out.println("Length = " + xml.length());
            channels = getEpgChannels(xml);

        } catch (IOException ex) {
            // The exception is logged, and the empty list made at the start is returned.
            Logger.getLogger(Util.class.getName()).log(Level.SEVERE, null, ex);
        }
        return channels;
    }

    public static List<EpgChannel> getEpgChannels(String xml) {
        List<EpgChannel> channels = new ArrayList<EpgChannel>();
        if (StringUtil.isBlank(xml)) {
            return channels;
        }
        Document document = Jsoup.parse(xml, "", Parser.xmlParser());
        Elements channelList = document.select("channel");
        System.out.println(document.text());
        for (Element e : channelList) {
            String name = getName(e);
            String logoUrl = getLogoUrl(e);
            // A missing id attribute reads as an empty string, and getProgrammList then returns an
            // empty list for that channel.
            String channelId = e.attr("id");
            System.out.println("id = " + channelId);
            // Each channel runs its own select over the whole document, so the work grows with
            // channels times programmes.
            List<EpgProgramm> programmList = getProgrammList(document, channelId);
            channels.add(new EpgChannel(channelId, name, logoUrl, null, programmList));
        }
        return channels;
    }

    private static String getName(Element e) {
        // Only the first display-name is used, and a channel without one gets an empty name;
        // getLogoUrl below does the same with the first icon's src.
        Element ele = e.selectFirst("display-name");
        return ele != null ? ele.text() : "";
    }

    private static String getLogoUrl(Element e) {
        Element ele = e.selectFirst("icon");
        return ele != null ? ele.attr("src") : "";
    }

    /**
     * Reads fourteen digits of time, then an optional numeric offset such as +0100; withZoneUTC
     * sets the zone used when no offset is given. Joda formatters are immutable, so one shared
     * instance serves every call.
     */
    public static DateTimeFormatter fmt = new DateTimeFormatterBuilder().appendPattern("yyyyMMddHHmmss")
            .appendOptional(DateTimeFormat.forPattern("Z").getParser()).toFormatter().withZoneUTC();

    /**
     * Spaces are removed first, so "122000 +0100" becomes "122000+0100", which is 12:20 at +01:00,
     * or 11:20 UTC; a time without an offset is UTC, as XMLTV reads it. Bad input throws
     * IllegalArgumentException, and nothing here catches it.
     */
    private static Date parseDate(String s) {
        return fmt.parseDateTime(s.replace(" ", "")).toDate();
    }

    private static List<EpgProgramm> getProgrammList(Document document, String channelId) {
        List<EpgProgramm> programmList = new ArrayList<EpgProgramm>();
        if (StringUtil.isBlank(channelId)) {
            return programmList;
        }
        // Matches programme elements whose channel attribute equals the id exactly, in document
        // order.
        Elements elements = document.select("programme[channel=" + channelId + "]");
        for (Element e : elements) {
            EpgProgramm programm = new EpgProgramm();
            String start = e.attr("start");
            String stop = e.attr("stop");
            // With several title elements their texts are joined with spaces, and with none the
            // result is an empty string; desc works the same way.
            String title = e.select("title").text();
            String description = e.select("desc").text();
            // A blank start or stop leaves that date unset instead of calling parseDate.
            if (!StringUtil.isBlank(start)) {
                programm.setStartDate(parseDate(start));
            }
            if (!StringUtil.isBlank(stop)) {
                programm.setEndDate(parseDate(stop));
            }
            programm.setChannelId(channelId);
            programm.setTitle(title);
            programm.setDescription(description);
            programmList.add(programm);
        }
        System.out.println(programmList.size());
        return programmList;
    }
}
