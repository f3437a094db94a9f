/*
 * LoadState subtype that carries the exception it was built with.
 */
package app.ui.linked;

public final class ErrorResult extends LoadState {
   public final Throwable exception;

   public ErrorResult(Exception exception) {
      super();
      this.exception = exception;
   }
}
