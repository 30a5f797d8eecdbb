// Stand-in for the iText 7 calls that PdfItextUtil makes (iText is not used here: licence); it hands
// on to OpenPDF (com.github.librepdf:openpdf).
package com.itextpdf.io.image;

/** What ImageDataFactory.create(path) returns: the path, which Image reads. */
public class ImageData {
  public final String path;

  ImageData(String path) { this.path = path; }
}
