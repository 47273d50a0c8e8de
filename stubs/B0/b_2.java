/*
 * Stand-in for MPAndroidChart (com.github.philjay:MPAndroidChart), which no registry here serves.
 * GraphFragment sets the chart up through the library's internal field names; this stand-in
 * keeps those names, holds what the calls set, computes the data bounds and draws a plain line
 * with its labels.
 */
package B0;

import java.util.List;

/** Chart data: its data sets (i) and bounds (a yMax, b yMin, c xMax, d xMin, e/f left axis, g/h right axis). */
public class b_2 {
    public float a, b, c, d, e, f, g, h;
    public List i;

    /** Bounds over every data set; all sets use the left axis. */
    public void a() {
        a = -Float.MAX_VALUE;
        b = Float.MAX_VALUE;
        c = -Float.MAX_VALUE;
        d = Float.MAX_VALUE;
        for (Object o : i) {
            f_2 set = (f_2) o;
            a = Math.max(a, set.p);
            b = Math.min(b, set.q);
            c = Math.max(c, set.r);
            d = Math.min(d, set.s);
        }
        e = a;
        f = b;
    }
}
