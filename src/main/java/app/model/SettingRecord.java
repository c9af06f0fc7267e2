package app.model;

import com.garsalio.period.db.model.BaseModel;

/**
 * One key and its value in the settings table
 */
public final class SettingRecord extends BaseModel {
    /**
     * Both fields start null and only the setters fill them; no constructor takes values.
     */
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
