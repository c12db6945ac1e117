package errors

/** A wallpaper picture whose source the digital clock engine cannot draw; [mode] says where. */
class InvalidModeException(val mode: Int) : IllegalStateException("Invalid wallpaper source mode $mode")
