// Part of the PDF renderer stand-ins (android.graphics.pdf.PdfRenderer and pdfium, which Robolectric
// cannot run): opens and draws PDF pages with JVM PDFBox.
package host;

import android.graphics.Bitmap;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;

final class PdfBoxPages {
  private PdfBoxPages() {}

  /** Reads the whole file behind fd with positional reads (its position is left alone). */
  static PDDocument load(FileDescriptor fd) throws IOException {
    FileChannel ch = new FileInputStream(fd).getChannel();
    ByteBuffer buf = ByteBuffer.allocate((int) ch.size());
    while (buf.hasRemaining() && ch.read(buf, buf.position()) > 0) {}
    return Loader.loadPDF(buf.array());
  }

  /** The page's size in points: its crop box, rotation applied. */
  static PDRectangle size(PDDocument doc, int index) {
    PDPage p = doc.getPage(index);
    PDRectangle box = p.getCropBox();
    return p.getRotation() % 180 == 0 ? box : new PDRectangle(box.getHeight(), box.getWidth());
  }

  /** Draws the page over the bitmap's pixels (no background), page points mapped through t. */
  static void draw(PDDocument doc, int index, Bitmap dest, AffineTransform t) {
    int w = dest.getWidth(), h = dest.getHeight();
    int[] px = new int[w * h];
    dest.getPixels(px, 0, w, 0, 0, w, h);
    BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
    out.setRGB(0, 0, w, h, px, 0, w);
    BufferedImage layer = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = layer.createGraphics();
    g.setBackground(new java.awt.Color(0, true)); // PDFBox clears the page with it
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g.transform(t);
    try {
      new PDFRenderer(doc).renderPageToGraphics(index, g);
    } catch (IOException e) {
      throw new IllegalStateException(e);
    } finally {
      g.dispose();
    }
    Graphics2D o = out.createGraphics();
    o.drawImage(layer, 0, 0, null);
    o.dispose();
    out.getRGB(0, 0, w, h, px, 0, w);
    dest.setPixels(px, 0, w, 0, 0, w, h);
  }
}
