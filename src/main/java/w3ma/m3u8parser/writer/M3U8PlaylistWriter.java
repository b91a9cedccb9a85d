/*
 * Writes a playlist as extended M3U text in UTF-8 into an in-memory buffer. It starts with a
 * header line, then writes the groups in title order, skipping the empty title, and the tracks of
 * each group in sorted order. Each track gives an EXTINF line with its duration, quoted attributes
 * and the title after a comma, then a line with its URL.
 */
package w3ma.m3u8parser.writer;

import com.quavetra.m3u8parser.data.Playlist;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.stream.Collectors;

import w3ma.m3u8parser.data.Track;

public class M3U8PlaylistWriter {

   public  ByteArrayOutputStream getByteArrayOutputStream(Playlist playlist){
       var byteArrayOutputStream = new ByteArrayOutputStream();
       // UTF-8, as the parser reads it.
       var outputStreamWriter = new OutputStreamWriter(byteArrayOutputStream, StandardCharsets.UTF_8);
       var printWriter = new PrintWriter(outputStreamWriter);

       printWriter.println("#EXTM3U");

       Map<String, SortedSet<Track>> trackSetMap = playlist.getTrackSetMap();
       // A TreeSet of the keys orders the groups by String natural order, so "B" comes before "a".
       var groupTitlesOrdered =
               trackSetMap.keySet().stream().collect(Collectors.toCollection(TreeSet::new));

       groupTitlesOrdered.forEach(groupTitle ->{
           // Ignorando tracks sem groupTitle
           if(groupTitle.isEmpty()) return;
           var tracks = trackSetMap.get(groupTitle);
           // Copying into a TreeSet keeps Track's natural order but drops any tracks that compare
           // as equal.
           var orderedTracks = tracks.stream().sorted().collect(Collectors.toCollection(TreeSet::new));
           for(var track : orderedTracks){
               var extInfo = track.getExtInfo();

               printWriter.print("#EXTINF:");
               printWriter.print(extInfo.getDuration());

               // tvg-id
               printWriter.print(" tvg-id="+ wrapWithQuotes(extInfo.getTvgId()));

               // tvg-name
               printWriter.print(" tvg-name="+wrapWithQuotes(extInfo.getTvgName()));

               // tvg-logo
               printWriter.print(" tvg-logo="+wrapWithQuotes(extInfo.getTvgLogoUrl()));

               // group-title
               printWriter.print(" group-title="+wrapWithQuotes(extInfo.getGroupTitle()));

               // name
               printWriter.println(","+extInfo.getTitle());

               // url
               printWriter.println(track.getUrl());
           }
       });

       // Both writers buffer, so without this flush the returned stream may be missing the end of
       // the text.
       printWriter.flush();
       return byteArrayOutputStream;
    }

    private String wrapWithQuotes(String s){
       // A null value is written as the quoted text null.
       return "\"" + s + "\"";
    }
}
