// Stand-in for the iText 7 calls that PdfItextUtil makes (iText is not used here: licence); it hands
// on to OpenPDF (com.github.librepdf:openpdf).
package com.itextpdf.kernel.font;

import com.lowagie.text.pdf.BaseFont;
import java.io.IOException;

public final class PdfFontFactory {
  private PdfFontFactory() {}

  /** ("STSong-Light", "UniGB-UCS2-H"): OpenPDF ships these CJK metrics and CMaps (not embedded). */
  public static PdfFont createFont(String fontProgram, String encoding) throws IOException {
    return new PdfFont(BaseFont.createFont(fontProgram, encoding, BaseFont.NOT_EMBEDDED));
  }
}
