/*
 * Declares an empty activity with no behaviour of its own.
 */
package com.evsatro.evsatro.sync.messages.compat;

import android.app.Activity;

public class ComposeSmsActivity extends Activity {}
