package com.tencent.bugly.proguard;

import java.util.List;

/**
 * 接收 Record 写入,并支持按 (type, name) 查询 Record 列表。
 */
public interface RecordSink {
    List query(String type, String name);

    boolean accept(Record record);
}
