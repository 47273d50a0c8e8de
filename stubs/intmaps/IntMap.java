/*
 * Stand-in for the PDF layout library the report (Exportdata) was written against, which may not be
 * used here. It keeps the names Exportdata calls, collects the document that Exportdata builds
 * (tables, cells, paragraphs, colours, sizes, alignment, margins, the link) and hands the writing
 * to OpenPDF (com.github.librepdf:openpdf) when the document is closed.
 */
package intmaps;

import java.util.HashMap;

/** int to int map. */
public class IntMap extends HashMap<Integer, Integer> {
    public void put(int key, int value) {
        super.put(key, value);
    }
}
