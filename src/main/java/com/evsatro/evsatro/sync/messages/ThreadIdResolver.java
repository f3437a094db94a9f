package com.evsatro.evsatro.sync.messages;

import android.content.Context;
import android.provider.Telephony;

/**
 * Finds the conversation thread of an address in the system's message store, creating the thread
 * when the address has none yet.
 */
public final class ThreadIdResolver {
    public long resolveThreadId(Context context, String address) {
        return Telephony.Threads.getOrCreateThreadId(context, address);
    }
}
