// Forwards to androidx.activity (c = PickVisualMediaRequest(mediaType)) and androidx.constraintlayout.compose (r = linkTo(anchor) with default margins).
package Jc

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.HorizontalAnchorable
import androidx.constraintlayout.compose.VerticalAnchorable

object r_2 {
    @JvmStatic
    fun c(mediaType: ActivityResultContracts.PickVisualMedia.VisualMediaType): PickVisualMediaRequest =
        PickVisualMediaRequest(mediaType)

    @JvmStatic
    fun r(anchorable: VerticalAnchorable, anchor: ConstraintLayoutBaseScope.VerticalAnchor) {
        anchorable.linkTo(anchor)
    }

    @JvmStatic
    fun r(anchorable: HorizontalAnchorable, anchor: ConstraintLayoutBaseScope.HorizontalAnchor) {
        anchorable.linkTo(anchor)
    }
}
