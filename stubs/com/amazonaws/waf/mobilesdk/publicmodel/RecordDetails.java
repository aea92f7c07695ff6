/*
 * Stand-in for the AWS WAF mobile SDK's com.amazonaws.waf.mobilesdk.publicmodel.RecordDetails, which
 * no registry serves: the nested object of a SerializedRecord, read and written through Gson. Its
 * fields are not known here, so it has none.
 */
package com.amazonaws.waf.mobilesdk.publicmodel;

public class RecordDetails {
}
