/*
 * Combines playlists by group key. For each key, the track set from the first playlist that has it
 * is stored as is, and later sets for the same key are added into it, so ordering and duplicate
 * removal follow that set's comparator.
 */
package w3ma.m3u8parser.merger;

import com.quavetra.m3u8parser.data.Playlist;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedSet;

import w3ma.m3u8parser.data.Track;

public class PlaylistMerger {

    public Playlist mergePlaylist(Playlist... playlistVarargs){
        var mergedPlaylist = new Playlist();
        Map<String, SortedSet<Track>> mergedTracksMap = new HashMap<>();
        for(Playlist playlist : playlistVarargs){
            for(Map.Entry<String, SortedSet<Track>> trackMapEntry : playlist.getTrackSetMap().entrySet()){
                var trackSet = mergedTracksMap.get(trackMapEntry.getKey());
                if(trackSet != null){
                    trackSet.addAll(trackMapEntry.getValue());
                }else{
                    mergedTracksMap.put(trackMapEntry.getKey(), trackMapEntry.getValue());
                }
            }
        }
        mergedPlaylist.setTrackSetMap(mergedTracksMap);
        return mergedPlaylist;
    }
}
