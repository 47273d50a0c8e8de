/*
 * Stand-in for the PDF layout library the report (Exportdata) was written against, which may not be
 * used here. It keeps the names Exportdata calls, collects the document that Exportdata builds
 * (tables, cells, paragraphs, colours, sizes, alignment, margins, the link) and hands the writing
 * to OpenPDF (com.github.librepdf:openpdf) when the document is closed.
 */
package pdfannot;

import java.util.HashMap;
import java.util.Map;

import pdfactions.LinkAction;
import pdfgeom.Bounds;

/** A link area carrying an action. */
public class LinkAnnotation {
    public final Bounds bounds;
    public LinkAction action;
    public final Map<Object, Object> entries = new HashMap<>();

    public LinkAnnotation(Bounds bounds) {
        this.bounds = bounds;
    }

    public void setAction(LinkAction action) {
        this.action = action;
    }

    public void put(Object key, Object value) {
        entries.put(key, value);
    }
}
