// Stand-in for the iText 7 calls that PdfItextUtil makes (iText is not used here: licence): a page
// break, which com.itextpdf.layout.Document hands on to OpenPDF's newPage.
package com.itextpdf.layout.element;

public class AreaBreak {
}
