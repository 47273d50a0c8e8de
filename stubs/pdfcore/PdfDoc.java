/*
 * Stand-in for the PDF layout library the report (Exportdata) was written against, which may not be
 * used here. It keeps the names Exportdata calls, collects the document that Exportdata builds
 * (tables, cells, paragraphs, colours, sizes, alignment, margins, the link) and hands the writing
 * to OpenPDF (com.github.librepdf:openpdf) when the document is closed.
 */
package pdfcore;

import pdfgeom.PageFormat;

/** The PDF being produced: its output and page format. */
public class PdfDoc {
    public final PdfOutput output;
    public PageFormat defaultPageFormat = PageFormat.A4;

    public PdfDoc(PdfOutput output) {
        this.output = output;
    }
}
