package net.welmenex.minecraft.biome;

/**
 * Biome ID to Biome enum converter
 * which will always return the same instance for the same biome ID.
 */
public class BiomeParser<E extends Enum<E> & IdentifiableBiome> {

    private final Class<E> enumType;

    /**
     * Constructor
     * @param enumType Definition of IDs used by the Minecraft version to parse
     */
    public BiomeParser(Class<E> enumType) {
        this.enumType = enumType;
    }

    /**
     * Convert javaBiome id to Biome
     *
     * @param ident Numeric Biome ID from Minecraft
     * @return Biome associated to the ID
     */
    public Biome parse(int ident) {
        // Scans every constant on each call, and the first matching ID wins, so a duplicate ID
        // resolves to the earlier constant.
        for (E biome : enumType.getEnumConstants()) {
            if (biome.ident() == ident) {
                // Relies on E and Biome sharing constant names; valueOf throws
                // IllegalArgumentException when Biome lacks the name.
                return Biome.valueOf(biome.name());
            }
        }
        throw new IllegalArgumentException(Integer.toString(ident));
    }

    /**
     * Convert Biome to javaBiome.
     *
     * @param biome Input biome
     * @return javaBiome associated with Biome
     */
    public E identifiable(Biome biome) {
        // Matches by constant name, not by ID.
        for (E identifiable : enumType.getEnumConstants()) {
            if (identifiable.name().equals(biome.name())) {
                return identifiable;
            }
        }
        throw new IllegalArgumentException(biome.name());
    }
}
