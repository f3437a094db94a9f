/*
 * Starts an asynchronous check of whether MeteringRepeating is attached to the camera. resolve
 * posts an AttachCheck of kind 6, which carries the completer, through cameraImpl.Z.execute, then
 * returns the fixed label "isMeteringRepeatingAttached".
 */
package app.tasks;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.concurrent.futures.b_2;
import resolvers.AsyncResolver;
import runnables.AttachCheck;

import java.util.concurrent.RejectedExecutionException;

public final class MeteringRepeatingCheck implements AsyncResolver {
    public final Camera2CameraImpl cameraImpl;

    public MeteringRepeatingCheck(Camera2CameraImpl cameraImpl) {
        this.cameraImpl = cameraImpl;
    }

    @Override
    public final Object resolve(b_2 completer) {
        Camera2CameraImpl useCaseAttachState = cameraImpl;
        useCaseAttachState.getClass();
        try {
            useCaseAttachState.Z.execute(new AttachCheck(useCaseAttachState, 6, completer));
        } catch (RejectedExecutionException e) {
            // If execute rejects the task, no AttachCheck will run, so the failure is handed to
            // the completer here.
            completer.b(new RuntimeException("Unable to check if MeteringRepeating is attached. Camera executor shut down."));
        }
        return "isMeteringRepeatingAttached";
    }
}
