/*
 * Pairs one notification type with an on or off flag; both fields are final, so changing either
 * means building a new Alarm.
 */
package app.data.model;

import com.garsalio.period.db.model.BaseModel;

/**
 * Whether the notification of one type is on
 */
public final class Alarm extends BaseModel {
    private final NotificationType type;
    private final boolean enabled;

    public Alarm(NotificationType type, boolean enabled) {
        this.type = type;
        this.enabled = enabled;
    }

    public NotificationType getType() {
        return type;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
