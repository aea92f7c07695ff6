/*
 * Interface for a source that creates Record objects, holds a RecordSink and reads JSON input.
 */
package com.tencent.bugly.proguard;

import java.util.List;

import org.json.JSONObject;

/**
 * 能创建 Record、绑定 RecordSink 并从 JSON 填充的数据来源。
 */
public interface RecordSource {
    Record createRecord(String type, String name, long timestamp);

    RecordSink getSink();

    void setSink(RecordSink sink);

    void parseJson(JSONObject json);

    void fillFromJson(JSONObject json, List list);
}
