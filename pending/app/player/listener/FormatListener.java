/*
 * Runs a format event by kind: kind 0 casts the target to u_2 and adds two values from the stored
 * f_2 into its x and y fields, while every other kind only casts the target to c_2 and calls
 * getClass.
 */
package app.player.listener;

import B2.f_2;
import Y7.i_2;
import app.player.listener.c_2;
import app.player.listener.u_2;

public final class FormatListener implements i_2
{
    // region Public Data Members
    public final int kind;
    public final f_2 format;
    // endregion

    // region Constructor
    public FormatListener(final TrackSnapshot snapshot, final f_2 format, int kind) {
        this.kind = kind;
        this.format = format;
    }
    // endregion

    // region Override
    @Override
    public void invoke(final Object target) {
        switch (this.kind) {
            case 0: {
                final u_2 bindingRoot = (u_2)target;
                // The sums build up over repeated kind-0 events on the same target; an h of 100
                // applied twice raises x by 200.
                bindingRoot.x += this.format.h;
                bindingRoot.y += this.format.f;
                break;
            }
            case 1: {
                final c_2 listener = (c_2)target;
                listener.getClass();
                break;
            }
            case 2: {
                final c_2 listener = (c_2)target;
                listener.getClass();
                break;
            }
            default: {
                final c_2 listener = (c_2)target;
                listener.getClass();
                break;
            }
        }
    }
    // endregion
}
