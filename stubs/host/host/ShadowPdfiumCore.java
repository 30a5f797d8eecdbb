// Stand-in for pdfium, the native renderer inside android-pdf-viewer's PDFView, whose library cannot
// load here: a Robolectric shadow of com.shockwave.pdfium.PdfiumCore's native document and page calls,
// handing on to JVM PDFBox (PdfBoxPages). PdfiumCore's own Java code runs as it is. Registered in
// robolectric.properties (instrumentedPackages=com.shockwave.pdfium).
package host;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;
import com.shockwave.pdfium.PdfiumCore;
import com.shockwave.pdfium.util.Size;
import java.awt.geom.AffineTransform;
import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PdfiumCore.class)
public class ShadowPdfiumCore {
  private static final AtomicInteger handles = new AtomicInteger();
  private static final Map<Integer, ParcelFileDescriptor> files = new ConcurrentHashMap<>();
  private static final Map<Long, PDDocument> docs = new ConcurrentHashMap<>();
  private static final Map<Long, long[]> pages = new ConcurrentHashMap<>(); // page -> {doc, index}

  /** The "fd number" pdfium would open: here a handle to the file itself. */
  @Implementation
  protected static int getNumFd(ParcelFileDescriptor fd) {
    int h = handles.incrementAndGet();
    files.put(h, fd);
    return h;
  }

  @Implementation
  protected long nativeOpenDocument(int fd, String password) throws IOException {
    long h = handles.incrementAndGet();
    docs.put(h, PdfBoxPages.load(files.remove(fd).getFileDescriptor()));
    return h;
  }

  @Implementation
  protected void nativeCloseDocument(long doc) {
    try {
      docs.remove(doc).close();
    } catch (IOException ignored) {
    }
  }

  @Implementation
  protected int nativeGetPageCount(long doc) {
    return docs.get(doc).getNumberOfPages();
  }

  @Implementation
  protected long nativeLoadPage(long doc, int index) {
    long h = handles.incrementAndGet();
    pages.put(h, new long[] {doc, index});
    return h;
  }

  @Implementation
  protected void nativeClosePage(long page) {
    pages.remove(page);
  }

  /** The page's size in pixels at dpi, as pdfium gives it. */
  @Implementation
  protected Size nativeGetPageSizeByIndex(long doc, int index, int dpi) {
    PDRectangle s = PdfBoxPages.size(docs.get(doc), index);
    return new Size((int) (s.getWidth() * dpi / 72), (int) (s.getHeight() * dpi / 72));
  }

  /**
   * Draws the page scaled to sizeX x sizeY with its top left at (startX, startY) of the bitmap, on
   * opaque white as pdfium does (the page's area, clipped to the bitmap, is filled first).
   */
  @Implementation
  protected void nativeRenderPageBitmap(long page, Bitmap bitmap, int dpi, int startX, int startY,
      int sizeX, int sizeY, boolean annotations) {
    int x0 = Math.max(0, startX), y0 = Math.max(0, startY);
    int w = Math.min(bitmap.getWidth(), startX + sizeX) - x0, h = Math.min(bitmap.getHeight(), startY + sizeY) - y0;
    if (w > 0 && h > 0) {
      int[] white = new int[w * h];
      Arrays.fill(white, 0xFFFFFFFF);
      bitmap.setPixels(white, 0, w, x0, y0, w, h);
    }
    long[] p = pages.get(page);
    PDDocument doc = docs.get(p[0]);
    PDRectangle s = PdfBoxPages.size(doc, (int) p[1]);
    AffineTransform t = AffineTransform.getTranslateInstance(startX, startY);
    t.scale(sizeX / s.getWidth(), sizeY / s.getHeight());
    PdfBoxPages.draw(doc, (int) p[1], bitmap, t);
  }
}
