/*
 * Stand-in for the PDF layout library the report (Exportdata) was written against, which may not be
 * used here. It keeps the names Exportdata calls, collects the document that Exportdata builds
 * (tables, cells, paragraphs, colours, sizes, alignment, margins, the link) and hands the writing
 * to OpenPDF (com.github.librepdf:openpdf) when the document is closed.
 */
package pdflayout;

import java.util.ArrayList;
import java.util.List;

import pdfdoc.LayoutElement;

/** A paragraph: its own text followed by its child runs. */
public class TextBlock extends LayoutElement {
    public final String text;
    public final List<LayoutElement> children = new ArrayList<>();

    public TextBlock(String text) {
        this.text = text;
    }
}
