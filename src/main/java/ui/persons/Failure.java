/*
 * ActionResult carrying the throwable of a failed action, unchecked for null.
 */
package ui.persons;

public final class Failure extends ActionResult {
  public final Throwable error;

  public Failure(Throwable th) {
    this.error = th;
  }
}
