/*
 * Stand-in for the PDF layout library the report (Exportdata) was written against, which may not be
 * used here. It keeps the names Exportdata calls, collects the document that Exportdata builds
 * (tables, cells, paragraphs, colours, sizes, alignment, margins, the link) and hands the writing
 * to OpenPDF (com.github.librepdf:openpdf) when the document is closed.
 */
package pdfdoc;

import java.util.HashMap;
import java.util.Map;

import pdfcolor.RgbColor;

/** Something placed in the document, styled by numbered properties. */
public class LayoutElement {
    public static final int BACKGROUND = 6, BORDER = 9, FONT = 20, FONT_COLOR = 21, FONT_SIZE = 24,
            MARGIN_BOTTOM = 43, MARGIN_LEFT = 44, MARGIN_RIGHT = 45, MARGIN_TOP = 46,
            TEXT_ALIGNMENT = 70, WIDTH = 77, LINK_ANNOTATION = 88;

    public final Map<Integer, Object> properties = new HashMap<>();

    public void setProperty(int key, Object value) {
        properties.put(key, value);
    }

    public Object getProperty(int key) {
        return properties.get(key);
    }

    public void setFontColor(RgbColor color) {
        setProperty(FONT_COLOR, color);
    }

    public void setFontSize(float size) {
        setProperty(FONT_SIZE, size);
    }

    public void setBackgroundColor(RgbColor color) {
        setProperty(BACKGROUND, color);
    }
}
