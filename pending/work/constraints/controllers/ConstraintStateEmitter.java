/*
 * Turns each tracked state into a met or unmet constraint result and sends it on an event channel,
 * asking the wrapped controller whether the state leaves its constraint unmet.
 */
package work.constraints.controllers;

import channels.EventChannel;
import channels.EventSink;

import state.ConstraintMet;
import state.ConstraintState;
import state.ConstraintUnmet;

public final class ConstraintStateEmitter {
    public final androidx.work.impl.constraints.controllers.a_2 controller;
    public final EventSink emitter;

    public ConstraintStateEmitter(androidx.work.impl.constraints.controllers.a_2 controller, EventSink emitter) {
        this.controller = controller;
        this.emitter = emitter;
    }

    public final void onStateChanged(Object state) {
        ConstraintState constraintState;
        androidx.work.impl.constraints.controllers.a_2 controller = this.controller;
        // True from c gives a ConstraintUnmet tagged with the controller's a() code; false reuses
        // the shared ConstraintMet instance.
        if (controller.c(state)) {
            constraintState = new ConstraintUnmet(controller.a());
        } else {
            constraintState = ConstraintMet.INSTANCE;
        }
        // The sink must be an EventChannel, or this cast throws ClassCastException.
        EventChannel emitter = (EventChannel) this.emitter;
        emitter.send(constraintState);
    }
}
