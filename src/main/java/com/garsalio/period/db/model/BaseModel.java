package com.garsalio.period.db.model;

import java.io.Serializable;

/**
 * Base of every stored record: the row id, null until the record is saved
 */
public class BaseModel implements Serializable {
    /**
     * Kept as a String, so compare ids with equals, not ==.
     */
    private String id;

    public BaseModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
