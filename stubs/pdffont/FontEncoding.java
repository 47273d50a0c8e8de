/*
 * Stand-in for the PDF layout library the report (Exportdata) was written against, which may not be
 * used here. It keeps the names Exportdata calls, collects the document that Exportdata builds
 * (tables, cells, paragraphs, colours, sizes, alignment, margins, the link) and hands the writing
 * to OpenPDF (com.github.librepdf:openpdf) when the document is closed.
 */
package pdffont;

import intmaps.IntMap;

/**
 * A single-byte font encoding: fontSpecific marks a font-specific one; unicodeToCode maps unicode
 * to byte code, codeToUnicode byte code to unicode, codeToGlyph byte code to glyph.
 */
public class FontEncoding {
    public boolean fontSpecific;
    public IntMap unicodeToCode = new IntMap();
    public int[] codeToUnicode = new int[256];
    public IntMap codeToGlyph = new IntMap();
    public String name = "";

    /** A named encoding; an empty name is the standard Latin (WinAnsi) one. */
    public static FontEncoding createFontEncoding(String name) {
        FontEncoding encoding = new FontEncoding();
        encoding.name = name.isEmpty() ? "Cp1252" : name;
        return encoding;
    }
}
