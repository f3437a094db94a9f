/*
 * One shared ActionResult instance that carries no data.
 */
package ui.persons;

public final class EmptyResult extends ActionResult {
  public static final EmptyResult instance;

  static {
    final EmptyResult emptyResult1 = new EmptyResult();
    instance = emptyResult1;
  }
}
