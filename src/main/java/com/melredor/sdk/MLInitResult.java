package com.melredor.sdk;

/**
 * The result of a successful init: the server's raw reply.
 */
public class MLInitResult {
    private String extension;

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
