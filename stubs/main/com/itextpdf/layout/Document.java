// Stand-in for the iText 7 calls that PdfItextUtil makes (iText is not used here: licence); it hands
// on to OpenPDF (com.github.librepdf:openpdf).
package com.itextpdf.layout;

import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.layout.element.AreaBreak;
import com.itextpdf.layout.element.Paragraph;

public class Document {
  private final PdfDocument pdf;

  public Document(PdfDocument pdf) { this.pdf = pdf; }

  public Document add(Paragraph paragraph) {
    pdf.add(paragraph.element());
    return this;
  }

  public Document add(AreaBreak areaBreak) {
    pdf.newPage();
    return this;
  }

  public void close() { pdf.close(); }
}
