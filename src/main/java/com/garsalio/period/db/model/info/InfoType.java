/*
 * Categories an entry can belong to; NONE marks an unset category.
 */
package com.garsalio.period.db.model.info;

public enum InfoType {
    NONE,
    FLOW,
    MOOD,
    SYMPTOMS,
    SEX
}
