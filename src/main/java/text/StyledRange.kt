// Forwards to androidx.compose.ui.text.AnnotatedString.Range (Kotlin callers use the name without type arguments).
package text

typealias StyledRange = androidx.compose.ui.text.AnnotatedString.Range<*>
