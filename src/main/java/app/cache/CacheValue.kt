package app.cache

import android.graphics.Bitmap

/**
 * Memory cache value: the cached bitmap plus its extras.
 */
data class CacheValue(val bitmap: Bitmap, val extras: Map<*, *>) {
   /**
    * Prints the label "Value", not the class name.
    */
   override fun toString(): String {
      return "Value(bitmap=$bitmap, extras=$extras)"
   }
}
