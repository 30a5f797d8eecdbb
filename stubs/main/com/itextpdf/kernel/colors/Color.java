// Stand-in for the iText 7 calls that PdfItextUtil makes (iText is not used here: licence); it hands
// on to OpenPDF (com.github.librepdf:openpdf).
package com.itextpdf.kernel.colors;

public abstract class Color {
  public abstract java.awt.Color toAwt();
}
