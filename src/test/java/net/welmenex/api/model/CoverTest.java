/*
 * Checks that the cover converter reads its byte as unsigned and rejects unknown codes.
 */
package net.welmenex.api.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class CoverTest {

    @Test
    void convertsUnsignedCode() {
        Cover.Converter converter = new Cover.Converter();
        // In Java, (byte) 210 is -46, so WATER is reached only by an unsigned read.
        assertEquals(Cover.WATER, converter.apply((byte) 210));
        assertThrows(IllegalArgumentException.class, () -> converter.apply((byte) 12));
    }
}
