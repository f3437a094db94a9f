package com.evsatro.evsatro.ui.more.security

/**
 * What the PIN screen is showing. PinUiStateCollector picks the message by ordinal, so the order
 * matters.
 */
enum class PinScreenState {
    ENTER_PASSCODE,
    CREATE_PASSCODE,
    INVALID_CODE,
    CREATE_PASSCODE_REPEAT,
    CHANGE_PASSCODE,
    CODE_CONFIRMED,
}
