package ui.persons;

/**
 * State of a person-delete request: {@link ProgressState} or {@link ErrorState}.
 */
public abstract class UiState {
}
