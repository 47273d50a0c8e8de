/*
 * Immutable set of three on/off flags for a record, stored exactly as passed.
 */
package app.model;

public final class ToggleState {

    public final boolean enabled;
    public final boolean alarmOn;
    public final boolean silent;

    public ToggleState(boolean enabled, boolean alarmOn, boolean silent) {
        this.enabled = enabled;
        this.alarmOn = alarmOn;
        this.silent = silent;
    }
}
