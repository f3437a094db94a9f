/*
 * A checked Exception with no message, built only through the default constructor.
 */
package com.evsatro.sdk.core.network.services.family;

public final class FamilyNotFoundException extends Exception {
}
