/*
 * Stand-in for the PDF layout library the report (Exportdata) was written against, which may not be
 * used here. It keeps the names Exportdata calls, collects the document that Exportdata builds
 * (tables, cells, paragraphs, colours, sizes, alignment, margins, the link) and hands the writing
 * to OpenPDF (com.github.librepdf:openpdf) when the document is closed.
 */
package pdfdoc;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.util.List;

import pdfannot.LinkAnnotation;
import pdfcolor.RgbColor;
import pdfcore.PdfDoc;
import pdffont.EmbeddableFont;
import pdflayout.Table;
import pdflayout.LinkText;
import pdflayout.PlainText;
import pdflayout.TextBlock;
import pdfprops.Alignment;
import pdfprops.MeasureValue;

/** The document: elements are collected by add and written by close, on A4 with 36 pt margins. */
public class ReportDocument {
    public boolean immediateFlush;
    public List childElements;
    public PdfDoc pdfDocument;

    public ReportDocument add(LayoutElement element) {
        childElements.add(element);
        return this;
    }

    public void close() {
        Document document = new Document(new Rectangle(pdfDocument.defaultPageFormat.width, pdfDocument.defaultPageFormat.height), 36, 36, 36, 36);
        PdfWriter.getInstance(document, pdfDocument.output.out);
        document.open();
        for (Object element : childElements) {
            document.add(element instanceof Table ? table((Table) element) : paragraph((TextBlock) element));
        }
        document.close();
    }

    static PdfPTable table(Table t) {
        float[] widths = new float[t.columnWidths.length];
        for (int i = 0; i < widths.length; i++) widths[i] = t.columnWidths[i] == null ? 1f : t.columnWidths[i].value;
        PdfPTable table = new PdfPTable(widths);
        MeasureValue width = (MeasureValue) t.getProperty(LayoutElement.WIDTH);
        if (width != null && width.percent) table.setWidthPercentage(width.value);
        table.setSpacingBefore(points(t, LayoutElement.MARGIN_TOP));
        table.setSpacingAfter(points(t, LayoutElement.MARGIN_BOTTOM));
        for (TextBlock header : t.headerCells) table.addCell(cell(header.text, header));
        if (!t.headerCells.isEmpty()) table.setHeaderRows((t.headerCells.size() + widths.length - 1) / widths.length);
        for (String text : t.cells) table.addCell(cell(text, t));
        return table;
    }

    static PdfPCell cell(String text, LayoutElement style) {
        PdfPCell cell = new PdfPCell(new Phrase(text, font(style, null)));
        RgbColor background = (RgbColor) style.getProperty(LayoutElement.BACKGROUND);
        if (background != null) cell.setBackgroundColor(background.toAwt());
        cell.setHorizontalAlignment(alignment(style));
        cell.setPadding(2f);
        return cell;
    }

    static Paragraph paragraph(TextBlock block) {
        Paragraph paragraph = new Paragraph();
        paragraph.add(new Chunk(block.text, font(block, null)));
        for (LayoutElement child : block.children) {
            Chunk chunk = new Chunk(((PlainText) child).text, font(child, block));
            LinkAnnotation link = (LinkAnnotation) child.getProperty(LayoutElement.LINK_ANNOTATION);
            if (child instanceof LinkText && link != null && link.action != null) chunk.setAnchor(link.action.uri);
            paragraph.add(chunk);
        }
        paragraph.setAlignment(alignment(block));
        paragraph.setSpacingBefore(points(block, LayoutElement.MARGIN_TOP));
        return paragraph;
    }

    /** Helvetica (bold when the element names a bold font), in the element's size and colour, else its parent's. */
    static Font font(LayoutElement style, LayoutElement parent) {
        Object size = style.getProperty(LayoutElement.FONT_SIZE);
        if (size == null && parent != null) size = parent.getProperty(LayoutElement.FONT_SIZE);
        Object color = style.getProperty(LayoutElement.FONT_COLOR);
        if (color == null && parent != null) color = parent.getProperty(LayoutElement.FONT_COLOR);
        EmbeddableFont named = (EmbeddableFont) style.getProperty(LayoutElement.FONT);
        // Only boldness is carried over from the named font: the text is always set in Helvetica
        // here, whereas the real library draws it in the font the element names.
        int weight = named != null && named.name().contains("Bold") ? Font.BOLD : Font.NORMAL;
        return new Font(Font.HELVETICA, size == null ? 12f : (Float) size, weight,
                color == null ? java.awt.Color.BLACK : ((RgbColor) color).toAwt());
    }

    static int alignment(LayoutElement style) {
        // Only CENTER is honoured here, and RIGHT and JUSTIFIED come out left-aligned, unlike the
        // real library, which applies each alignment it offers.
        return style.getProperty(LayoutElement.TEXT_ALIGNMENT) == Alignment.CENTER ? Element.ALIGN_CENTER : Element.ALIGN_LEFT;
    }

    static float points(LayoutElement style, int key) {
        MeasureValue value = (MeasureValue) style.getProperty(key);
        // A percentage margin gives no spacing in this stub, where the real library resolves it
        // against the available width.
        return value == null || value.percent ? 0f : value.value;
    }
}
