/*
 * Provides a Set that keeps no storage of its own and forwards every collection operation to a
 * delegate backed by a HashSet. Element order, null handling and duplicate rejection therefore
 * follow HashSet. Only equals and hashCode are computed here, and both follow the Set contract, so
 * an instance compares equal to any other Set with the same elements. The nested types exist only
 * to give that delegate a type that satisfies both Set and RealmCollection.
 */
package io.realm;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 非托管集合, 所有操作都委托给内部基于HashSet的实现
 */
public class g1<E> implements Set<E>, RealmCollection<E> {

    /**
     * Holds every element, so each mutator's boolean result is the one HashSet returns. For
     * example, add on an element that is already present returns false and leaves the size
     * unchanged.
     */
    protected final b_2<E> delegate = new c_2<E>();

    /**
     * Returns a fixed true without consulting the delegate or any element.
     */
    @Override
    public boolean a() {
        return true;
    }

    @Override
    public boolean add(E object) {
        return delegate.add(object);
    }

    @Override
    public boolean addAll(Collection<? extends E> collection) {
        return delegate.addAll(collection);
    }

    @Override
    public void clear() {
        delegate.clear();
    }

    @Override
    public boolean contains(Object object) {
        return delegate.contains(object);
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        return delegate.containsAll(collection);
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public Iterator<E> iterator() {
        return delegate.iterator();
    }

    @Override
    public boolean remove(Object object) {
        return delegate.remove(object);
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        return delegate.removeAll(collection);
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        return delegate.retainAll(collection);
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public Object[] toArray() {
        return delegate.toArray();
    }

    @Override
    public <T> T[] toArray(T[] array) {
        return delegate.toArray(array);
    }

    /**
     * Equality is by content against any Set implementation, not just this class. For example,
     * this set holding {1, 2} equals a TreeSet holding {2, 1}, because the sizes match (2 == 2)
     * and containsAll finds both elements.
     */
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof Set)) {
            return false;
        }
        Set<?> other = (Set<?>) object;
        return other.size() == size() && containsAll(other);
    }

    /**
     * Adds up the element hashes in iteration order, and addition makes the order irrelevant. A
     * null element contributes 0, so a set holding "a" and null hashes to 97 + 0 = 97, matching
     * any other Set with the same content.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        for (E element : this) {
            hash += element == null ? 0 : element.hashCode();
        }
        return hash;
    }

    /**
     * Declares no members of its own. It only fixes the delegate's static type as both Set and
     * RealmCollection, so g1 can forward every call through one reference.
     */
    private static abstract class b_2<E> implements Set<E>, RealmCollection<E> {
    };

    private static class c_2<E> extends b_2<E> {

        /**
         * Created once per instance and never replaced. The set is reachable only through the
         * forwarding methods, so the outer set is the sole way to read or change it.
         */
        private final Set<E> set = new HashSet<>();

        @Override
        public boolean a() {
            return true;
        }

        @Override
        public boolean add(E object) {
            return set.add(object);
        }

        @Override
        public boolean addAll(Collection<? extends E> collection) {
            return set.addAll(collection);
        }

        @Override
        public void clear() {
            set.clear();
        }

        @Override
        public boolean contains(Object object) {
            return set.contains(object);
        }

        @Override
        public boolean containsAll(Collection<?> collection) {
            return set.containsAll(collection);
        }

        @Override
        public boolean isEmpty() {
            return set.isEmpty();
        }

        @Override
        public Iterator<E> iterator() {
            return set.iterator();
        }

        @Override
        public boolean remove(Object object) {
            return set.remove(object);
        }

        @Override
        public boolean removeAll(Collection<?> collection) {
            return set.removeAll(collection);
        }

        @Override
        public boolean retainAll(Collection<?> collection) {
            return set.retainAll(collection);
        }

        @Override
        public int size() {
            return set.size();
        }

        @Override
        public Object[] toArray() {
            return set.toArray();
        }

        @Override
        public <T> T[] toArray(T[] array) {
            return set.toArray(array);
        }

    };
}
