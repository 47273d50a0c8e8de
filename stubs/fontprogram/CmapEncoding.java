/*
 * Stand-in for the PDF layout library the report (Exportdata) was written against, which may not be
 * used here. It keeps the names Exportdata calls, collects the document that Exportdata builds
 * (tables, cells, paragraphs, colours, sizes, alignment, margins, the link) and hands the writing
 * to OpenPDF (com.github.librepdf:openpdf) when the document is closed.
 */
package fontprogram;

/** A CMap encoding by name. */
public class CmapEncoding {
    public final String name;

    public CmapEncoding(String name) {
        this.name = name;
    }

    public CmapEncoding(String name, int writingMode) {
        this.name = name;
    }
}
