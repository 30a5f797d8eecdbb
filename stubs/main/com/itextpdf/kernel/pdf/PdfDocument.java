// Stand-in for the iText 7 calls that PdfItextUtil makes (iText is not used here: licence); it hands
// on to OpenPDF (com.github.librepdf:openpdf).
package com.itextpdf.kernel.pdf;

import com.itextpdf.kernel.geom.PageSize;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Rectangle;

public class PdfDocument {
  // A4 with iText 7's 36 pt margins
  private final Document doc = new Document(new Rectangle(PageSize.A4.getWidth(), PageSize.A4.getHeight()), 36, 36, 36, 36);
  private final com.lowagie.text.pdf.PdfWriter writer;
  private int pages; // 0 until the first page is used

  public PdfDocument(PdfWriter w) {
    writer = com.lowagie.text.pdf.PdfWriter.getInstance(doc, w.out);
    doc.open(); // OpenPDF is now on a still empty page 1
  }

  /** Used by com.itextpdf.layout.Document for an AreaBreak: what follows starts on a new page. */
  public void newPage() {
    if (pages > 0) {
      writer.setPageEmpty(false); // else OpenPDF skips a page that holds nothing
      doc.newPage();
    }
    pages++;
  }

  /** Used by com.itextpdf.layout.Document to place its elements. */
  public void add(Element element) {
    if (pages == 0) pages = 1;
    doc.add(element);
  }

  public void close() {
    if (doc.isOpen()) doc.close();
  }
}
