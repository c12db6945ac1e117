/*
 * Produces a value from a SingletonComponentImpl passed to resolve.
 */
package ui.sizing;

import component.SingletonComponentImpl;

public interface Resolver {
    Object resolve(SingletonComponentImpl singletonComponentImpl);
}
