/*
 * Marks an access failure as a fatal IOException, visible only inside its module.
 */
package com.evsatro.cloudikephotos.core.upload

import java.io.IOException

internal class FatalAccessError(message: String) : IOException(message)
