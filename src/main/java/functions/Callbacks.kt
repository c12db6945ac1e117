package functions

/** A one-argument callback an adapter holds for its rows. */
typealias Callback1 = (Any?) -> Unit

/** A callback taking the row position and the row item. */
typealias Callback2 = (Int, Any?) -> Unit
