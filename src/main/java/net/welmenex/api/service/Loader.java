package net.welmenex.api.service;

/**
 * Data loader.
 *
 * @param <K>
 *            the type of keys
 * @param <V>
 *            the type of values
 */
public interface Loader<K, V> {

    /**
     * Invalidates all pre-fetched values.
     */
    void invalidate();

    /**
     * Pre-fetches the value for the specified key.
     *
     * @param key
     *            key with which the specified value is to be associated
     */
    void prefetch(K key);

    /**
     * Loads the value for the specified key.
     *
     * @param key
     *            key with which the specified value is to be associated
     * @return the loaded value
     */
    V get(K key);
}
