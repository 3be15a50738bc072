/*
 * Serializable holder for one string given at construction and read back through getBase64Str; it
 * has no setter.
 */
package com.fenrovan.uniplugin.ocr;

import java.io.Serializable;

public class ImageBaseSource implements Serializable {
    private String base64Str;

    public ImageBaseSource(String base64Str) {
        this.base64Str = base64Str;
    }

    public String getBase64Str() {
        return this.base64Str;
    }
}
