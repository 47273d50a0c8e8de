/*
 * Stand-in for MPAndroidChart (com.github.philjay:MPAndroidChart), which no registry here serves.
 * GraphFragment sets the chart up through the library's internal field names; this stand-in
 * keeps those names, holds what the calls set, computes the data bounds and draws a plain line
 * with its labels.
 */
package B0;

import java.util.List;

/** A line data set: its entries (o), their bounds (p yMax, q yMin, r xMax, s xMin) and its style. */
public class f_2 {
    public List<Integer> a, b;    // colours, value colours
    public String c;              // label
    public int d, g, y, A;        // axis dependency, legend form, mode, circle hole colour
    public boolean e, j, k, n, u, v, E, F;
    public float h, i, m, w, x, B, C, D;  // form sizes, value text size, highlight width, line width, circle radius, hole radius, cubic intensity
    public I0.c_2 l;              // icons offset
    public List<d_2> o;           // entries
    public float p, q, r, s;      // yMax, yMin, xMax, xMin
    public int t;                 // highlight colour
    public List<Integer> z;       // circle colours
}
