package listener;

import java.io.File;
import java.util.List;

/**
 * Reports log files split into added, to-delete and full lists, or a failure message.
 */
public interface FileListListener {

    /**
     * 获取成功
     *
     * @param addLogFiles    增量文件
     * @param deleteLogFiles 待删除文件
     * @param allLogFiles    所有文件
     */
    void onSuccess(List<File> addLogFiles, List<File> deleteLogFiles, List<File> allLogFiles);

    /**
     * 获取失败
     *
     * @param msg 错误消息
     */
    void onFail(String msg);
}
