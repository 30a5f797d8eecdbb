/*
 * Receives one boolean saying whether PdfItextUtil opened its output document.
 */
package com.example.module_file_managment.inteface;

public interface PdfCreationListener {
    void onPdfCreated(boolean success);
}
