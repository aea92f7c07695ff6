/*
 * Stand-in for the AWS WAF mobile SDK's com.amazonaws.waf.mobilesdk.publicmodel.RecordKind, which no
 * registry serves: the kind of a SerializedRecord, kept as the name it was read with.
 */
package com.amazonaws.waf.mobilesdk.publicmodel;

public final class RecordKind {
    public static final Companion Companion = new Companion();

    private final String value;

    private RecordKind(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }

    public static final class Companion {
        private Companion() {
        }

        public RecordKind fromValue(String value) {
            return value == null ? null : new RecordKind(value);
        }
    }
}
