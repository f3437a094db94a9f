package com.evsatro.evsatro.restotp

import com.evsatro.evsatro.App
import com.evsatro.evsatro.start.AndroidHostRunner
import com.evsatro.evsatro.start.StartHarness
import com.evsatro.evsatro.tool.NetworkUtils
import com.evsatro.evsatro.work.Prefs
import kotlinx.coroutines.runBlocking
import network.ServerConfig
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import retrofit2.HttpException
import stubs.backend.BackendServer

/**
 * Phone sign-in through the app's own OTP client (LoginOtpRestProvider) against the backend
 * replacement, with the steps the sign-in screens take: request a code, verify it, hand the token
 * to App.setupUserData; a wrong code gives the error EnterCodeFrg shows. The app runs as the start
 * command starts it (App from the manifest, StartHarness).
 */
@RunWith(AndroidHostRunner::class)
@Config(application = App::class)
class OtpSignInTest {
    companion object {
        // The OTP client keeps the base URL of its first use, as in the app: one server for the class
        private lateinit var backend: BackendServer

        @JvmStatic @BeforeClass
        fun startBackend() {
            backend = BackendServer.shared()
            ServerConfig.urlProvider = ServerConfig.UrlProvider { backend.baseUrl() }
        }
    }

    private val host = StartHarness()
    private val otp get() = LoginOtpRestProvider.getLoginOtpService()

    @After
    fun stop() = host.stop()

    @Test
    fun codeRequestedVerifiedAndTokenStored() = runBlocking {
        otp.requestOtp("+7 900 555 00 01")
        val code = backend.lastOtpCode("79005550001")
        val resp = otp.verifyCode("+79005550001", code, true, NetworkUtils.deviceDescription)
        host.onMain { App.instance.setupUserData(resp.userid, resp.token) }
        assertEquals(resp.token, Prefs.getToken())
        assertEquals(resp.userid, Prefs.getUserId())
    }

    @Test
    fun wrongCodeCountsDownAttemptsThenLocks() = runBlocking {
        otp.requestOtp("+79005550002")
        val wrong = if (backend.lastOtpCode("79005550002") == "111111") "222222" else "111111"
        // EnterCodeFrg: 401 "Unauthorized" shows the attempts left from x-retries-count; at "0" it
        // starts the lock timer from retry-after
        val left = (2 downTo 0).map {
            val e = assertThrows(HttpException::class.java) {
                runBlocking { otp.verifyCode("+79005550002", wrong, true, NetworkUtils.deviceDescription) }
            }
            assertEquals(401, e.code())
            assertEquals("Unauthorized", JSONObject(e.response()!!.errorBody()!!.string()).get("code"))
            e.response()!!.headers()["x-retries-count"]
        }
        assertEquals(listOf("2", "1", "0"), left)
    }

    @Test
    fun accountWithPasswordSignsInWithCodeAndPassword() = runBlocking {
        val existingToken = backend.createUserAndToken("79005550003", "secret1")
        otp.requestOtp("+79005550003")
        val code = backend.lastOtpCode("79005550003")
        // EnterCodeFrg: a 400 from verification opens EnterPasswordFrg with the code and phone
        val e = assertThrows(HttpException::class.java) {
            runBlocking { otp.verifyCode("+79005550003", code, true, NetworkUtils.deviceDescription) }
        }
        assertEquals(400, e.code())
        val resp = otp.login("+79005550003", code, "secret1", true, NetworkUtils.deviceDescription)
        assertEquals(backend.userIdOfToken(existingToken), resp.userid)
    }
}
