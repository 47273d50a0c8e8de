/*
 * Stand-in for the PDF layout library the report (Exportdata) was written against, which may not be
 * used here. It keeps the names Exportdata calls, collects the document that Exportdata builds
 * (tables, cells, paragraphs, colours, sizes, alignment, margins, the link) and hands the writing
 * to OpenPDF (com.github.librepdf:openpdf) when the document is closed.
 */
package pdfcore;

import java.io.OutputStream;

/** Where the PDF is written. */
public class PdfOutput {
    public final OutputStream out;

    public PdfOutput(OutputStream out) {
        this.out = out;
    }
}
