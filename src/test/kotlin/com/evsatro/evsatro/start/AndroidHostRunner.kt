package com.evsatro.evsatro.start

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric as the Android host that starts the app: like the platform, it installs the content
 * providers the manifest declares before the Application's onCreate (Firebase starts from one),
 * which plain Robolectric leaves out, and keeps the device state of [AndroidHost] around the app.
 */
class AndroidHostRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        host(bootstrappedMethod, "beforeAppStarts")
        super.beforeTest(sandbox, method, bootstrappedMethod)
        host(bootstrappedMethod, "afterAppCreated")
    }

    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        try {
            host(bootstrappedMethod, "afterTest")
        } finally {
            super.afterTest(method, bootstrappedMethod)
        }
    }

    /** Runs a step of [AndroidHost] as the sandbox (which loaded the test class) has it. */
    private fun host(bootstrappedMethod: Method, step: String) {
        val type = bootstrappedMethod.declaringClass.classLoader.loadClass(AndroidHost::class.java.name)
        type.getMethod(step).invoke(type.getField("INSTANCE").get(null))
    }
}
