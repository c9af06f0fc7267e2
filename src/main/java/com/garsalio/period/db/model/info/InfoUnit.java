/*
 * Units an entry's amount can be measured in, with NONE for no unit.
 */
package com.garsalio.period.db.model.info;

public enum InfoUnit {
    NONE,
    KILOGRAMS,
    MILLILITRES,
    CENTIMETERS,
    CELSIUS
}
