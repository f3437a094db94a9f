/*
 * Carries one DocumentType navigation argument under the key "type". toBundle writes it into a
 * Bundle and fromBundle reads it back. Both directions check at runtime whether DocumentType is
 * Parcelable or Serializable, and throw UnsupportedOperationException if it is neither. fromBundle
 * also throws IllegalArgumentException when BundleHelper reports the key missing or when the
 * stored value is null.
 */
package app.ui.callback

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.evsatro.sdk.documentwallet.document.data.DocumentType
import java.io.Serializable
import helpers.BundleHelper

data class DocsBrowseFragmentArgs(val type: DocumentType) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        // Parcelable is checked first, so a type implementing both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(DocumentType::class.java)) {
            putParcelable("type", type as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(DocumentType::class.java)) {
                throw UnsupportedOperationException(
                    DocumentType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            putSerializable("type", type as Serializable)
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DocsBrowseFragmentArgs {
            if (!BundleHelper.containsKeyWithClassLoader("bundle", bundle, DocsBrowseFragmentArgs::class.java, "type")) {
                throw IllegalArgumentException(
                    "Required argument \"type\" is missing and does not have an android:defaultValue"
                )
            }
            if (!Parcelable::class.java.isAssignableFrom(DocumentType::class.java) &&
                !Serializable::class.java.isAssignableFrom(DocumentType::class.java)
            ) {
                throw UnsupportedOperationException(
                    DocumentType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // bundle.get returns the value in whichever form was stored, and the cast accepts
            // either form, so a null value fails here with a clear message instead of later.
            val type = bundle.get("type") as DocumentType?
                ?: throw IllegalArgumentException(
                    "Argument \"type\" is marked as non-null but was passed a null value."
                )
            return DocsBrowseFragmentArgs(type)
        }
    }
}
