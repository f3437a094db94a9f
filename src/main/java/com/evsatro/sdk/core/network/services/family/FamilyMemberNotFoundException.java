/*
 * A checked Exception with only the implicit no-argument constructor and no message.
 */
package com.evsatro.sdk.core.network.services.family;

public final class FamilyMemberNotFoundException extends Exception {
}
