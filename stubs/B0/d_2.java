/*
 * Stand-in for MPAndroidChart (com.github.philjay:MPAndroidChart), which no registry here serves.
 * GraphFragment sets the chart up through the library's internal field names; this stand-in
 * keeps those names, holds what the calls set, computes the data bounds and draws a plain line
 * with its labels.
 */
package B0;

/** One point: c is x, a is y. */
public class d_2 {
    public float c;
    public float a;

    public d_2(float x, float y) {
        this.c = x;
        this.a = y;
    }
}
