package com.evsatro.evsatro.ui.view;

/**
 * Declares no members, so implementing it adds only the type.
 */
public interface UiMarker {
}
