/*
 * Stand-in for the AWS WAF mobile SDK's com.amazonaws.waf.mobilesdk.publicmodel.ContentEntry, which
 * no registry serves: a labelled entry whose content is a string or a string-to-string map, as
 * ContentEntryAdapter writes it.
 */
package com.amazonaws.waf.mobilesdk.publicmodel;

public class ContentEntry {
    private final String label;
    private final Object content;

    public ContentEntry(String label, Object content) {
        this.label = label;
        this.content = content;
    }

    public String getLabel() {
        return label;
    }

    public Object getContent() {
        return content;
    }
}
