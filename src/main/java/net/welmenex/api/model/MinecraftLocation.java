/*
 * Immutable horizontal Minecraft position made of x and z. It can be built from JSON properties
 * "x" and "z", from the constructor, or through the fluent Builder. equals, hashCode and compareTo
 * all depend on both coordinates only, so equal locations hash and sort the same way.
 */
package net.welmenex.api.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * Horizontal Minecraft coordinates.
 */
public class MinecraftLocation implements Comparable<MinecraftLocation> {

    private long x;

    private long z;

    /**
     * Constructs a new MinecraftLocation from the given X and Z parameters.
     * 
     * @param x
     *            X parameter
     * @param z
     *            Z parameter
     */
    public MinecraftLocation( //
            @JsonProperty("x") long x, //
            @JsonProperty("z") long z //
    ) {
        this.x = x;
        this.z = z;
    }

    /**
     * Copies whatever the builder holds. Coordinates never set on the builder stay 0.
     */
    private MinecraftLocation(Builder builder) {
        this(builder.x, builder.z);
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, z);
    }

    /**
     * Delegates to compareTo, so equality matches the sort order exactly.
     */
    @Override
    public boolean equals(Object other) {
        if (other instanceof MinecraftLocation) {
            return compareTo((MinecraftLocation) other) == 0;
        }
        return false;
    }

    /**
     * Orders by x first and uses z only on a tie. Example: (1, 9) sorts before (2, 0), and (1, 3)
     * sorts before (1, 5).
     */
    @Override
    public int compareTo(MinecraftLocation other) {
        int cmp = Long.compare(x, other.x);
        return (cmp != 0 ? cmp : Long.compare(z, other.z));
    }

    @Override
    public String toString() {
        return "MinecraftLocation [x=" + x + ", z=" + z + "]";
    }

    public long getX() {
        return x;
    }

    public long getZ() {
        return z;
    }

    @SuppressWarnings("javadoc")
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutable and reusable. Each build call returns a new location with the current x and z.
     */
    public static class Builder {

        private long x;

        private long z;

        public MinecraftLocation build() {
            return new MinecraftLocation(this);
        }

        public Builder withX(long x) {
            this.x = x;
            return this;
        }

        public Builder withZ(long z) {
            this.z = z;
            return this;
        }
    }
}
