package app.favorite

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.CountryTable
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.favorite.FavoriteCountriesViewModel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import store.StateHolder
import store.StateValue

// Flow collector shared by several targets:
//   kind 0: publishes the collected list on FavoriteCountriesViewModel.mutableCountries
//   kind 1: stores the collected state in StateHolder.current
//   else:   forwards the value to the producer channel, null replaced by the null marker
internal class FavoriteFlowSink(private val kind: Int, private val target: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A mismatched kind and target pairing fails with ClassCastException on the first
        // emission, not at construction.
        when (kind) {
            0 -> {
                // The cast only checks that value is a List; element types are not checked until
                // elements are read.
                @Suppress("UNCHECKED_CAST")
                val list = value as List<CountryTable>
                (target as FavoriteCountriesViewModel).mutableCountries.value = list
            }
            1 -> {
                val state = value as StateValue
                (target as StateHolder).current.set(state)
            }
            else -> {
                val msg = value ?: coroutines.NullSurrogate.NULL
                @Suppress("UNCHECKED_CAST")
                (target as ProducerScope<Any>).channel.send(msg)
            }
        }
    }
}
