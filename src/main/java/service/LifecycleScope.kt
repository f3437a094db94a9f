// Forwards to dagger.Lazy (Kotlin callers use the name without type arguments).
package service

typealias LifecycleScope = dagger.Lazy<*>
