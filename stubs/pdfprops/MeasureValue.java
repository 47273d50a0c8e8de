/*
 * Stand-in for the PDF layout library the report (Exportdata) was written against, which may not be
 * used here. It keeps the names Exportdata calls, collects the document that Exportdata builds
 * (tables, cells, paragraphs, colours, sizes, alignment, margins, the link) and hands the writing
 * to OpenPDF (com.github.librepdf:openpdf) when the document is closed.
 */
package pdfprops;

/** A length: a percentage of the available width, or points. */
public class MeasureValue {
    public final boolean percent;
    public final float value;

    private MeasureValue(boolean percent, float value) {
        this.percent = percent;
        this.value = value;
    }

    public static MeasureValue percent(float value) {
        return new MeasureValue(true, value);
    }

    public static MeasureValue points(float value) {
        return new MeasureValue(false, value);
    }
}
