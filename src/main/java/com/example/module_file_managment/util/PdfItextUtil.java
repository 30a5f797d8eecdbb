/*
 * Builds a PDF with iText. The constructor opens a writer at the destination path and wraps it in
 * a layout Document; the add methods then append paragraphs, images and page breaks in call order,
 * and close finishes the file. All the text methods except addStyledText share the one font field
 * and the size and colour fields. The listener is told once, from the constructor, whether the
 * document opened. If it did not, document stays null: the text and page methods then throw a
 * NullPointerException, while the image methods catch it and only log it.
 */
package com.example.module_file_managment.util;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.example.module_file_managment.inteface.PdfCreationListener;
import com.itextpdf.io.image.ImageDataFactory;
import com.itextpdf.kernel.colors.Color;
import com.itextpdf.kernel.colors.DeviceRgb;
import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.font.PdfFontFactory;
import com.itextpdf.kernel.geom.PageSize;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfWriter;
import com.itextpdf.layout.Document;
import com.itextpdf.layout.element.AreaBreak;
import com.itextpdf.layout.element.Image;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.element.Text;
import com.itextpdf.layout.property.TextAlignment;

import java.io.IOException;

// 使用 iText 生成 PDF：添加文字、標題、圖片和新頁
public class PdfItextUtil {
    /**
     * Point sizes: titleSize for addBigTitle, textTitleSize for addTitle, textSize for addText.
     */
    float titleSize = 36;
    float textTitleSize = 30;
    float textSize = 24;

    Color titleColor = new DeviceRgb(0, 0, 0);

    Color textTitleColor = new DeviceRgb(65, 136, 160);

    Color textColor = new DeviceRgb(43, 43, 43);

    /**
     * Stays null if the Asian font cannot be created, and the text methods pass it to setFont as
     * is.
     */
    PdfFont font = null;
    private PdfCreationListener listener;
    private PdfDocument pdfDocument;
    private Document document;

    public PdfItextUtil(String dest, PdfCreationListener listener) {
        this.listener = listener;
        try {

            // Opening the destination file happens here, so an unwritable path fails construction
            // and the listener receives false.
            PdfWriter writer = new PdfWriter(dest);
            pdfDocument = new PdfDocument(writer);

            document = new Document(pdfDocument);
            LogUtils.e("PdfItextUtil", "Document initialized successfully.");

            // A font failure is only logged, so the listener can still receive true while font is
            // null.
            try {
                // 使用内置的亚洲字体
                font = PdfFontFactory.createFont("STSong-Light", "UniGB-UCS2-H");
            } catch (IOException exception) {
                Log.e("IOException", exception.toString());
            }

            if (listener != null) {
                listener.onPdfCreated(true);
            }
        } catch (Exception e) {
            LogUtils.e("PdfItextUtil", "Error initializing document: " + e.getMessage());
            e.printStackTrace();
            if (listener != null) {
                listener.onPdfCreated(false);
            }
        }
    }

    // 添加文字到 PDF
    public void addText(String text) {
        if (text == null || text.isEmpty()) {
            LogUtils.e("PdfItextUtil", "Attempted to add empty text.");
            return;
        }
        Text textElement = new Text(text)
                .setFont(font)
                .setFontSize(textSize)
                .setFontColor(textColor);

        Paragraph paragraph = new Paragraph(textElement);

        document.add(paragraph);
        // The empty paragraph serves as a spacer after each text block; addBigTitle adds none.
        document.add(new Paragraph(""));
    }

    // 添加文字，可設置字體風格，顏色
    public void addStyledText(String text, Text style) {
        // Overwrites the content of the caller's Text and adds that same object; no font from this
        // class is applied, only the style the caller set.
        style.setText(text);
        document.add(new Paragraph(style));
    }

