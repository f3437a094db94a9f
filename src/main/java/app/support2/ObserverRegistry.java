/*
 * A MutableLiveData that wraps each registered observer in a SingleEventObserver and tracks the
 * wrappers in an ArraySet. Removal accepts either a wrapper or the original observer, and every
 * new value marks all tracked wrappers as delivered before LiveData dispatches it.
 */
package app.support2;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.collection.ArraySet;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.Iterator;
import java.util.Objects;


public final class ObserverRegistry<T> extends MutableLiveData<T> {
	public final ArraySet<SingleEventObserver> observers = new ArraySet<>(0);

	@Override
	public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
		SingleEventObserver wrappedObserver = new SingleEventObserver(observer);
		this.observers.add(wrappedObserver);
		super.observe(owner, wrappedObserver);
	}

	@Override
	public void observeForever(@NonNull Observer<? super T> observer) {
		SingleEventObserver wrappedObserver = new SingleEventObserver(observer);
		this.observers.add(wrappedObserver);
		super.observeForever(wrappedObserver);
	}

	@Override
	public void removeObserver(@NonNull Observer<? super T> observer) {
		if (observer instanceof SingleEventObserver) {
			this.observers.remove(observer);
			super.removeObserver(observer);
		} else {
			SingleEventObserver wrappedObserver = null;

			// The original observer is found by a linear search on wrappedObserver; only the first
			// match is removed, so an observer registered twice needs two calls.
			Iterator iterator = this.observers.iterator();
			while (iterator.hasNext()) {
				SingleEventObserver it = (SingleEventObserver) iterator.next();

				if (Objects.equals(it.wrappedObserver, observer)) {
					wrappedObserver = it;
					break;
				}
			}

			if (wrappedObserver != null) {
				this.observers.remove(wrappedObserver);
				super.removeObserver(wrappedObserver);
			}
		}
	}

	@Override
	public void setValue(Object value) {
		Event event = (Event)value;
		Iterator iterator = this.observers.iterator();

		while (iterator.hasNext()) {
			SingleEventObserver observer = (SingleEventObserver) iterator.next();
			observer.delivered = true;
		}

		// The flags are set first because super.setValue dispatches synchronously; postValue also
		// arrives here on the main thread.
		super.setValue((T) event);
	}

}
