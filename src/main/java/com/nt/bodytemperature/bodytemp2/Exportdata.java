/*
 * Screen that lists stored body-temperature records and exports them as a PDF. onCreate reads the
 * records from the "BodyTemp" preferences through loadRecords, which also fills the title views
 * and valueTitle, and shows them in a RecyclerView. An export starts with launchCreateDocument,
 * which asks the system for a destination file. The chosen URI comes back in onActivityResult,
 * which lays out a title table, a five-column record table and a closing link paragraph, then
 * writes the document to that URI. valueTitle is shared state that decides both the PDF subtitle
 * and the first column header, so loadRecords must run before an export.
 */
package com.nt.bodytemperature.bodytemp2;

import androidx.core.content.ContextCompat;

import pdfcolor.RgbColor;







import pdfgeom.Bounds;
import pdfgeom.PageFormat;

import pdfcore.PdfOutput;
import pdfcore.PdfDoc;
import pdfcore.PdfKey;
import pdfcore.PdfNumberValue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.DispatchCallback;

import util.AppUtils;

import pdffont.FontEncoding;

import pdflayout.Table;
import pdflayout.LinkText;
import pdflayout.PlainText;
import pdflayout.TextBlock;

import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import pdfprops.Alignment;
import pdfprops.MeasureValue;

import org.json.JSONArray;
import org.json.JSONException;

import app.bodytemp.ReminderAdapter;

import fontprogram.CidFontData;
import fontprogram.CjkRegistry;
import fontprogram.CmapEncoding;
import fontprogram.FontData;
import fontprogram.FontDataFactory;
import fontprogram.PdfTextEncodings;
import fontprogram.TrueTypeFontData;
import fontprogram.TypeOneFontData;

import app.dralenex.ExportButtonListener;
import app.dralenex.ItemComparator;

import model.FamilyMember;





import enums.EnumOrdinals;

import pdfdoc.LayoutElement;
import pdfdoc.ReportDocument;

import pdfborders.LineBorder;

import pdfactions.LinkAction;

import pdfannot.LinkAnnotation;

import pdffont.CompositeFont;
import pdffont.EmbeddableFont;
import pdffont.TypeOneFont;

import pdferrors.PdfBuildException;


