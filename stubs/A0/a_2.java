/*
 * Stand-in for MPAndroidChart (com.github.philjay:MPAndroidChart), which no registry here serves.
 * GraphFragment sets the chart up through the library's internal field names; this stand-in
 * keeps those names, holds what the calls set, computes the data bounds and draws a plain line
 * with its labels.
 */
package A0;

/** An axis: enabled, label formatter, granularity, label rotation, bounds and position. */
public class a_2 {
    public boolean a = true;      // enabled
    public C0.c_2 f;              // value formatter (x labels)
    public float o = 1f;          // granularity
    public boolean p;             // granularity enabled
    public float A;               // label rotation angle
    public boolean v;             // custom minimum set
    public float x;               // minimum
    public float w;               // maximum
    public float y;               // range
    public int B = 1;             // position, 1 top, 2 bottom
    public final boolean yAxis;

    public a_2(boolean yAxis) {
        this.yAxis = yAxis;
    }

    /** The library's rule: a custom minimum stays, a zero range widens by 1, y axes get 10 % space. */
    public void calculate(float dataMin, float dataMax) {
        float min = v ? x : dataMin;
        float max = dataMax;
        if (Math.abs(max - min) == 0f) {
            max = max + 1f;
            if (!v) min = min - 1f;
        }
        float range = Math.abs(max - min);
        if (yAxis) {
            if (!v) min = min - range / 10f;
            max = max + range / 10f;
        }
        x = min;
        w = max;
        y = Math.abs(max - min);
    }
}
