/*
 * A single-method callback that is handed a DigitalClockModel on each reported change.
 */
package app.listener;

import app.clock.DigitalClockModel;

public interface ClockModelListener {
   void onModelChanged(DigitalClockModel model);
}
