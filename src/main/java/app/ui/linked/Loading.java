/*
 * Stateless LoadState subtype exposed as one shared instance.
 */
package app.ui.linked;

public final class Loading extends LoadState {
   public static final Loading instance = new Loading();
}
