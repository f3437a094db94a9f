// Forwards to dagger.Lazy (Kotlin callers use the name without type arguments).
package provider

typealias LifecycleScope = dagger.Lazy<*>
