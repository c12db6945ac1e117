// Stand-in for AdMob's VideoOptions (renamed loading.VideoConfig in the code).
package loading;

import video.VideoConfigBuilder;

public final class VideoConfig {
    public final boolean startMuted;

    public VideoConfig(VideoConfigBuilder builder) {
        this.startMuted = builder.startMuted;
    }
}
