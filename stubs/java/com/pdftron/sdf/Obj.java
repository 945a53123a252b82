// Stand-in for PDFTron's low-level PDF object (com.pdftron.sdf.Obj): either a text string or a
// dictionary of named entries, looked up the way the reader reads a link's URI.
package com.pdftron.sdf;

import com.pdftron.common.PDFNetException;

import java.util.Collections;
import java.util.Map;

public class Obj {

    private final String text;
    private final Map<String, Obj> entries;

    /** A text string object. */
    public Obj(String text) {
        this.text = text;
        this.entries = Collections.emptyMap();
    }

    /** A dictionary object. */
    public Obj(Map<String, Obj> entries) {
        this.text = null;
        this.entries = entries;
    }

    /** The dictionary entry under the key, or null when there is none. */
    public Obj findObj(String key) throws PDFNetException {
        return entries.get(key);
    }

    public String getAsPDFText() throws PDFNetException {
        if (text == null) {
            throw new PDFNetException("Object is not a text string");
        }
        return text;
    }
}
