// Stand-in for the iText 7 calls that PdfItextUtil makes (iText is not used here: licence); it hands
// on to OpenPDF (com.github.librepdf:openpdf).
package com.itextpdf.layout.element;

import com.itextpdf.kernel.colors.Color;
import com.itextpdf.kernel.font.PdfFont;
import com.lowagie.text.Chunk;
import com.lowagie.text.Font;

public class Text {
  private String text;
  private PdfFont font;
  private float size = 12;
  private Color color;

  public Text(String text) { this.text = text; }

  public void setText(String text) { this.text = text; }

  public Text setFont(PdfFont font) { this.font = font; return this; }

  public Text setFontSize(float size) { this.size = size; return this; }

  public Text setFontColor(Color color) { this.color = color; return this; }

  Chunk chunk() {
    java.awt.Color c = color == null ? null : color.toAwt();
    Font f = font == null ? new Font(Font.HELVETICA, size, Font.NORMAL, c) : new Font(font.base, size, Font.NORMAL, c);
    return new Chunk(text, f);
  }
}
