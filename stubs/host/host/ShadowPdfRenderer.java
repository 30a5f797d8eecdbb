// Stand-in for android.graphics.pdf.PdfRenderer (no implementation under Robolectric): a Robolectric
// shadow that hands on to JVM PDFBox (PdfBoxPages). Registered in robolectric.properties.
package host;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import java.awt.geom.AffineTransform;
import java.io.IOException;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
  @RealObject private PdfRenderer realRenderer;
  private ParcelFileDescriptor input;
  private PDDocument doc;

  @Implementation
  protected void __constructor__(ParcelFileDescriptor input) throws IOException {
    this.input = input;
    try {
      doc = PdfBoxPages.load(input.getFileDescriptor());
    } catch (org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException e) {
      throw new SecurityException("password required or incorrect password", e); // as the real one
    } catch (IOException e) {
      throw new IOException("file not in PDF format or corrupted", e);
    }
  }

  @Implementation
  protected int getPageCount() {
    return doc.getNumberOfPages();
  }

  /**
   * Unlike the real PdfRenderer, which throws IllegalStateException when it is already closed or
   * another page is still open, this stub only checks the index, and its pages' close does
   * nothing.
   */
  @Implementation
  protected PdfRenderer.Page openPage(int index) {
    if (index < 0 || index >= doc.getNumberOfPages()) throw new IllegalArgumentException("Invalid page index");
    return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
        ClassParameter.from(PdfRenderer.class, realRenderer), ClassParameter.from(int.class, index));
  }

  @Implementation
  protected void close() {
    try {
      doc.close();
      input.close();
    } catch (IOException ignored) {
    }
  }

  @Implementation
  protected void finalize() {} // the real one touches fields that this constructor never set

  @Implements(PdfRenderer.Page.class)
  public static class ShadowPage {
    private ShadowPdfRenderer owner;
    private int index;

    @Implementation
    protected void __constructor__(PdfRenderer outer, int index) {
      this.owner = Shadow.extract(outer);
      this.index = index;
    }

    @Implementation protected int getIndex() { return index; }
    @Implementation protected int getWidth() { return (int) PdfBoxPages.size(owner.doc, index).getWidth(); }
    @Implementation protected int getHeight() { return (int) PdfBoxPages.size(owner.doc, index).getHeight(); }
    @Implementation protected void close() {}
    @Implementation protected void finalize() {}

    /** Without a transform the page is stretched over the whole bitmap, as the real one does. */
    @Implementation
    protected void render(Bitmap dest, Rect clip, Matrix transform, int mode) {
      // Here clip and mode are ignored, so the whole page is drawn. The real renderer draws only
      // inside clip and rejects a mode other than display or print and a bitmap that is not
      // ARGB_8888.
      AffineTransform t;
      if (transform != null) {
        float[] v = new float[9];
        transform.getValues(v);
        t = new AffineTransform(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y], v[Matrix.MSKEW_X], v[Matrix.MSCALE_Y],
            v[Matrix.MTRANS_X], v[Matrix.MTRANS_Y]);
      } else {
        PDRectangle s = PdfBoxPages.size(owner.doc, index);
        t = AffineTransform.getScaleInstance(dest.getWidth() / s.getWidth(), dest.getHeight() / s.getHeight());
      }
      PdfBoxPages.draw(owner.doc, index, dest, t);
    }
  }
}
