/*
 * Binds WorkWizardImpl as the implementation injected wherever WorkWizard is requested.
 */
package com.evsatro.sdk.core.impl.dagger.modules;

import com.evsatro.sdk.core.impl.dagger.CoreScope;
import com.evsatro.sdk.core.impl.work.WorkWizardImpl;
import com.evsatro.sdk.core.work.WorkWizard;

import dagger.Binds;
import dagger.Module;

@Module
public interface WorkModule {
    /**
     * Cached once per CoreScope component.
     */
    @CoreScope
    @Binds
    WorkWizard binds_WorkWizardImpl_To_WorkWizard(WorkWizardImpl manager);
}
