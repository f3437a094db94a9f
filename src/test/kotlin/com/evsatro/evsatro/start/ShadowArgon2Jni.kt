package com.evsatro.evsatro.start

import com.lambdapioneer.argon2kt.Argon2KtResult
import com.lambdapioneer.argon2kt.SoLoaderShim
import java.nio.ByteBuffer
import org.bouncycastle.crypto.generators.Argon2BytesGenerator
import org.bouncycastle.crypto.params.Argon2Parameters
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The argon2 library's native part ships for Android only; on this host the same Argon2 (mode,
 * version and costs as the library hands them to its native code) comes from Bouncy Castle.
 */
@Implements(className = "com.lambdapioneer.argon2kt.Argon2Jni")
class ShadowArgon2Jni {
    @Implementation
    protected fun __constructor__(soLoader: SoLoaderShim) {}

    @Implementation
    fun argon2Hash(mode: Int, version: Int, password: ByteBuffer, salt: ByteBuffer, tCost: Int, mCost: Int, parallelism: Int, hashLength: Int): Argon2KtResult {
        // the library put()s the bytes into direct buffers of their size and hands them on
        // unflipped; its native part reads each buffer whole, from 0 to its capacity
        fun ByteBuffer.bytes() = ByteArray(capacity()).also { duplicate().clear().get(it) }
        val generator = Argon2BytesGenerator()
        generator.init(Argon2Parameters.Builder(mode).withVersion(version).withSalt(salt.bytes())
            .withIterations(tCost).withMemoryAsKB(mCost).withParallelism(parallelism).build())
        val hash = ByteArray(hashLength).also { generator.generateBytes(password.bytes(), it) }
        return Argon2KtResult(ByteBuffer.wrap(hash), ByteBuffer.allocate(0))
    }
}
