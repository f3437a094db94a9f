package options

/**
 * Module options by level, as the application creates them at start-up.
 */
class ModuleOptions(val level: Int)
