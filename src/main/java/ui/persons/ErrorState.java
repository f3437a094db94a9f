/*
 * UI state carrying the throwable of an error; null is accepted.
 */
package ui.persons;

public final class ErrorState extends UiState {
  public final Throwable error;

  public ErrorState(Throwable th) {
    this.error = th;
  }
}
