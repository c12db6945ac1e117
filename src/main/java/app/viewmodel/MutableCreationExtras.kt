package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Creation extras that start as a copy of [initialExtras] and can be changed afterwards.
 */
public class MutableCreationExtras : CreationExtras {
   public constructor(initialExtras: CreationExtras = CreationExtras.Empty) : super() {
      // Entries are copied once, so later changes to initialExtras do not show up here.
      this.map.putAll(initialExtras.map)
   }
}
