/*
 * Pairs data, passed to ValueWrapper, with a Throwable kept in error.
 */
package app.support2;

import androidx.annotation.NonNull;

public final class Failure extends ValueWrapper {
	public final Throwable error;

	public Failure(@NonNull Object data, @NonNull Throwable error) {
		super(data);
		this.error = error;
	}
}
