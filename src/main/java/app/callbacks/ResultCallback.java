/*
 * Declares a single callback that receives a Play services Result.
 */
package app.callbacks;

import com.google.android.gms.common.api.Result;

/**
 * Result callback interface.
 */
public interface ResultCallback {
  void onResult(Result result);
}
