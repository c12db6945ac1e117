/*
 * Flattens a cache key into a Parcel as the key string, the extras count, then one key and one
 * value string per extra.
 */
package app.cache

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ViewTargetInfo

/**
 * Memory cache key: the key string plus its string extras.
 */
data class CacheKey(val key: String, val extras: Map<String, String>) : Parcelable {
   override fun describeContents(): Int {
      return 0
   }

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(key)
      // A reader needs this count to know how many string pairs follow.
      parcel.writeInt(extras.size)

      for ((entryKey, value) in extras) {
         parcel.writeString(entryKey)
         parcel.writeString(value)
      }
   }

   override fun toString(): String {
      return "Key(key=$key, extras=$extras)"
   }

   companion object {
      @java.lang.Deprecated
      @JvmField
      val CREATOR: Parcelable.Creator<CacheKey> = ViewTargetInfo(21)
   }
}
