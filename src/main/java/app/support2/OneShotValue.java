package app.support2;

/**
 * Hands out its content until a caller marks it as handled.
 */
public final class OneShotValue<T> {
  public T content;
  public boolean handled = false;

  public OneShotValue(T content) {
    this.content = content;
  }

  /**
   * Passing false returns the content and leaves it available. After a true, every call returns
   * null.
   */
  public final T consume(boolean isHandled) {
    if(handled) {
      return null;
    } else {
      handled = isHandled;
      return content;
    }
  }
}
