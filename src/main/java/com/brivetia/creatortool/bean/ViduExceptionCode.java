/*
 * Enumerates failure kinds for credit, network, server, upload and unknown errors.
 */
package com.brivetia.creatortool.bean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ViduExceptionCode {
	NOT_ENOUGH_CREDIT,       // 额度不足（权益量不足）
	NET_ERROR,               // 网络异常
	SERVER_ERROR,            // 服务器异常
	UPLOAD_IMG_ERROR,        // 文件上传异常
	UNKNOWN;                 // 未知错误
	/**
	 * Built once from values(), so getEntries returns the same declaration-ordered list on each
	 * call.
	 */
	private static final EnumEntries<ViduExceptionCode> ENTRIES = EnumEntriesKt.enumEntries(values());

	public static EnumEntries<ViduExceptionCode> getEntries() {
		return ENTRIES;
	}
}
