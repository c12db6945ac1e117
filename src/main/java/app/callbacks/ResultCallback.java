package app.callbacks;

import app.results.OperationResult;

/**
 * Result callback interface.
 */
public interface ResultCallback {
  /**
   * Receives the operation's outcome; implementations decide how to react.
   */
  void onResult(OperationResult result);
}
