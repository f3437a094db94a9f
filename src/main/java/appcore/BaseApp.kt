package appcore

import android.app.Application

/**
 * The Application class the app's own Application extends. The dependency-injection base that the
 * first commit holds for it (app.auth.listeners.BaseApplication) builds an empty component and
 * waits in pending/, so App starts from the framework's Application.
 */
abstract class BaseApp : Application()
