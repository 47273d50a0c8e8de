/*
 * Stand-in for the PDF layout library the report (Exportdata) was written against, which may not be
 * used here. It keeps the names Exportdata calls, collects the document that Exportdata builds
 * (tables, cells, paragraphs, colours, sizes, alignment, margins, the link) and hands the writing
 * to OpenPDF (com.github.librepdf:openpdf) when the document is closed.
 */
package fontprogram;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** The known CJK fonts and their CMaps; none are installed here. */
public final class CjkRegistry {
    public static final Map<String, Set<String>> cmapsByRegistry = new HashMap<>();

    public static boolean isCjkFont(String fontName, String encoding) {
        return false;
    }
}
