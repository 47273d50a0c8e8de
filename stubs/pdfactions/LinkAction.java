/*
 * Stand-in for the PDF layout library the report (Exportdata) was written against, which may not be
 * used here. It keeps the names Exportdata calls, collects the document that Exportdata builds
 * (tables, cells, paragraphs, colours, sizes, alignment, margins, the link) and hands the writing
 * to OpenPDF (com.github.librepdf:openpdf) when the document is closed.
 */
package pdfactions;

/** An action that opens a web address. */
public class LinkAction {
    public final String uri;

    private LinkAction(String uri) {
        this.uri = uri;
    }

    public static LinkAction createUri(String uri) {
        return new LinkAction(uri);
    }
}
