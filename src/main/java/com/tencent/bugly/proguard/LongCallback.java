package com.tencent.bugly.proguard;

/**
 * Receives one long value per call; the meaning of the value is up to each caller.
 */
public interface LongCallback {
	/**
	 * 回调
	 * 
	 * @param value 值
	 */
	void onValue(long value);

}
