/*
 * Stand-in for MPAndroidChart (com.github.philjay:MPAndroidChart), which no registry here serves.
 * GraphFragment sets the chart up through the library's internal field names; this stand-in
 * keeps those names, holds what the calls set, computes the data bounds and draws a plain line
 * with its labels.
 */
package B0;

/** Line chart data. */
public class e_2 extends b_2 {
}
