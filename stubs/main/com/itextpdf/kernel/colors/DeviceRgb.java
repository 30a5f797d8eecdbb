// Stand-in for the iText 7 calls that PdfItextUtil makes (iText is not used here: licence); it hands
// on to OpenPDF (com.github.librepdf:openpdf).
package com.itextpdf.kernel.colors;

/** An RGB colour of 0..255 components. */
public class DeviceRgb extends Color {
  private final int r, g, b;

  public DeviceRgb(int r, int g, int b) { this.r = r; this.g = g; this.b = b; }

  @Override
  public java.awt.Color toAwt() { return new java.awt.Color(r, g, b); }
}
