package com.evsatro.cloudikefiles.core.exception

import java.io.IOException

/**
 * An IOException that keeps the underlying network failure as its cause.
 */
class NetworkConnectionError(cause: Throwable) : IOException(cause)
