/*
 * Stand-in for the PDF layout library the report (Exportdata) was written against, which may not be
 * used here. It keeps the names Exportdata calls, collects the document that Exportdata builds
 * (tables, cells, paragraphs, colours, sizes, alignment, margins, the link) and hands the writing
 * to OpenPDF (com.github.librepdf:openpdf) when the document is closed.
 */
package fontprogram;

import java.nio.charset.Charset;

/** Byte to text decoding; a null encoding means the PDF default (Latin-1 here). */
public final class PdfTextEncodings {
    public static String convertToString(String encoding, byte[] bytes) {
        return new String(bytes, encoding == null ? Charset.forName("ISO-8859-1") : Charset.forName(encoding));
    }
}
