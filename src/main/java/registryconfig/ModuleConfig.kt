package registryconfig

/**
 * The module configuration that the application registers in registry.ModuleRegistry at
 * start-up; it holds the defaults.
 */
class ModuleConfig
