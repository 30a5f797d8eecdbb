// Stand-in for the iText 7 calls that PdfItextUtil makes (iText is not used here: licence); it hands
// on to OpenPDF (com.github.librepdf:openpdf).
package com.itextpdf.layout.element;

import com.itextpdf.io.image.ImageData;
import java.io.IOException;
import java.io.UncheckedIOException;

public class Image {
  final com.lowagie.text.Image img;

  public Image(ImageData data) {
    try {
      img = com.lowagie.text.Image.getInstance(data.path);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /** Width in points; the height follows the aspect ratio. */
  public Image setWidth(float width) {
    img.scaleAbsolute(width, img.getHeight() * width / img.getWidth());
    return this;
  }
}
