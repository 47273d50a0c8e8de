/*
 * Immutable temperature reading: when it was taken, its source metadata, toggle flags, the value
 * in Celsius and Fahrenheit, and a severity. The constructor stores both temperatures as given,
 * without converting one from the other.
 */
package app.model;

import readings.ReadingMeta;

public final class TempRecord {
    public final long timestamp;
    public final ReadingMeta source;
    public final ToggleState flags;
    public final double celsius;
    public final double fahrenheit;
    public final int severity;

    public TempRecord(
        long timestamp,
        ReadingMeta source,
        ToggleState flags,
        double celsius,
        double fahrenheit,
        int severity
    ) {
        this.timestamp = timestamp;
        this.source = source;
        this.flags = flags;
        this.celsius = celsius;
        this.fahrenheit = fahrenheit;
        this.severity = severity;
    }
}
