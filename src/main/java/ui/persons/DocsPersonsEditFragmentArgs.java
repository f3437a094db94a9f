/*
 * Navigation arguments for the person edit screen, holding one required, non-null Person.
 * fromBundle rebuilds them from a Bundle in three checks, and equality, hash and text follow that
 * person.
 */
package ui.persons;

import android.os.Bundle;
import android.os.Parcelable;

import com.evsatro.sdk.documentwallet.persons.Person;

import helpers.BundleHelper;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavArgs;

import java.io.Serializable;

public final class DocsPersonsEditFragmentArgs implements NavArgs {
  public final Person person;

  public DocsPersonsEditFragmentArgs(Person person) {
    Intrinsics.checkNotNullParameter(person, "person");
    this.person = person;
  }

  public static final DocsPersonsEditFragmentArgs fromBundle(Bundle bundle) {
    Object person;
    // The key check runs first, so a missing "person" fails before any type check.
    if (!BundleHelper.containsKeyWithClassLoader("bundle", bundle, DocsPersonsEditFragmentArgs.class, "person")) {
      throw new IllegalArgumentException("Required argument \"person\" is missing and does not have an android:defaultValue");
    }
    // Person must implement Parcelable or Serializable; otherwise this fails with
    // UnsupportedOperationException even when the key is present.
    if (!Parcelable.class.isAssignableFrom(Person.class) && !Serializable.class.isAssignableFrom(Person.class)) {
      throw new UnsupportedOperationException(Person.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }
    // A stored value of another class throws ClassCastException at this cast.
    person = (Person) bundle.get("person");
    // A key that is present but mapped to null is rejected here, before the constructor's own
    // check.
    if (person == null) {
      throw new IllegalArgumentException("Argument \"person\" is marked as non-null but was passed a null value.");
    }
    return new DocsPersonsEditFragmentArgs((Person) person);
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    return !(obj instanceof DocsPersonsEditFragmentArgs) ? false : Intrinsics.areEqual(this.person, ((DocsPersonsEditFragmentArgs) obj).person);
  }

  @Override
  public final int hashCode() {
    return this.person.hashCode();
  }

  @Override
  public final String toString() {
    return "DocsPersonsEditFragmentArgs(person=" + this.person + ")";
  }
}
