package semantics;

/**
 * Adds no members to Modifier.Element; implementing it only tags a type.
 */
public interface SemanticsElement extends androidx.compose.ui.Modifier.Element {
}
