// Stand-in for PDFTron's document (com.pdftron.pdf.PDFDoc): a PDF file on local storage, checked
// for the PDF header when opened. Pages are not parsed or rendered.
package com.pdftron.pdf;

import com.pdftron.common.PDFNetException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class PDFDoc {

    private static final String PDF_HEADER = "%PDF-";

    private final String fileName;

    public PDFDoc(String filePath) throws PDFNetException {
        byte[] header = new byte[PDF_HEADER.length()];
        int read;
        try (InputStream in = new FileInputStream(filePath)) {
            read = in.read(header);
        } catch (IOException e) {
            throw new PDFNetException("Cannot open " + filePath + ": " + e.getMessage());
        }
        if (read != header.length || !PDF_HEADER.equals(new String(header, StandardCharsets.US_ASCII))) {
            throw new PDFNetException("Not a PDF file: " + filePath);
        }
        this.fileName = filePath;
    }

    public String getFileName() {
        return fileName;
    }
}
