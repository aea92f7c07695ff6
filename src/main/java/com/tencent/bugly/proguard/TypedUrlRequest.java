/*
 * URL request that keeps its JSON params and reads base_type and sub_type from them once, when it
 * is constructed.
 */
package com.tencent.bugly.proguard;

import java.net.URL;

import org.json.JSONObject;

/**
 * 带 base_type / sub_type 的 URL 请求,两者从传入的 JSON 中读取。
 */
public final class TypedUrlRequest extends UrlRequestBase {

    public final JSONObject params;
    public final String baseType;
    public final String subType;
    public JSONObject extra;

    public TypedUrlRequest(URL url, JSONObject params) {
        super(url);
        this.extra = null;
        this.params = params;
        String typeName = null;
        String subName = null;
        // With null params both types stay null; when params lack a key, optString gives the empty
        // string instead.
        if (params != null) {
            try {
                typeName = params.optString("base_type", "");
                subName = params.optString("sub_type", "");
            } catch (Throwable ignored) {
            }
        }
        this.baseType = typeName;
        this.subType = subName;
    }
}
