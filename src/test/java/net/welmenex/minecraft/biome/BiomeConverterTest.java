/*
 * Checks that BiomeConverter reads a biome id byte as unsigned: (byte) 168, which is -88 when
 * signed, must give BAMBOO_JUNGLE, and id 3 must throw.
 */
package net.welmenex.minecraft.biome;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class BiomeConverterTest {

    @Test
    void convertsUnsignedId() {
        BiomeConverter converter = new BiomeConverter();
        assertEquals(Biome.BAMBOO_JUNGLE, converter.apply((byte) 168));
        assertEquals(Biome.OCEAN, converter.apply((byte) 0));
        assertThrows(IllegalArgumentException.class, () -> converter.apply((byte) 3));
    }
}
