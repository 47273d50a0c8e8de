/*
 * Stand-in for the PDF layout library the report (Exportdata) was written against, which may not be
 * used here. It keeps the names Exportdata calls, collects the document that Exportdata builds
 * (tables, cells, paragraphs, colours, sizes, alignment, margins, the link) and hands the writing
 * to OpenPDF (com.github.librepdf:openpdf) when the document is closed.
 */
package fontprogram;

/** A Type 1 font program; the fourteen standard fonts are built in. */
public class TypeOneFontData extends FontData {
    private final boolean builtIn;

    public TypeOneFontData(String name, boolean builtIn) {
        fontNames.fontName = name;
        fontSpecific = name.equals("Symbol") || name.equals("ZapfDingbats");
        this.builtIn = builtIn;
    }

    public boolean isBuiltInFont() {
        return builtIn;
    }
}
