/*
 * Password transformation that shows the entered text as a MaskedCharSequence over the source, so
 * every character appears as '*' at once and the length matches the source.
 */
package app.support2;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public final class MaskingTransformationMethod extends PasswordTransformationMethod {
    @Override // android.text.method.PasswordTransformationMethod, android.text.method.TransformationMethod
    public final CharSequence getTransformation(CharSequence charSequence, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(charSequence, "source");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        return new MaskedCharSequence(charSequence);
    }
}
