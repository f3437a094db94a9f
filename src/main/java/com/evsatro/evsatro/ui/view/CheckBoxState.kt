package com.evsatro.evsatro.ui.view

/** What a [CustomCheckBox] shows: none, all or some of what it stands for is selected. */
enum class CheckBoxState {
    UNCHECKED,
    CHECKED,
    SEMICHECKED
}
