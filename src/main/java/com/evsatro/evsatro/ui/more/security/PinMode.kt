package com.evsatro.evsatro.ui.more.security

/** What the PIN screen is opened for; handed to PinActivity as the "pin_mode" extra. */
enum class PinMode {
    CREATE,
    CHANGE,
    ENTER
}
