/*
 * Stand-in for the PDF layout library the report (Exportdata) was written against, which may not be
 * used here. It keeps the names Exportdata calls, collects the document that Exportdata builds
 * (tables, cells, paragraphs, colours, sizes, alignment, margins, the link) and hands the writing
 * to OpenPDF (com.github.librepdf:openpdf) when the document is closed.
 */
package pdflayout;

import pdfdoc.LayoutElement;

/** A run of text inside a paragraph. */
public class PlainText extends LayoutElement {
    public final String text;

    public PlainText(String text) {
        this.text = text;
    }
}
