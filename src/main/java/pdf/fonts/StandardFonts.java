/*
 * Holds the fourteen standard PDF font names as a read-only set for membership checks such as
 * STANDARD_FONT_NAMES.contains(name). The checks are case-sensitive.
 */
package pdf.fonts;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class StandardFonts
{
    public static final Set<String> STANDARD_FONT_NAMES;
    static {
        Set<String> fonts = new HashSet<String>();
        fonts.add("Courier");
        fonts.add("Courier-Bold");
        fonts.add("Courier-BoldOblique");
        fonts.add("Courier-Oblique");
        fonts.add("Helvetica");
        fonts.add("Helvetica-Bold");
        fonts.add("Helvetica-BoldOblique");
        fonts.add("Helvetica-Oblique");
        fonts.add("Symbol");
        fonts.add("Times-Roman");
        fonts.add("Times-Bold");
        fonts.add("Times-BoldItalic");
        fonts.add("Times-Italic");
        fonts.add("ZapfDingbats");
        // Wrapping the set makes any add or remove through the public field throw
        // UnsupportedOperationException.
        STANDARD_FONT_NAMES = Collections.unmodifiableSet(fonts);
    }
}
