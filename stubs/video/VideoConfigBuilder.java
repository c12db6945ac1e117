// Stand-in for AdMob's VideoOptions.Builder (renamed video.VideoConfigBuilder in the code).
package video;

public class VideoConfigBuilder {
    public boolean startMuted = true;
}
