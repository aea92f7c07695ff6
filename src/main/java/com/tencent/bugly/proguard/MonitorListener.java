package com.tencent.bugly.proguard;

/**
 * 【Monitor】监听类基类
 */
public interface MonitorListener extends FdAnalyzer {
}
