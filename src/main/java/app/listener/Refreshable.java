/*
 * A callback interface with one method, refresh, that takes nothing and returns nothing.
 */
package app.listener;

public interface Refreshable {
   void refresh();
}
