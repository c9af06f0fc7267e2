/*
 * Every selectable subtype across all categories, with NONE meaning no subtype chosen.
 */
package com.garsalio.period.db.model.info;

public enum InfoSubtype {
    NONE,
    FLOW_LIGHT,
    FLOW_MEDIUM,
    FLOW_HEAVY,
    HAPPY,
    SAD,
    CALM,
    ALL_FINE,
    HEADACHE,
    CRAMPS,
    TENDER_BREASTS,
    ACNE,
    BLOATING,
    NO_SEX,
    PROTECTED_SEX,
    UNPROTECTED_SEX
}
