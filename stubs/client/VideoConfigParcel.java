// Stand-in for an AdMob internal (VideoOptionsParcel, renamed client.VideoConfigParcel): the video
// options as sent with a load.
package client;

import loading.VideoConfig;

public final class VideoConfigParcel {
    public final boolean startMuted;

    public VideoConfigParcel(VideoConfig config) {
        this.startMuted = config.startMuted;
    }
}
