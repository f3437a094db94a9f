// Forwards to kotlinx.coroutines.flow.StateFlow (the read-only view that asStateFlow() gives).
package flow

import kotlinx.coroutines.flow.StateFlow

class ReadOnlyFlow<T>(flow: StateFlow<T>) : StateFlow<T> by flow
