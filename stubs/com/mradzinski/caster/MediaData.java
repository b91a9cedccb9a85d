// Stand-in for the Caster library's MediaData (no registry serves it): the payload for a cast
// device, holding what its Builder sets.
package com.mradzinski.caster;

public class MediaData {
    public String url, contentType, title, thumbnailUrl;
    public int streamType, mediaType;
    public double playbackRate;
    public boolean autoPlay;

    public static class Builder {
        private final MediaData data = new MediaData();

        public Builder(String url) {
            data.url = url;
        }

        public Builder setStreamType(int streamType) {
            data.streamType = streamType;
            return this;
        }

        public Builder setContentType(String contentType) {
            data.contentType = contentType;
            return this;
        }

        public Builder setTitle(String title) {
            data.title = title;
            return this;
        }

        public Builder setPlaybackRate(double playbackRate) {
            data.playbackRate = playbackRate;
            return this;
        }

        public Builder setAutoPlay(boolean autoPlay) {
            data.autoPlay = autoPlay;
            return this;
        }

        public Builder setMediaType(int mediaType) {
            data.mediaType = mediaType;
            return this;
        }

        public Builder setThumbnailUrl(String thumbnailUrl) {
            data.thumbnailUrl = thumbnailUrl;
            return this;
        }

        public MediaData build() {
            return data;
        }
    }
}
