package app.support2;

import androidx.annotation.NonNull;

/**
 * The field data takes value. The data argument goes only to ValueWrapper.
 */
public final class Success<T> extends ValueWrapper<T>{
	public final T data;

	public Success(@NonNull T data, T value) {
		super(data);
		this.data = value;
	}
}
