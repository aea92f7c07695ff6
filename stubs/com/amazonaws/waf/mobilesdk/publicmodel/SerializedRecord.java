/*
 * Stand-in for the AWS WAF mobile SDK's com.amazonaws.waf.mobilesdk.publicmodel.SerializedRecord,
 * which no registry serves: the four fields SerializedRecordAdapter reads and writes.
 */
package com.amazonaws.waf.mobilesdk.publicmodel;

public class SerializedRecord {
    RecordDetails details;
    double primitive;
    RecordKind kind;
    String text;

    public SerializedRecord() {
    }
}
