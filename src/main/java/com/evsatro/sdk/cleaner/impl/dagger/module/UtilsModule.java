/*
 * Declares, with no body, that a PermissionInspectorImpl is offered wherever a PermissionInspector
 * is requested.
 */
package com.evsatro.sdk.cleaner.impl.dagger.module;

import com.evsatro.sdk.cleaner.impl.dagger.CleanerScope;
import com.evsatro.sdk.cleaner.impl.utils.permission.PermissionInspector;
import com.evsatro.sdk.cleaner.impl.utils.permission.PermissionInspectorImpl;

public interface UtilsModule {

    @CleanerScope
    PermissionInspector binds_PermissionInspectorImpl_To_PermissionInspector(PermissionInspectorImpl impl);
}
