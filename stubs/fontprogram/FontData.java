/*
 * Stand-in for the PDF layout library the report (Exportdata) was written against, which may not be
 * used here. It keeps the names Exportdata calls, collects the document that Exportdata builds
 * (tables, cells, paragraphs, colours, sizes, alignment, margins, the link) and hands the writing
 * to OpenPDF (com.github.librepdf:openpdf) when the document is closed.
 */
package fontprogram;

/** A font program: its names and whether it may be embedded. */
public abstract class FontData {
    public final FontNames fontNames = new FontNames();
    public boolean fontSpecific;

    public static final class FontNames {
        public String fontName = "";
        public String style = "";
        public boolean allowEmbedding = true;
    }
}
