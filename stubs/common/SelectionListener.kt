// Stand-in for a list selection callback (renamed common.SelectionListener) that inputcontent/SessionCoordinator implements; no job constructs that role.
package common

import listing.ListEntry

interface SelectionListener {
    fun onSelected(item: ListEntry)
}
