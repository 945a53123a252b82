// Stand-in for PDFTron's checked exception (com.pdftron.common.PDFNetException), raised when a
// document or one of its objects cannot be read.
package com.pdftron.common;

public class PDFNetException extends Exception {

    public PDFNetException(String message) {
        super(message);
    }
}
