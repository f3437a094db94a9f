package app.ui.result;

/**
 * State of a person-create request as the create screen reads it: {@link State2} (idle or
 * created), {@link InProgress} or {@link Failure}.
 */
public abstract class Result2 {
}
