/*
 * An enum with two constants, FromApi and FromApp, whose ordinals are 0 and 1 in that order.
 */
package app.clock;

public enum ClockSource {
   FromApi,
   FromApp;

   private ClockSource(){}
}
