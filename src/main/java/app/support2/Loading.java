/*
 * ValueWrapper subclass that only passes its typed data to the superclass.
 */
package app.support2;

import androidx.annotation.NonNull;

public final class Loading<T> extends ValueWrapper<T>{
	
	public Loading(@NonNull T data) {
		super(data);
	}
}
