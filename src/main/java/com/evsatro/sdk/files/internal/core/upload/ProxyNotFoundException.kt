/*
 * Like FileModifiedException, a bare Exception subclass with only an optional message.
 */
package com.evsatro.sdk.files.internal.core.upload

internal class ProxyNotFoundException(message: String? = null) : Exception(message)
