// Stand-in for the iText 7 calls that PdfItextUtil makes (iText is not used here: licence); it hands
// on to OpenPDF (com.github.librepdf:openpdf).
package com.itextpdf.layout.element;

import com.itextpdf.layout.property.TextAlignment;
import com.lowagie.text.Chunk;
import com.lowagie.text.Element;

public class Paragraph {
  private final com.lowagie.text.Paragraph p = new com.lowagie.text.Paragraph();

  public Paragraph() { p.setLeading(0); }

  public Paragraph(String text) { this(); add(text); }

  public Paragraph(Text text) { this(); add(text); }

  public Paragraph add(String text) { return add(new Text(text)); }

  /** Lines are spaced by 1.35 times the size of the largest text added (iText 7's default leading). */
  public Paragraph add(Text text) {
    Chunk c = text.chunk();
    p.add(c);
    p.setLeading(Math.max(p.getLeading(), 1.35f * c.getFont().getSize()), 0);
    return this;
  }

  /** Inline: the line grows to the image's height. */
  public Paragraph add(Image image) {
    p.add(new Chunk(image.img, 0, 0, true));
    return this;
  }

  public Paragraph setTextAlignment(TextAlignment alignment) {
    p.setAlignment(alignment == TextAlignment.CENTER ? Element.ALIGN_CENTER : Element.ALIGN_LEFT);
    return this;
  }

  public Element element() { return p; }
}
