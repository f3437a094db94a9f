// Forwards to kotlin.jvm.functions.Function1 (the joinToString element transform type).
package functions

typealias ElementTransform = (Any?) -> CharSequence
