package com.evsatro.evsatro.ui.view;

/** How a PIN dot is drawn: not typed yet, typed, or part of a rejected PIN. */
public enum DotViewState {
    EMPTY,
    FULL,
    ERROR
}
