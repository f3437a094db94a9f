/*
 * Fetches user records over HTTP and keeps the latest one in memory. The Retrofit service is built
 * lazily on first use. getUser runs under a mutex, so callers go one at a time. It serves the
 * cached record when useCache is set and one exists; otherwise it fetches a new record and stores
 * it. updateQuotaSize patches the cached storage figures without sending a request.
 */
package com.evsatro.sdk.core.impl.network.services.user

import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.impl.dagger.network.NetworkComponent
import com.evsatro.sdk.core.impl.network.components.NetworkComponentProvider
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.services.user.ServiceUser
import com.evsatro.sdk.core.network.services.user.data.UserSchema
import com.evsatro.sdk.core.network.websocket.WebSocketManager
import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.logging.HttpLoggingInterceptor.Level

@CoreScope
internal class ServiceUserImpl @Inject constructor(
    private val componentProvider: NetworkComponentProvider,
    private val webSocketManager: WebSocketManager,
    @NetworkComponent internal val logger: LoggerWrapper,
) : ServiceUser {
    companion object {
        private const val TAG = "ServiceUser"
    }

    private val service: HttpUserService by lazy {
        val loggingInterceptor = componentProvider.createHttpLoggingInterceptor { logger.logV(TAG, it) }
        loggingInterceptor.level = Level.BODY

        val builder = componentProvider.createHttpClientBuilder().also {
            // OkHttp runs application interceptors in the order they are added, so logging sees
            // each request after the authentication interceptor has handled it.
            it.addInterceptor(componentProvider.authenticationInterceptor)
            it.addInterceptor(loggingInterceptor)
        }

        val retrofit = componentProvider.createRetrofitBuilder()
            .also {
                it.client(builder.build())
            }.build()
        retrofit.create(HttpUserService::class.java)
    }

    private val mutex = Mutex()
    private var cachedUser: UserSchema? = null

    override suspend fun getUser(userId: String, useCache: Boolean): UserSchema =
        mutex.withLock {
            cachedUser?.let {
                // This is a non-local return from getUser through the inline withLock, and the
                // mutex is still released.
                if (useCache) return it
            }
            val user: UserSchema = service.getUser(userId)
            cachedUser = user
            return@withLock user
        }


    fun updateQuotaSize(usedQuota: Long, quotaLimit: Long) {
        // Leaves the cache null if nothing has been fetched yet.
        cachedUser = cachedUser?.copy(storageSize = usedQuota, quotaSize = quotaLimit)
    }
}
