// Stand-in for a material time-picker internal (renamed timepicker.e_2) used by TaskRunnable kind 16; no job of the app reaches it; it holds only the members the code touches.
package com.google.android.material.timepicker;

public class e_2 {
    public void m() {
    }
}
