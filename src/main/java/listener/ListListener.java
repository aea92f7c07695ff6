package listener;

import java.io.File;
import java.util.List;

/**
 * Redeclares onSuccess with the same signature, so the FileListListener contract applies
 * unchanged.
 */
public interface ListListener extends FileListListener{

    /**
     * 获取成功
     *
     * @param addLogFiles    增量文件
     * @param deleteLogFiles 待删除文件
     * @param allLogFiles    所有文件
     */
    @Override
    void onSuccess(List<File> addLogFiles, List<File> deleteLogFiles, List<File> allLogFiles);

}
