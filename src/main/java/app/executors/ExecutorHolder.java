/*
 * Holds two shared IndexedFactory instances, created with the arguments 3 and 4, as static
 * constants.
 */
package app.executors;

import app.factories.IndexedFactory;

public abstract class ExecutorHolder {
    public static final IndexedFactory primaryFactory = new IndexedFactory(3);
    public static final IndexedFactory secondaryFactory = new IndexedFactory(4);
}
