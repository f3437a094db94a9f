/*
 * Bare checked exception; only the implicit no-argument constructor exists.
 */
package com.evsatro.evsatro.tool.billing;

public class IabException extends Exception {
}
