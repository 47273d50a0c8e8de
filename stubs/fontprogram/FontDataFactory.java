/*
 * Stand-in for the PDF layout library the report (Exportdata) was written against, which may not be
 * used here. It keeps the names Exportdata calls, collects the document that Exportdata builds
 * (tables, cells, paragraphs, colours, sizes, alignment, margins, the link) and hands the writing
 * to OpenPDF (com.github.librepdf:openpdf) when the document is closed.
 */
package fontprogram;

import pdf.fonts.StandardFonts;
import pdferrors.PdfBuildException;

/** Finds a font program by name: the fourteen standard fonts are available. */
public final class FontDataFactory {
    public static FontData createFont(String name, String encoding, boolean cached) {
        if (StandardFonts.STANDARD_FONT_NAMES.contains(name)) return new TypeOneFontData(name, true);
        throw new PdfBuildException("Font {0} is not available.").setMessageParams(name);
    }
}
