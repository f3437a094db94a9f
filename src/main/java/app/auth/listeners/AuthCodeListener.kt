package app.auth.listeners

/** Receives a one-time sign-in code read from an incoming SMS. */
interface AuthCodeListener {
    fun onAuthCodeReceived(code: String)
}
