/*
 * Field-less LoadState subtype; it carries no data beyond its type.
 */
package app.ui.linked;

public final class Done extends LoadState {
}
