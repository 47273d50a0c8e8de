/*
 * Stand-in for the PDF layout library the report (Exportdata) was written against, which may not be
 * used here. It keeps the names Exportdata calls, collects the document that Exportdata builds
 * (tables, cells, paragraphs, colours, sizes, alignment, margins, the link) and hands the writing
 * to OpenPDF (com.github.librepdf:openpdf) when the document is closed.
 */
package pdffont;

import java.util.TreeSet;

import fontprogram.CmapEncoding;

/** A two-byte (Type 0) font. */
public class CompositeFont extends EmbeddableFont {
    public boolean vertical;
    public CmapEncoding cmapEncoding;
    public TreeSet<Integer> usedGlyphs;
    public int cidFontType;
    public char[] specificUnicodeDifferences;
}
