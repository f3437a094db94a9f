package registry

import android.app.Application
import registryconfig.ModuleConfig

/**
 * Where the application registers itself and the module configuration at start-up, for the app's
 * modules to read.
 */
object ModuleRegistry {
    lateinit var application: Application

    var config: ModuleConfig? = null
}
