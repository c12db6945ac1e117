package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.a_2
import kotlin.reflect.KClass

/**
 * Pairs a class with the factory function used for it.
 */
public class InitializerEntry(initializer: KClass<*>) {
   public final val initializer: KClass<*> = initializer
   /**
    * Every entry gets this same factory, whatever class is passed as initializer.
    */
   public final val factory: Function1<CreationExtras, Any?> = a_2.m
}
