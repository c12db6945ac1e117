// Stand-in for an AdMob-internal screen-state tracker that ReceiverDispatcher kind 2 (library code) updates:
// true after USER_PRESENT, false after SCREEN_OFF.
package app.state

class ScreenStateTracker {
    @JvmField var unlocked = true
}
