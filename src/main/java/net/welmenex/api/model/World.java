package net.welmenex.api.model;

/**
 * The world that a conversion is for, known by its name.
 */
public class World {

    private final String name;

    /**
     * Constructor.
     * 
     * @param name
     *            the world's name
     */
    public World(String name) {
        this.name = name;
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof World && name.equals(((World) other).name);
    }

    /**
     * Returns the name, which forms the world's path segment in the service URLs.
     */
    @Override
    public String toString() {
        return name;
    }
}
