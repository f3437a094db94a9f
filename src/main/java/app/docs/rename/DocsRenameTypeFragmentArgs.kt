/*
 * Carries one destination's navigation arguments: a required DocumentType and a navigateToBrowse
 * flag that defaults to false. toBundle writes them under the keys "type" and "navigateToBrowse",
 * and fromBundle reads the same keys back, so the key strings must stay identical in both methods.
 */
package app.docs.rename

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.evsatro.sdk.documentwallet.document.data.DocumentType
import java.io.Serializable

data class DocsRenameTypeFragmentArgs(
    val type: DocumentType,
    val navigateToBrowse: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The choice rests on the declared class, not the value, and Parcelable is tested first,
        // so a type implementing both interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(DocumentType::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DocumentType::class.java)) {
            result.putSerializable("type", this.type as Serializable)
        } else {
            throw UnsupportedOperationException(DocumentType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        result.putBoolean("navigateToBrowse", this.navigateToBrowse)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DocsRenameTypeFragmentArgs {
            // Setting the class loader lets the bundle find this module's classes when it
            // unmarshals a Parcelable type value.
            bundle.setClassLoader(DocsRenameTypeFragmentArgs::class.java.classLoader)
            val __type: DocumentType

            if (bundle.containsKey("type")) {
                if (!Parcelable::class.java.isAssignableFrom(DocumentType::class.java) && !Serializable::class.java.isAssignableFrom(
                        DocumentType::class.java
                    )
                ) {
                    throw UnsupportedOperationException(DocumentType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // Bundle.get returns the value whichever way it was put, so one cast covers both
                // storage paths; a stored null fails here with IllegalArgumentException.
                __type = bundle.get("type") as DocumentType? ?: throw IllegalArgumentException(
                    "Argument \"type\" is marked as non-null but was passed a null value."
                )


            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }

            val __navigateToBrowse: Boolean
            // A missing key gives false, the same as the constructor default, so a bundle without
            // the flag round-trips unchanged.
            __navigateToBrowse = if (bundle.containsKey("navigateToBrowse")) {
                bundle.getBoolean("navigateToBrowse")
            } else {
                false
            }

            return DocsRenameTypeFragmentArgs(__type, __navigateToBrowse)
        }
    }
}
