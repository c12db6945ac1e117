// Stand-in for Firebase's ComponentFactory: builds a component from the container.
package components

import container.ClockDrawer

interface Provider {
    fun provide(clockDrawer: ClockDrawer): Any
}