    // 添加文字，可設置字體大小，顏色
    public void addStyledText(String text, String fontsize, Color color) {
        Text style = new Text(text);
        // fontsize must parse as a float, so "18" gives 18f, and a non-numeric string throws
        // NumberFormatException out of this method.
        style.setFontSize(Float.parseFloat(fontsize));
        style.setFontColor(color);
        document.add(new Paragraph(style));
    }

    // 添加標題
    public void addTitle(String text) {
        if (text == null || text.isEmpty()) {
            LogUtils.e("PdfItextUtil", "Attempted to add empty title.");
            return;
        }
        Text textElement = new Text(text)
                .setFont(font)
                .setFontSize(textTitleSize)
                .setFontColor(textTitleColor);

        Paragraph paragraph = new Paragraph(textElement);
        document.add(paragraph);
        document.add(new Paragraph(""));
    }

    // 添加大標題
    public void addBigTitle(String text) {
        if (text == null || text.isEmpty()) {
            LogUtils.e("PdfItextUtil", "Attempted to add empty title.");
            return;
        }
        Text textElement = new Text(text)
                .setFont(font)
                .setFontSize(titleSize)
                .setFontColor(titleColor);

        Paragraph paragraph = new Paragraph(textElement).setTextAlignment(TextAlignment.CENTER);
        document.add(paragraph);
    }

    // 添加大圖
    public void addImage(String imagePath) {
        if (imagePath == null || imagePath.isEmpty()) {
            LogUtils.e("PdfItextUtil", "Attempted to add image with empty path.");
            return;
        }
        try {
            // Width is two thirds of A4: 595 × 2 / 3 ≈ 396.7 points.
            Image img = new Image(ImageDataFactory.create(imagePath)).setWidth
                    (PageSize.A4.getWidth() * 2 / 3);

            Paragraph paragraph = new Paragraph().setTextAlignment(TextAlignment.CENTER)
                    .add(img).add("  ");

            document.add(paragraph);
            document.add(new Paragraph(""));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("PdfItextUtil", "Error adding image: " + e.getMessage());
        }
    }

    // 添加一張或兩張小圖
    public void addSmallImage(String... imagePaths) {
        // Exactly one path gives a single image a third of the A4 width, about 198.3 points; any
        // other count takes the two-image branch, which uses only the first two paths.
        if (imagePaths.length == 1) {
            try {
                Image img = new Image(ImageDataFactory.create(imagePaths[0])).setWidth
                        (PageSize.A4.getWidth() / 3);

                Paragraph paragraph = new Paragraph()
                        .add(img).add("  ");

                document.add(paragraph);
                document.add(new Paragraph(""));

            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("PdfItextUtil", "Error adding image: " + e.getMessage());
            }
        } else {
            // With zero paths, imagePaths[0] throws ArrayIndexOutOfBoundsException inside this
            // try; if either image fails, neither is added, because the paragraph is built only
            // after both load.
            try {
                Image img1 = new Image(ImageDataFactory.create(imagePaths[0])).setWidth
                        (PageSize.A4.getWidth() / 3);
                Image img2 = new Image(ImageDataFactory.create(imagePaths[1])).setWidth
                        (PageSize.A4.getWidth() / 3);

                Paragraph paragraph = new Paragraph()
                        .add(img1).add("  ").add(img2);

                document.add(paragraph);
                document.add(new Paragraph(""));
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("PdfItextUtil", "Error adding image: " + e.getMessage());
            }
        }
    }

    // 添加新页
    public void addPage() {
        // An area break: the layout goes on at the top of a new page. Construction must have
        // succeeded.
        document.add(new AreaBreak());
    }

    // 关闭 PDF，返回是否写成；没有任何内容的文档没有页面，写不成
    public boolean close() {
        // Returns true also when construction failed and both fields are null, since nothing is
        // closed then.
        try {
            if (document != null) {
                document.close();
            }
            if (pdfDocument != null) {
                pdfDocument.close();
            }
            return true;
        } catch (Exception e) {
            LogUtils.e("PdfItextUtil", "Error closing document: " + e.getMessage());
            return false;
        }
    }

}
