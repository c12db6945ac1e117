package lists

/** A new ArrayList holding the elements of this collection, in order. */
fun <T> Collection<T>.toArrayList(): ArrayList<T> = ArrayList(this)
