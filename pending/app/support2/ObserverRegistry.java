package app.support2;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.N_2;
import androidx.lifecycle.Observer;

import java.util.Iterator;
import java.util.Objects;

import app.collection.CompactSet;

/**
 * Every observer is registered wrapped, and the set keeps the wrappers so that removal by the
 * original observer can find them.
 */
public final class ObserverRegistry extends N_2 {
	public final CompactSet observers = new CompactSet(0);

	@Override
	public void observe(@NonNull LifecycleOwner owner, Observer observer) {
		SingleEventObserver wrappedObserver = new SingleEventObserver(observer);
		this.observers.add(wrappedObserver);
		super.observe(owner, wrappedObserver);
	}

	@Override
	public void f(Observer observer) {
		SingleEventObserver wrappedObserver = new SingleEventObserver(observer);
		this.observers.add(wrappedObserver);
		super.f(wrappedObserver);
	}

	@Override
	public void j(Observer observer) {
		// A wrapper is removed directly. Otherwise only the first wrapper whose wrappedObserver
		// equals the argument is removed. If none matches, nothing happens.
		if (observer instanceof SingleEventObserver) {
			this.observers.remove(observer);
			super.j(observer);
		} else {
			SingleEventObserver wrappedObserver = null;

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
				super.j(wrappedObserver);
			}
		}
	}

	@Override
	public void l(Object value) {
		// Non-null values that are not an Event make this cast throw.
		Event event = (Event)value;
		Iterator iterator = this.observers.iterator();

		// Every tracked wrapper is flagged before the value is passed on.
		while (iterator.hasNext()) {
			SingleEventObserver observer = (SingleEventObserver) iterator.next();
			observer.delivered = true;
		}

		super.l(event);
	}

}
