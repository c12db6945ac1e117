package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Creation extras that start as a copy of [initialExtras] and can be changed afterwards.
 */
public class MutableCreationExtras {
   // CreationExtras can only be extended inside the library (internal constructor and map); the
   // library's own mutable extras hold the entries here instead.
   private val entries: androidx.lifecycle.viewmodel.MutableCreationExtras

   public constructor(initialExtras: CreationExtras = CreationExtras.Empty) {
      // Entries are copied once, so later changes to initialExtras do not show up here.
      this.entries = androidx.lifecycle.viewmodel.MutableCreationExtras(initialExtras)
   }

   public operator fun <T> set(key: CreationExtras.Key<T>, t: T) {
      entries[key] = t
   }

   public operator fun <T> get(key: CreationExtras.Key<T>): T? = entries[key]

   /** The entries as library creation extras. */
   public fun toCreationExtras(): CreationExtras = entries
}
