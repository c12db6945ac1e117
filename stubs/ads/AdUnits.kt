// Stand-in for an ad-unit name table (AdMob wrapper, renamed ads.AdUnits) read by inputcontent/SessionCoordinator's selection role, which no job constructs.
package ads

object AdUnits {
    @JvmField
    val interWallClock = "interWallClock"
}
