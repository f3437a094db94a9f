package app.support2;

import androidx.annotation.NonNull;

/**
 * Keeps the error that caused the failure alongside the wrapped data.
 */
public final class Failure<T> extends ValueWrapper<T>{
	public final Throwable error;

	public Failure(@NonNull T data, @NonNull Throwable error) {
		super(data);
		this.error = error;
	}
}
