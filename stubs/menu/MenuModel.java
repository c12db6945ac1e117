// Stand-in for appcompat's MenuBuilder (library internal, renamed menu.MenuModel) passed to library/version/ComponentHolder's and inputcontent/SessionCoordinator's menu callbacks; no job of the app reaches it.
package menu;

public class MenuModel {
    private boolean open = true;

    /** The top menu this one belongs to (itself for a root menu). */
    public MenuModel rootMenu() {
        return this;
    }

    public void close(boolean allMenusAreClosing) {
        open = false;
    }

    public boolean isOpen() {
        return open;
    }
}
