/*
 * Creates two separate data-less ActionResult instances at class load, first before second, and
 * exposes both as constants.
 */
package ui.persons;

public final class IdleResult extends ActionResult {
  public static final IdleResult second;
  public static final IdleResult first;

  static {
    final IdleResult idleResult1 = new IdleResult();
    first = idleResult1;
    final IdleResult idleResult2 = new IdleResult();
    second = idleResult2;
  }
}
