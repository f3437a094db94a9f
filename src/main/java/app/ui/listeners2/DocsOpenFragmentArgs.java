/*
 * Navigation arguments for opening a document: a required DocumentItem, a required DocumentType
 * and a position. fromBundle checks a Bundle in a fixed order and builds the arguments, while
 * equals, hashCode and toString treat them as a value over all three fields.
 */
package app.ui.listeners2;

import android.os.Bundle;
import android.os.Parcelable;

import com.evsatro.sdk.documentwallet.document.data.DocumentItem;
import com.evsatro.sdk.documentwallet.document.data.DocumentType;

import helpers.BundleHelper;

import java.io.Serializable;

public final class DocsOpenFragmentArgs implements androidx.navigation.NavArgs {
    public final DocumentItem item;
    public final int position;
    public final DocumentType type;

    /**
     * Item and type must be non-null; position is not range-checked.
     */
    public DocsOpenFragmentArgs(DocumentItem documentItem, DocumentType documentType, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(documentItem, "item");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(documentType, "type");
        this.item = documentItem;
        this.type = documentType;
        this.position = position;
    }

    public static final DocsOpenFragmentArgs fromBundle(Bundle bundle) {
        DocumentType documentType;
        // The item key is checked first, through a class-loader-aware helper, so a bundle lacking
        // both item and type reports the item.
        if (!BundleHelper.containsKeyWithClassLoader("bundle", bundle, DocsOpenFragmentArgs.class, "item")) {
            throw new IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue");
        } else if (Parcelable.class.isAssignableFrom(DocumentItem.class) || Serializable.class.isAssignableFrom(DocumentItem.class)) {
            DocumentItem documentItem = (DocumentItem) bundle.get("item");
            if (documentItem != null) {
                // A missing position defaults to 0, and it is read before the type is checked.
                int position = bundle.containsKey("position") ? bundle.getInt("position") : 0;
                // Unlike the item, the type key is checked with a plain containsKey.
                if (!bundle.containsKey("type")) {
                    throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
                } else if (Parcelable.class.isAssignableFrom(DocumentType.class) || Serializable.class.isAssignableFrom(DocumentType.class)) {
                    documentType = (DocumentType) bundle.get("type");
                    // A key that is present but holds null throws instead of falling back.
                    if (documentType != null) {
                        return new DocsOpenFragmentArgs(documentItem, documentType, position);
                    }
                    throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
                } else {
                    throw new UnsupportedOperationException(DocumentType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new UnsupportedOperationException(DocumentItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DocsOpenFragmentArgs)) {
            return false;
        }
        DocsOpenFragmentArgs docsOpenFragmentArgs = (DocsOpenFragmentArgs) obj;
        // Item and type use null-tolerant equality, and position compares by value.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.item, docsOpenFragmentArgs.item) || !kotlin.jvm.internal.Intrinsics.areEqual(this.type, docsOpenFragmentArgs.type) || this.position != docsOpenFragmentArgs.position) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Item, type and position are folded with 31: hashes 1, 2 and 3 give (2 + 1*31)*31 + 3 =
        // 1026.
        return Integer.hashCode(this.position) + ((this.type.hashCode() + (this.item.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("DocsOpenFragmentArgs(item=");
        sb2.append(this.item);
        sb2.append(", type=");
        sb2.append(this.type);
        sb2.append(", position=");
        return sb2.append(this.position).append(")").toString();
    }
}
