package ui.persons;

/**
 * State of a person-edit request: {@link IdleResult}, {@link EmptyResult} (saving) or
 * {@link Failure}.
 */
public abstract class ActionResult {
}
