/*
 * Builds a CornerRadiusTransform whose radius is the pixel size of a dimension resource, read
 * through the app-wide context.
 */
package com.evsatro.evsatro.ui.photos.albums

import com.evsatro.evsatro.tool.AppUtils
import imaging.CornerRadiusTransform

internal object RoundedCornersFactory : Function0<CornerRadiusTransform> {
  override fun invoke(): CornerRadiusTransform {
    val radius =
        AppUtils.context().getResources().getDimensionPixelSize(2131165271)
    return CornerRadiusTransform(radius)
  }
}
