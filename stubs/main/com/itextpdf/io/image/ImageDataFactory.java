// Stand-in for the iText 7 calls that PdfItextUtil makes (iText is not used here: licence); it hands
// on to OpenPDF (com.github.librepdf:openpdf).
package com.itextpdf.io.image;

import java.io.File;
import java.net.MalformedURLException;

public final class ImageDataFactory {
  private ImageDataFactory() {}

  public static ImageData create(String filename) throws MalformedURLException {
    if (!new File(filename).isFile()) throw new MalformedURLException("no such image file: " + filename);
    return new ImageData(filename);
  }
}
