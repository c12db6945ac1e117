// Stand-in for Play services location's API descriptor as the app's provider code names it
// (SwitchingProvider ids 14 and 15 read it before building the location clients).
package app.location;

public final class PlayServicesConfig {
    private PlayServicesConfig() {
    }

    /** The play-services-location API these stand-ins answer for. */
    public static final String apiVersion = "play-services-location";
}
