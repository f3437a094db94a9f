/*
 * BaseState subclass that adds a mutable session time in milliseconds.
 */
package app.sync;

import app.state.BaseState;

public final class SessionState2 extends BaseState {

    public long sessionTimeMillis;

    public SessionState2(int initialCapacity) {
        super(initialCapacity);
    }
}
