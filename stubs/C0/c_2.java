/*
 * Stand-in for MPAndroidChart (com.github.philjay:MPAndroidChart), which no registry here serves.
 * GraphFragment sets the chart up through the library's internal field names; this stand-in
 * keeps those names, holds what the calls set, computes the data bounds and draws a plain line
 * with its labels.
 */
package C0;

/** x labels by index: a holds the labels, b their count. */
public class c_2 {
    public String[] a;
    public int b;

    /** The label of a whole x inside 0..b-1, else "". */
    public String label(float x) {
        int index = Math.round(x);
        return (index >= 0 && index < b && index == x) ? a[index] : "";
    }
}
