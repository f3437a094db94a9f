// Forwards to the iterator of an androidx.collection.ArraySet (or any collection).
package collections;

import java.util.Collection;
import java.util.Iterator;

public final class ElementIterator<E> implements Iterator<E> {
    private final Iterator<E> delegate;

    public ElementIterator(Collection<E> elements) {
        this.delegate = elements.iterator();
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public E next() {
        return delegate.next();
    }

    @Override
    public void remove() {
        delegate.remove();
    }
}
