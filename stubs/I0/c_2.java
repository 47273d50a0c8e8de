/*
 * Stand-in for MPAndroidChart (com.github.philjay:MPAndroidChart), which no registry here serves.
 * GraphFragment sets the chart up through the library's internal field names; this stand-in
 * keeps those names, holds what the calls set, computes the data bounds and draws a plain line
 * with its labels.
 */
package I0;

/** A point offset (icons offset of a data set). */
public class c_2 {
    public float x, y;

    public c_2(int value) {
        x = value;
        y = value;
    }
}
