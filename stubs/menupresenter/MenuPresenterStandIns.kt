// Stand-ins for appcompat's MenuPresenter.Callback and BaseMenuPresenter state (library internals, renamed menupresenter.PresenterListener / ActionMenuHelper) used by inputcontent/SessionCoordinator; no job of the app reaches them.
package menupresenter

import menu.MenuModel

interface PresenterListener {
    fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean)
    fun onOpenSubMenu(subMenu: MenuModel): Boolean
}

class ActionMenuHelper(@JvmField val menu: MenuModel?) {
    @JvmField
    var callback: PresenterListener? = null

    @JvmField
    var openSubMenuId: Int = 0
}
