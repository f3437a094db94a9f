/*
 * The kind fixed at construction selects the same branch in both onResponse and onFailure, so the
 * two switches must keep matching case numbers. Kind 0 routes non-successful responses and all
 * failures through ResultCall.mapException. Kind 1 yields only the body, or an HttpException for
 * an error code. Kind 2 yields the whole Response even for error codes. Every other kind reposts
 * the untouched outcome onto the executor.
 */
package network.result;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;


import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import retrofit2.HttpException;

/**
 * One callback class for several behaviours. Kind 0 wraps a caller's callback for ResultCall.
 * Kinds 1 and 2 complete a CompletableFuture. Any other kind posts the callback to the owner, an
 * executor.
 */
public final class ResultCallback implements Callback {
    // Selects which of the callback behaviours below this instance performs.
    public final int kind;
    /**
     * A Callback for kind 0 and the default kinds, and a CompletableFuture for kinds 1 and 2; the
     * casts below fail if this does not match the kind.
     */
    public final Object callback;
    /**
     * A ResultCall for kind 0 and an Executor for the default kinds; kinds 1 and 2 never read it.
     */
    public final Object owner;

    public ResultCallback(Callback callback, ResultCall resultCall) {
        this.kind = 0;
        this.callback = callback;
        this.owner = resultCall;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                ((Callback) this.callback).onFailure(call, ResultCall.mapException((ResultCall) this.owner, t));
                return;
            case 1:
                ((CompletableFuture) this.callback).completeExceptionally(t);
                return;
            case 2:
                ((CompletableFuture) this.callback).completeExceptionally(t);
                return;
            default:
                ((Executor) this.owner).execute(() -> ((Callback) this.callback).onFailure(call, t));
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // A non-2xx response becomes a failure: a 401 response is wrapped in HttpException
                // and then mapped to UnauthorizedException.
                if (response.isSuccessful()) {
                    ((Callback) this.callback).onResponse(call, response);
                    return;
                } else {
                    ((Callback) this.callback).onFailure(call, ResultCall.mapException((ResultCall) this.owner, new HttpException(response)));
                    return;
                }
            case 1:
                if (response.isSuccessful()) {
                    ((CompletableFuture) this.callback).complete(response.body());
                    return;
                } else {
                    ((CompletableFuture) this.callback).completeExceptionally(new HttpException(response));
                    return;
                }
            case 2:
                ((CompletableFuture) this.callback).complete(response);
                return;
            default:
                ((Executor) this.owner).execute(() -> ((Callback) this.callback).onResponse(call, response));
                return;
        }
    }

    /**
     * Used for every kind except 0. For kinds other than 0, 1 and 2, owner must be an Executor.
     */
    public ResultCallback(Object owner, int kind, Object callback) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
    }
}
