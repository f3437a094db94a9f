/*
 * Files-module credentials type that adds no members to CoreCredentials.
 */
package com.evsatro.sdk.files.internal.repository.session;

import com.evsatro.sdk.core.CoreCredentials;

public interface SessionRepository extends CoreCredentials {
}
