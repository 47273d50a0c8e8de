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
import pdfprops.MeasureValue;

/**
 * A table. Header cells repeat on each page; body cells take the table's own colours, size and
 * alignment. columnWidths holds one relative width per column.
 */
public class Table extends LayoutElement {
    public int currentRow, currentColumn, rowWindowStart;
    public MeasureValue[] columnWidths;
    public boolean complete;
    public List rows = new ArrayList();
    public final List<TextBlock> headerCells = new ArrayList<>();
    public final List<String> cells = new ArrayList<>();

    public Table() {
    }

    public Table(MeasureValue[] columnWidths) {
        this.columnWidths = columnWidths;
    }

    public Table addCell(String text) {
        cells.add(text == null ? "" : text);
        return this;
    }

    public Table addHeaderCell(TextBlock cell) {
        headerCells.add(cell);
        return this;
    }

    /** Closes the cell just added; the next one starts the next column. */
    public void finishCell() {
        currentColumn = (cells.size()) % columnWidths.length;
    }
}
