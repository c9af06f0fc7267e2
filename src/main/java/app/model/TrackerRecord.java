package app.model;

import com.garsalio.period.db.model.BaseModel;

/**
 * Whether the tracker of one type is on
 */
public final class TrackerRecord extends BaseModel {
    private final FeatureFlag type;
    private final boolean enabled;

    public TrackerRecord(FeatureFlag type, boolean enabled) {
        this.type = type;
        this.enabled = enabled;
    }

    /**
     * Copy with defaults: bit 1 of the mask keeps the type, bit 2 keeps the enabled flag
     */
    public static TrackerRecord copy(TrackerRecord record, FeatureFlag type, boolean enabled, int mask, Object unused) {
        // Example: mask 3 returns a copy equal to record, mask 0 takes both given values, and
        // higher bits and unused are ignored.
        return new TrackerRecord((mask & 1) != 0 ? record.type : type, (mask & 2) != 0 ? record.enabled : enabled);
    }

    public FeatureFlag getType() {
        return type;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
