/*
 * Declares two callbacks: an id with a boolean enable flag, or a failure message.
 */
package listener;

public interface StatusListener {
    /**
     * 结果回调
     */
    void onResult(String id, boolean enable);
    /**
     * 结果回调
     */
    void onFail(String msg);
}
