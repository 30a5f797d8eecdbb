// Stand-in for the iText 7 calls that PdfItextUtil makes (iText is not used here: licence); it hands
// on to OpenPDF (com.github.librepdf:openpdf).
package com.itextpdf.kernel.pdf;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class PdfWriter {
  final OutputStream out;

  public PdfWriter(String dest) throws FileNotFoundException { out = new FileOutputStream(dest); }
}
