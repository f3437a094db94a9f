/*
 * Maps SessionRepositoryImpl to the SessionRepository interface through a body-less method marked
 * @FilesScope.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.files.internal.di.FilesScope;
import com.evsatro.sdk.files.internal.repository.session.SessionRepository;
import com.evsatro.sdk.files.internal.repository.session.SessionRepositoryImpl;

public interface BindsModule {

    @FilesScope
    SessionRepository bind_SessionRepositoryImpl_To_SessionRepository(SessionRepositoryImpl repository);

}
