/*
 * Stand-in for the PDF layout library the report (Exportdata) was written against, which may not be
 * used here. It keeps the names Exportdata calls, collects the document that Exportdata builds
 * (tables, cells, paragraphs, colours, sizes, alignment, margins, the link) and hands the writing
 * to OpenPDF (com.github.librepdf:openpdf) when the document is closed.
 */
package pdferrors;

import java.text.MessageFormat;

/** A failure while building the PDF; the message may take {0}-style parameters. */
public class PdfBuildException extends RuntimeException {
    private Object[] params = new Object[0];

    public PdfBuildException(String message) {
        super(message);
    }

    public PdfBuildException setMessageParams(Object... params) {
        this.params = params;
        return this;
    }

    @Override
    public String getMessage() {
        return params.length == 0 ? super.getMessage() : MessageFormat.format(super.getMessage(), params);
    }
}
