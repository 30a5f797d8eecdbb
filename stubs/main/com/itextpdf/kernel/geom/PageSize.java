// Stand-in for the iText 7 calls that PdfItextUtil makes (iText is not used here: licence); it hands
// on to OpenPDF (com.github.librepdf:openpdf).
package com.itextpdf.kernel.geom;

/** A page size in points. */
public class PageSize {
  public static final PageSize A4 = new PageSize(595, 842);
  private final float width, height;

  public PageSize(float width, float height) { this.width = width; this.height = height; }

  public float getWidth() { return width; }

  public float getHeight() { return height; }
}
