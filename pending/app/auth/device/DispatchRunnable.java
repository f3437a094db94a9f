/*
 * Runs one of ten behaviours picked by the integer tag given at construction, casting the single
 * stored target to whatever type that tag expects. Tags 0 to 8 select named cases and any other
 * value falls through to the default branch. Nothing ties the tag to the target's type until run()
 * executes, so a mismatched pair fails with a ClassCastException only when the runnable actually
 * runs.
 */
package app.auth.device;

import Aa.s_2;

import Ea.j_2;

import F8.h_2;
import F8.m_2;
import F8.p_2;

import J4.y_2;

import J7.M_2;
import J7.T_2;

import L.f_2;

import W9.n_2;

import X7.z_2;

import Z1.e_2;

import android.util.Log;
import android.view.View;

import com.bumptech.glide.d_2;
import com.facebook.login.DeviceAuthDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.ScheduledExecutorService;

import o7.g_2;

import p7.l_2;

import app.tasks.Q_2;

import va.c_2;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); the constructor does not validate it.
     */
    public final int taskId;
    public final Object target;

    public DispatchRunnable(int taskId, Object obj) {
        this.taskId = taskId;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 0:
                ((DeviceAuthDialog) this.target).r0();
                return;
            case 1:
                // For each T_2 in O0, calls m(true), then calls h.g(e) only if h is set. Clearing
                // h and g afterwards means a second run skips that call.
                M_2 owner = (M_2) ((z_2) this.target);
                for (T_2 item : owner.O0) {
                    item.m(true);
                    g_2 attached = item.h;
                    if (attached != null) {
                        attached.g(item.e);
                        item.h = null;
                        item.g = null;
                    }
                }
                y_2 wrapper = owner.H0;
                l_2 resource = (l_2) wrapper.Y;
                // Calls a() on the stored resource at most once per stored value, because Y is
                // nulled right after. Z is cleared in every case.
                if (resource != null) {
                    resource.a();
                    wrapper.Y = null;
                }
                wrapper.Z = null;
                return;
            case 2:
                h_2 pending = (h_2) this.target;
                // Hands a fresh IOException with message TIMEOUT to c(). A warning is logged only
                // when c() returns true.
                IOException timeout = new IOException("TIMEOUT");
                if (pending.c(timeout)) {
                    Log.w("Rpc", "No response");
                    return;
                }
                return;
            case 3:
                E8.a_2 lock = (E8.a_2) this.target;
                // Works under the monitor of lock.a. After logging and calling d(), b() is checked
                // again, and c is set to 1 and e() is called only if b() still returns true.
                synchronized (lock.a) {
                    if (lock.b()) {
                        Log.e("WakeLock", String.valueOf(lock.j).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        lock.d();
                        if (lock.b()) {
                            lock.c = 1;
                            lock.e();
                        }
                    }
                }
                return;
            case 4:
                // Reads z0 while holding Z's monitor and calls a() only when it is non-null.
                synchronized (((m_2) this.target).Z) {
                    Object listener = ((m_2) this.target).z0;
                    if (listener != null) {
                        ((F8.b_2) listener).a();
                    }
                }
                return;
            case 5:
                Q_2 tracker = (Q_2) this.target;
                // Resets b first. If the drag helper exists and h() returns true, calls
                // tracker.a(c) and stops. Otherwise L(c) runs only when the behaviour's L field
                // equals 2.
                tracker.b = false;
                e_2 dragHelper = ((BottomSheetBehavior) tracker.e).M;
                if (dragHelper != null && dragHelper.h()) {
                    tracker.a(tracker.c);
                    return;
                }
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) tracker.e;
                if (bottomSheetBehavior.L == 2) {
                    bottomSheetBehavior.L(tracker.c);
                    return;
                }
                return;
            case 6:
                View view = ((TextInputLayout) this.target).B0.F0;
                // Simulates a click on the end view, then finishes any pending drawable state
                // transitions at once instead of animating them.
                view.performClick();
                view.jumpDrawablesToCurrentState();
                return;
            case 7:
                s_2 holder = (s_2) this.target;
                ((ThreadLocal) holder.z0).set(Boolean.TRUE);
                return;
            case 8:
                Ea.m_2 client = (Ea.m_2) this.target;
                // Does nothing unless a() is true. If the current time is before metadata.b, for
                // example b is ten seconds ahead, h() is called and nothing is fetched.
                if (client.a()) {
                    j_2 metadata = client.o.b();
                    client.n.getClass();
                    if (new Date(System.currentTimeMillis()).before(metadata.b)) {
                        client.h();
                        return;
                    }
                    // Otherwise combines the tasks from d() and c(), chains f_2 on executor f, and
                    // attaches n_2 to that chained task's completion on the same executor.
                    p_2 first = ((c_2) client.i).d();
                    p_2 second = ((c_2) client.i).c();
                    p_2 combined = d_2.W(first, second);
                    f_2 continuation = new f_2(client, first, second, 16);
                    ScheduledExecutorService scheduledExecutorService = client.f;
                    p_2 chained = combined.e(scheduledExecutorService, continuation);
                    p_2 completion = d_2.W(chained);
                    completion.d(scheduledExecutorService, new n_2(client, 4, chained));
                    return;
                }
                return;
            default:
                ((ob.a_2) this.target).a();
                return;
        }
    }
}
