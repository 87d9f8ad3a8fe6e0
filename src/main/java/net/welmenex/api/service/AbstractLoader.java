package net.welmenex.api.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Data loader that loads all pre-fetched keys in one bulk call.
 *
 * @param <K>
 *            the type of keys
 * @param <V>
 *            the type of values
 */
public abstract class AbstractLoader<K, V> implements Loader<K, V> {

    private final Map<K, V> values = new HashMap<>();

    private final Set<K> prefetched = new LinkedHashSet<>();

    /**
     * Loads the values for the specified keys in one call.
     *
     * @param keys
     *            the keys to load
     * @return the values by key
     */
    protected abstract Map<K, V> fetchAll(List<K> keys);

    /**
     * Loads the value for the specified key alone.
     *
     * @param key
     *            the key to load
     * @return the loaded value
     */
    protected abstract V fetch(K key);

    /**
     * Pairs the i-th key with the i-th value.
     *
     * @param keys
     *            the keys
     * @param values
     *            the values, in key order
     * @return the values by key
     */
    protected static <K, V> Map<K, V> combine(List<K> keys, List<V> values) {
        Map<K, V> map = new HashMap<>();
        for (int i = 0; i < keys.size(); i++) {
            map.put(keys.get(i), values.get(i));
        }
        return map;
    }

    @Override
    public void invalidate() {
        values.clear();
        prefetched.clear();
    }

    @Override
    public void prefetch(K key) {
        if (!values.containsKey(key)) {
            prefetched.add(key);
        }
    }

    @Override
    public V get(K key) {
        if (!values.containsKey(key)) {
            if (prefetched.contains(key)) {
                values.putAll(fetchAll(new ArrayList<>(prefetched)));
                prefetched.clear();
            } else {
                values.put(key, fetch(key));
            }
        }
        return values.get(key);
    }
}
