// Forwards to androidx.compose.ui.layout.onSizeChanged: B_2 { size -> } is the modifier that reports each new layout size.
package S0

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize

class B_2(onSizeChanged: (IntSize) -> Unit) : Modifier by Modifier.onSizeChanged(onSizeChanged)
