package net.welmenex.api.model;

/**
 * Type of precipitation.
 */
public enum Precipitation {

    /**
     * Constants carry no explicit codes, so ordinal() and name() depend on declaration order and
     * spelling.
     */
    RAIN,

    SNOW,

    THUNDER,
}
