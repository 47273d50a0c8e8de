/*
 * Stand-in for the PDF layout library the report (Exportdata) was written against, which may not be
 * used here. It keeps the names Exportdata calls, collects the document that Exportdata builds
 * (tables, cells, paragraphs, colours, sizes, alignment, margins, the link) and hands the writing
 * to OpenPDF (com.github.librepdf:openpdf) when the document is closed.
 */
package pdffont;

import fontprogram.FontData;

/** A font for text: its program and whether it is embedded. */
public abstract class EmbeddableFont {
    public FontData fontProgram;
    public boolean embedded;

    /** The program's font name, e.g. "Helvetica-Bold". */
    public String name() {
        return fontProgram == null ? "" : fontProgram.fontNames.fontName;
    }
}
