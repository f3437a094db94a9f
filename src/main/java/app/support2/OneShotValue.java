package app.support2;

/**
 * Hands out its content until a caller marks it as handled.
 */
public final class OneShotValue {
  public Object content;
  public boolean handled = false;

  public OneShotValue(Object content) {
    this.content = content;
  }

  /**
   * Passing false returns the content and leaves it available. After a true, every call returns
   * null.
   */
  public final Object consume(boolean isHandled) {
    if(handled) {
      return null;
    } else {
      handled = isHandled;
      return content;
    }
  }
}
