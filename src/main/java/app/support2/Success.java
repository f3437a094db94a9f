/*
 * Passes data to ValueWrapper; its own data field holds the value argument.
 */
package app.support2;

import androidx.annotation.NonNull;

public final class Success extends ValueWrapper {
	public final Object data;

	public Success(@NonNull Object data, Object value) {
		super(data);
		this.data = value;
	}
}
