// Stand-in for a list item type (renamed listing.ListEntry) passed to inputcontent/SessionCoordinator's selection role; no job constructs that role.
package listing

open class ListEntry(@JvmField val id: Int, @JvmField val title: String)
