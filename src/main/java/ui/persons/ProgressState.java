/*
 * Three shared data-less UiState instances, created at class load in the order idle, loading,
 * done.
 */
package ui.persons;

public final class ProgressState extends UiState {
  public static final ProgressState loading;
  public static final ProgressState idle;
  public static final ProgressState done;

  static {
    final ProgressState progressState1 = new ProgressState();
    idle = progressState1;
    final ProgressState progressState2 = new ProgressState();
    loading = progressState2;
    final ProgressState progressState3 = new ProgressState();
    done = progressState3;
  }
}
