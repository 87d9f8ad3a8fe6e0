package net.welmenex.api.service;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * RAM cache that keeps at most a given number of entries, dropping the least recently used.
 *
 * @param <K>
 *            the type of keys
 * @param <V>
 *            the type of values
 */
class Cache<K, V> extends LinkedHashMap<K, V> {

    private static final long serialVersionUID = 1L;

    private final int capacity;

    /**
     * Constructor.
     *
     * @param capacity
     *            the maximum number of entries
     */
    Cache(int capacity) {
        // Access order, so every hit moves the entry to the end and the eldest is the least
        // recently used.
        super(16, 0.75f, true);
        this.capacity = capacity;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > capacity;
    }
}
