// Forwards to kotlinx.coroutines.yield(): Q() suspends once.
package lc

suspend fun Q() = kotlinx.coroutines.yield()