import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class Exportdata extends BaseActivity {

    public TextView titleView;
    public TextView important;
    public RecyclerView recyclerView;
    public ReminderAdapter adapter;
    /**
     * valueTitle starts empty, so an export made before any successful load would print an empty
     * subtitle and the single-member "Date" header.
     */
    public String valueTitle="";
    public ImageView pdfBtn;

    /**
     * Opens the system save dialog for a PDF with a suggested name of the form
     * bodyTemp_<millis>.pdf. The result arrives in onActivityResult under request code 100, which
     * must match the check there.
     */
    public static void launchCreateDocument(Exportdata exportdata) {
        String fileNameOfPDF ="bodyTemp_" + System.currentTimeMillis()+".pdf";
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_TITLE, fileNameOfPDF);
        exportdata.startActivityForResult(intent, 100);

    }

    /**
     * Reads the JSON array stored under "Add" and returns one FamilyMember per record. Each member
     * array holds the name at index 0, the relation at 1 and the text shown in parentheses at 5;
     * from index 6 on it holds records, each an array of date, temperature, symptom, medicine and
     * remark. As a side effect the method sets titleView, important and valueTitle, so the views
     * must already be bound. When nothing is stored, parsing the default "Null" throws
     * JSONException, which is caught, and an empty list is returned with the titles unchanged.
     */
    public final ArrayList loadRecords() {
        SharedPreferences sharedPreferences = getSharedPreferences("BodyTemp",MODE_PRIVATE);
        ArrayList<FamilyMember> data=new ArrayList<>();

        try {
            // Tag 1 selects every member. Any other value is used directly as the index of one
            // member, so the default 0 picks the first member.
            int tagData = sharedPreferences.getInt("Tag", 0);
            String backupData = sharedPreferences.getString("Add", "Null");

            JSONArray jsonArray = new JSONArray(backupData);
            JSONArray userData;

            if (tagData == 1){
                titleView.setText("All Users");
                valueTitle= ("All Users");
                important.setText("Name / Date");
                // Records are flattened across members in member order. Each is tagged "allUser"
                // and carries the member's name and relation, so the export can print the name
                // above the date.
                for (int j=0; j<jsonArray.length(); j++) {

                    for (int i = 6; i< jsonArray.getJSONArray(j).length(); i++) {

                        String date = jsonArray.getJSONArray(j).getJSONArray(i).getString(0);
                        String temperatureValue = jsonArray.getJSONArray(j).getJSONArray(i).getString(1);
                        String symptomValue = jsonArray.getJSONArray(j).getJSONArray(i).getString(2);
                        String medicineValue = jsonArray.getJSONArray(j).getJSONArray(i).getString(3);
                        String nameValue = jsonArray.getJSONArray(j).getString(0);
                        String remarkValue = jsonArray.getJSONArray(j).getJSONArray(i).getString(4);
                        String relationValue = jsonArray.getJSONArray(j).getString(1);

                        FamilyMember f=new FamilyMember();
                        f.temperature=(temperatureValue);
                        f.date=(date);
                        f.symptom=(symptomValue);
                        f.medicine=(medicineValue);
                        f.name=(nameValue);
                        f.userType="allUser";
                        f.remark=(remarkValue);
                        f.relation=(relationValue);

                        data.add(f);

                    }
                }
            }else {
                userData = jsonArray.getJSONArray(tagData);
                // The same text goes into valueTitle, so the PDF subtitle matches the screen
                // title.
                titleView.setText(jsonArray.getJSONArray(tagData).getString(0)+" ("+ jsonArray.getJSONArray(tagData).getString(5)+")");
                valueTitle=(jsonArray.getJSONArray(tagData).getString(0)+" ("+ jsonArray.getJSONArray(tagData).getString(5)+")");
                for (int i = 6; i< userData.length(); i++) {
                    String date = userData.getJSONArray(i).getString(0);
                    String temperatureValue = userData.getJSONArray(i).getString(1);
                    String symptomValue = userData.getJSONArray(i).getString(2);
                    String medicineValue = userData.getJSONArray(i).getString(3);
                    String remarkValue = userData.getJSONArray(i).getString(4);

                    data.add(new FamilyMember(date, temperatureValue, symptomValue,medicineValue,remarkValue));
                }
            }
            // Sorting runs once over the list built by either branch. The comparator gets a parser
            // fixed to US English, so English day and month abbreviations parse regardless of the
            // device language.
            ItemComparator comparator = new ItemComparator(0);
            comparator.sorter = new SimpleDateFormat("E, dd MMM yyyy hh:mm a", Locale.US);
            Collections.sort(data, comparator);

        } catch (JSONException e) {
            // A malformed entry, such as a record with fewer than five fields, stops loading at
            // that point. Records already added are still returned, but unsorted, because the sort
            // is skipped.
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Handles the save-dialog result. Only request code 100 with RESULT_OK and a non-null URI
     * starts an export; a cancelled dialog does nothing.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        if (requestCode == 100
                && resultCode == Activity.RESULT_OK) {
            if (resultData != null && resultData.getData() != null) {
                Uri uri = resultData.getData();
                try {
                    // The stream comes from the content resolver for the URI the user picked, so
                    // the target can belong to any document provider. Nothing is reported as saved
                    // until doc.close() returns without throwing.
                    OutputStream outputStream =
                            getContentResolver().openOutputStream(uri);

                    PdfOutput pdfOutput = new PdfOutput(outputStream);



                    // <-------------------------------------- PDF Generation ---------------------------------------------->
                    PdfDoc pdfDoc = new PdfDoc(pdfOutput);

                    // pageFormat is read and then written back unchanged, so the document uses
                    // pdfDoc's default page format.
                    PageFormat pageFormat=pdfDoc.defaultPageFormat;

                    // The document is assembled field by field: it gets an empty child list and is
                    // tied to pdfDoc.
                    ReportDocument doc = new ReportDocument();
                    doc.immediateFlush = true;
                    doc.childElements = new ArrayList<>();
                    doc.pdfDocument = pdfDoc;
                    pdfDoc.defaultPageFormat = pageFormat;
                    doc.immediateFlush = true;

                    // Android colors are packed ARGB ints. Color.red, green and blue split them
                    // into 0–255 channels for the PDF color, and alpha is dropped.
                    int titleColor = ContextCompat.getColor(Exportdata.this, R.color.red);
                    RgbColor colorTitle = new RgbColor(Color.red(titleColor), Color.green(titleColor), Color.blue(titleColor));

                    int mainColor = ContextCompat.getColor(Exportdata.this, R.color.pdfMainColor);
                    RgbColor mainColorPDF = new RgbColor(Color.red(mainColor), Color.green(mainColor), Color.blue(mainColor));


                    // Single-column table holding the report title and the user title
                    Table head = new Table();
                    // With a one-entry columnWidths array the header table has a single column, so
                    // its two cells, the report title and then valueTitle, stack vertically.
                    head.currentRow = 0;
                    head.currentColumn = -1;
                    head.rowWindowStart = 0;
                    head.columnWidths = new MeasureValue[1];
                    head.complete = true;
                    head.rows = new ArrayList<>();
                    head.currentRow = -1;
                    // The title table spans the full width with no border and leaves 20 points
                    // below it before the record table.
                    head.setProperty(LayoutElement.WIDTH, MeasureValue.percent(100));
                    head.setProperty(LayoutElement.BORDER, new LineBorder(0));
                    head.setProperty(LayoutElement.MARGIN_TOP, MeasureValue.points(5));
                    head.setProperty(LayoutElement.MARGIN_RIGHT, MeasureValue.points(5));
                    head.setProperty(LayoutElement.MARGIN_BOTTOM, MeasureValue.points(20));
                    head.setProperty(LayoutElement.MARGIN_LEFT, MeasureValue.points(5));
                    head.addCell("Body Temperature Data");
                    head.setProperty(LayoutElement.TEXT_ALIGNMENT, Alignment.CENTER);
                    head.setBackgroundColor(colorTitle);
                    head.setFontColor(mainColorPDF);
                    head.setFontSize(18f);

                    // valueTitle comes from the loadRecords call made in onCreate; the records are
                    // only loaded again further down.
                    head.addCell(valueTitle);
                    head.setProperty(LayoutElement.TEXT_ALIGNMENT, Alignment.CENTER);
                    head.setBackgroundColor(colorTitle);
                    head.setFontColor(mainColorPDF);
                    head.setFontSize(14f);
                    // Add created table to document
                    doc.add(head);

                    SharedPreferences sharedPreferences = getSharedPreferences("BodyTemp",MODE_PRIVATE);
                    // Read once before the loop. It is false by default, so exports are in Celsius
                    // unless the setting was saved.
                    boolean dFormatVal= sharedPreferences.getBoolean("F_degree", false);

                    Table table;

                    // The relative weights become percentages of the full width. They sum to 17,
                    // so 3 gives about 17.6%, 2 about 11.8% and each 4 about 23.5%, for 100% in
                    // total.
                    float [] relativeWidths = {3, 2, 4, 4, 4};
                    float sum = 0f;
                    for (float columnWidth : relativeWidths) {
                        sum += columnWidth;
                    }
                    for (int i = 0; i < relativeWidths.length; i++) {
                        relativeWidths[i] = 100f * relativeWidths[i] / sum;
                    }

                    MeasureValue[] columnWidths = new MeasureValue[relativeWidths.length];
                    for (int i = 0; i < columnWidths.length; i++) {
                        columnWidths[i] =MeasureValue.percent(relativeWidths[i]);
                    }

                    // The five columns must match the five header cells and the five cells added
                    // per record.
                    table = new Table(columnWidths);
                    table.setProperty(LayoutElement.WIDTH, MeasureValue.percent(100));
                    table.setProperty(LayoutElement.BORDER, new LineBorder(0));
                    table.setProperty(LayoutElement.MARGIN_TOP, MeasureValue.points(5));
                    table.setProperty(LayoutElement.MARGIN_RIGHT, MeasureValue.points(5));
                    table.setProperty(LayoutElement.MARGIN_BOTTOM, MeasureValue.points(5));
                    table.setProperty(LayoutElement.MARGIN_LEFT, MeasureValue.points(5));

                    int mainColorValue = ContextCompat.getColor(Exportdata.this, R.color.pdfTxtColor);
                    RgbColor headerBackground = new RgbColor(Color.red(mainColorValue), Color.green(mainColorValue), Color.blue(mainColorValue));

                    TextBlock headerCell;
                    // The first header follows the screen title: "Name / Date" when all users were
                    // loaded, "Date" for a single member.
                    if (!valueTitle.equals("All Users")) {
                        headerCell = new TextBlock("Date");
                        headerCell.setBackgroundColor(headerBackground);
                        headerCell.setFontColor(mainColorPDF);
                        headerCell.setFontSize(14f);
                        headerCell.setProperty(LayoutElement.TEXT_ALIGNMENT, Alignment.CENTER);
                        table.addHeaderCell(headerCell);
                    }else {
                        headerCell = new TextBlock("Name / Date");
                        headerCell.setBackgroundColor(headerBackground);
                        headerCell.setFontColor(mainColorPDF);
                        headerCell.setFontSize(14f);
                        headerCell.setProperty(LayoutElement.TEXT_ALIGNMENT, Alignment.CENTER);
                        table.addHeaderCell(headerCell);
                    }

                    headerCell = new TextBlock("Temperature");
                    headerCell.setBackgroundColor(headerBackground);
                    headerCell.setFontColor(mainColorPDF);
                    headerCell.setFontSize(14f);
                    headerCell.setProperty(LayoutElement.TEXT_ALIGNMENT, Alignment.CENTER);
                    table.addHeaderCell(headerCell);

                    headerCell = new TextBlock("Symptoms");
                    headerCell.setBackgroundColor(headerBackground);
                    headerCell.setFontColor(mainColorPDF);
                    headerCell.setFontSize(14f);
                    headerCell.setProperty(LayoutElement.TEXT_ALIGNMENT, Alignment.CENTER);
                    table.addHeaderCell(headerCell);


                    headerCell = new TextBlock("Medicines");
                    headerCell.setBackgroundColor(headerBackground);
                    headerCell.setFontColor(mainColorPDF);
                    headerCell.setFontSize(14f);
                    headerCell.setProperty(LayoutElement.TEXT_ALIGNMENT, Alignment.CENTER);
                    table.addHeaderCell(headerCell);

                    headerCell = new TextBlock("Notes");
                    headerCell.setBackgroundColor(headerBackground);
                    headerCell.setFontColor(mainColorPDF);
                    headerCell.setFontSize(14f);
                    headerCell.setProperty(LayoutElement.TEXT_ALIGNMENT, Alignment.CENTER);
                    table.addHeaderCell(headerCell);

                    // Records are read again from preferences rather than taken from the adapter,
                    // so the PDF reflects what is stored at export time.
                    ArrayList records1 = loadRecords();
                    for (int i = 0; i < records1.size(); i++) {
                        // In the all-users view the first cell holds the member's name, a blank
                        // line, then the date.
                        if (((FamilyMember)records1.get(i)).userType.equals("allUser")){
                            table.addCell(((FamilyMember)records1.get(i)).name+"\n\n"+((FamilyMember)records1.get(i)).date);
                        }else {
                            table.addCell(((FamilyMember)records1.get(i)).date);
                        }

                        table.finishCell();


                            // Parsing happens even for Celsius output, so a stored temperature
                            // that is not a number aborts the whole export into the catch block
                            // below.
                            double temp= Double.parseDouble((((FamilyMember)records1.get(i)).temperature));
                            // With F_degree true the stored value is converted and shown in ℉ to one
                            // decimal; otherwise it is printed unchanged with ℃.
                            if (dFormatVal){
                                table.addCell(AppUtils.round(AppUtils.toFahrenheit(temp))+ " ℉");
                            }else {
                                table.addCell(((FamilyMember)records1.get(i)).temperature + " ℃");
                            }
                        table.finishCell();

                        table.addCell(((FamilyMember)records1.get(i)).symptom);
                        table.finishCell();

                        table.addCell(((FamilyMember)records1.get(i)).remark);
                        table.finishCell();

                        table.addCell(((FamilyMember)records1.get(i)).medicine);
                        table.finishCell();
                    }

                    doc.add(table);

                    int linkColorValue = ContextCompat.getColor(Exportdata.this, R.color.LightBlue);
                    RgbColor linkColor = new RgbColor(Color.red(linkColorValue), Color.green(linkColorValue), Color.blue(linkColorValue));

                        // The closing paragraph is a TextBlock whose children are appended after
                        // its own text: first the link word, then a period.
                        String text= "Thank you!\nIf you found our app helpful, we'd appreciate it if you could share it with your friends.You can download it by clicking ";

                    TextBlock thanksText = new TextBlock(text);
                        thanksText.setProperty(LayoutElement.TEXT_ALIGNMENT, Alignment.CENTER);
                        // The link target is built from this app's package name, so it follows the
                        // installed application ID.
                        LinkAction hereLink = LinkAction.createUri("https://play.google.com/store/apps/details?id=" + getPackageName());
                        LinkAnnotation hereAnnotation = new LinkAnnotation(new Bounds(0, 0, 0, 0));
                        hereAnnotation.setAction(hereLink);
                        hereAnnotation.put(PdfKey.FLAGS, new PdfNumberValue(4));
                        LayoutElement hereText = new LinkText("here");
                        // The annotation is attached to the "here" element through the
                        // LINK_ANNOTATION property rather than placed at fixed coordinates.
                        hereText.setProperty(LayoutElement.LINK_ANNOTATION, hereAnnotation);

                        // Bold font for the link text
                        String encoding = "";
                        // Loads font data for bold Helvetica and builds the PDF font object
                        // according to the kind of data returned: Type 1, TrueType or CID. Any
                        // other kind leaves hereFont null.
                        FontData fontData = FontDataFactory.createFont("Helvetica-Bold", "", true);
                        EmbeddableFont hereFont;
                        if (fontData instanceof TypeOneFontData) {
                            TypeOneFontData typeOneData = (TypeOneFontData) fontData;
                            // The embedding strategy is the same ordinal in all three branches.
                            // For Type 1 data, 0 requires embedding and rejects built-in fonts, 1
                            // and 3 never embed, 2 embeds only fonts that are not built in, and
                            // any other value throws.
                            int strategy = EnumOrdinals.ordinalOf(3);
                            boolean embed;
                            if (strategy != 0) {
                                if (strategy != 1) {
                                    if (strategy == 2) {
                                        embed = !typeOneData.isBuiltInFont();
                                    } else {
                                        if (strategy != 3) {
                                            throw new PdfBuildException("Unsupported font embedding strategy.");
                                        }
                                        embed = false;
                                    }
                                } else {
                                    embed = false;
                                }
                            } else {
                                if (typeOneData.isBuiltInFont()) {
                                    throw new PdfBuildException("Standard fonts cannot be embedded.");
                                }
                                embed = true;
                            }
                            TypeOneFont typeOneFont = new TypeOneFont();
                            hereFont = typeOneFont;
                            hereFont.fontProgram = typeOneData;
                            // Built-in fonts are never marked as embedded, whatever the strategy
                            // chose.
                            hereFont.embedded = embed && !typeOneData.isBuiltInFont();
                            // encoding changes only when the font is font-specific, and that case
                            // gets the identity table below.
                            if (typeOneData.fontSpecific) {
                                encoding = "FontSpecific";
                            }
                            if ("FontSpecific".toLowerCase().equals(encoding.toLowerCase())) {
                                // Identity mapping for all 256 codes
                                FontEncoding fontEncoding = new FontEncoding();
                                fontEncoding.fontSpecific = true;
                                // Each of the 256 single-byte codes maps to itself in all three
                                // tables; for example, code 65 maps to Unicode 65 and to glyph 65.
                                for (int code = 0; code < 256; code++) {
                                    fontEncoding.unicodeToCode.put(code, code);
                                    fontEncoding.codeToUnicode[code] = code;
                                    fontEncoding.codeToGlyph.put(code, code);
                                }
                                typeOneFont.fontEncoding = fontEncoding;
                            } else {
                                typeOneFont.fontEncoding = FontEncoding.createFontEncoding(encoding);
                            }
                        } else if (fontData instanceof TrueTypeFontData) {
                            FontData trueTypeData = (TrueTypeFontData) fontData;
                            // TrueType programs that forbid embedding are rejected before any font
                            // object is built.
                            if (!trueTypeData.fontNames.allowEmbedding) {
                                PdfBuildException error = new PdfBuildException("{0} cannot be embedded due to licensing restrictions.");
                                error.setMessageParams(trueTypeData.fontNames.fontName + trueTypeData.fontNames.style);
                                throw error;
                            }
                            int strategy = EnumOrdinals.ordinalOf(3);
                            // Strategy 1 is refused because this composite font always embeds.
                            // Strategies 0, 2 and 3 proceed, and any other value throws.
                            if (strategy != 0) {
                                if (strategy == 1) {
                                    throw new PdfBuildException("Cannot create Type0 font with true type font program without embedding it.");
                                }
                                if (strategy != 2 && strategy != 3) {
                                    throw new PdfBuildException("Unsupported font embedding strategy.");
                                }
                            }
                            CompositeFont compositeFont = new CompositeFont();
                            hereFont = compositeFont;
                            if (!trueTypeData.fontNames.allowEmbedding) {
                                PdfBuildException error = new PdfBuildException("{0} cannot be embedded due to licensing restrictions.");
                                error.setMessageParams(trueTypeData.fontNames.fontName + trueTypeData.fontNames.style);
                                throw error;
                            }
                            hereFont.fontProgram = trueTypeData;
                            hereFont.embedded = true;
                            compositeFont.vertical = false;
                            // Identity-H maps two-byte codes directly to glyph IDs in horizontal
                            // writing. usedGlyphs starts as an empty sorted set, and CID font type
                            // 2 marks a TrueType-based CIDFont.
                            compositeFont.cmapEncoding = new CmapEncoding("Identity-H");
                            compositeFont.usedGlyphs = new TreeSet<>();
                            compositeFont.cidFontType = 2;
                            if (trueTypeData.fontSpecific) {
                                compositeFont.specificUnicodeDifferences = new char[256];
                                for (int code = 0; code < 256; code++) {
                                    // For font-specific fonts each byte is decoded to one
                                    // character, with '?' used when decoding yields no character.
                                    String decoded = PdfTextEncodings.convertToString(null, new byte[]{(byte) code});
                                    char symbol = decoded.length() > 0 ? decoded.charAt(0) : '?';
                                    compositeFont.specificUnicodeDifferences[code] = symbol;
                                }
                            }
                        } else if (fontData instanceof CidFontData) {
                            CidFontData cidData = (CidFontData) fontData;
                            Set cmaps = cidData.compatibleCmaps;
                            // CID data is built only when its compatible CMap set contains the
                            // encoding name used here; otherwise hereFont is null.
                            if (cmaps != null && cmaps.contains("")) {
                                int strategy = EnumOrdinals.ordinalOf(3);
                                // Strategy 0 demands embedding, which is refused for a CID program
                                // on a predefined CMap. Strategies 1 to 3 proceed.
                                if (strategy == 0) {
                                    throw new PdfBuildException("Cannot embed Type0 font with CID font program based on non-generic predefined CMap.");
                                }
                                if (strategy != 1 && strategy != 2 && strategy != 3) {
                                    throw new PdfBuildException("Unsupported font embedding strategy.");
                                }
                                CompositeFont compositeFont = new CompositeFont();
                                // The font name must be registered as a CJK font; otherwise the
                                // build fails with the name in the message.
                                if (!CjkRegistry.isCjkFont(cidData.fontNames.fontName, "")) {
                                    PdfBuildException error = new PdfBuildException("Font {0} with {1} encoding is not a cjk font.");
                                    error.setMessageParams(cidData.fontNames.fontName, "");
                                    throw error;
                                }
                                compositeFont.fontProgram = cidData;
                                compositeFont.vertical = false;
                                String registry = cidData.registry;
                                for (String cmap : CjkRegistry.cmapsByRegistry.get(registry + "_Uni")) {
                                    boolean endsWith = cmap.endsWith("V");
                                    boolean vertical = compositeFont.vertical;
                                    if (endsWith && vertical || !cmap.endsWith("V") && !vertical) {
                                        break;
                                    }
                                }
                                compositeFont.cmapEncoding = new CmapEncoding("", 0);
                                compositeFont.usedGlyphs = new TreeSet<>();
                                // CID font type 0 marks a CFF-based CIDFont, in contrast to type 2
                                // in the TrueType branch.
                                compositeFont.cidFontType = 0;
                                hereFont = compositeFont;
                            } else {
                                hereFont = null;
                            }
                        } else {
                            hereFont = null;
                        }

                        // The chosen font, which may be null, styles only the link word, which is
                        // also given the link color.
                        hereText.setProperty(LayoutElement.FONT, hereFont);
                        hereText.setFontColor(linkColor);
                        thanksText.children.add(hereText);

                        PlainText moreInformationText = new PlainText(".");
                        thanksText.children.add(moreInformationText);
                        thanksText.setFontSize(14f);
                        thanksText.setProperty(LayoutElement.MARGIN_TOP, MeasureValue.points(24));

                    doc.add(thanksText);


                    // Closing the document writes it to the output stream. The success toast only
                    // follows a close that did not throw.
                    doc.close();

                    Toast.makeText(this, "Report saved as Pdf successfully", Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    // Any failure, from opening the URI to a font error or a bad record, ends the
                    // export with this toast, and the partly written file is left in place.
                    Toast.makeText(this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge-to-edge drawing puts content behind the system bars, so the root view receives
        // insets through the listener set below.
        androidx.activity.EdgeToEdge.enable(this);
        setContentView(R.layout.activity_exportdata);

        View mainRs= findViewById(R.id.export);
        ViewCompat.setOnApplyWindowInsetsListener(mainRs, new DispatchCallback(2));

        // system bar appearance
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        // Passing false requests light status-bar icons, suited to a dark bar background.
        new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(false);


        ImageView backbtn= findViewById(R.id.exportBack);
        backbtn.setOnClickListener(new ExportButtonListener(this,0));
        titleView =findViewById(R.id.title);
        important =findViewById(R.id.exportimportant);
        recyclerView= findViewById(R.id.exportRecycler);
        titleView =findViewById(R.id.title);

        pdfBtn=findViewById(R.id.pdfButton);

        // Loading must come after titleView and important are found, because loadRecords writes to
        // them and sets valueTitle for later exports.
        ArrayList records = loadRecords();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ReminderAdapter adapter = new ReminderAdapter(0);
        adapter.context = this;
        // The adapter holds the same list instance that loadRecords returned.
        adapter.items = records;
        this.adapter =  adapter;
        recyclerView.setAdapter(adapter);
        this.adapter.notifyDataSetChanged();

        pdfBtn.setOnClickListener(new ExportButtonListener(this, 1));

    }

    @Override
    public final void onResume() {
        super.onResume();

        // Insets are requested again on each resume, so the insets listener runs again when the
        // user returns to this screen.
        View dialogHome= findViewById(R.id.export);
        ViewCompat.requestApplyInsets(dialogHome);

    }
}
