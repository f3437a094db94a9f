/*
 * Binds FileSystemManagerImpl as the implementation injected wherever FileSystemManager is
 * requested.
 */
package com.evsatro.sdk.core.impl.dagger.modules;

import com.evsatro.sdk.core.filesystem.FileSystemManager;
import com.evsatro.sdk.core.impl.dagger.CoreScope;
import com.evsatro.sdk.core.impl.filesystem.FileSystemManagerImpl;

import dagger.Binds;
import dagger.Module;

@Module
public interface FileSystemModule {
    /**
     * Scoped to CoreScope, so the bound instance is cached once per component carrying that scope.
     */
    @CoreScope
    @Binds
    FileSystemManager binds_FileSytemManagerImpl_To_FileSytemManager(FileSystemManagerImpl configuration);

}
