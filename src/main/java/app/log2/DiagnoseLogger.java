/*
 * Combines the log printer and logger adapter contracts into the single type that Logger holds.
 */
package app.log2;

import app.logging.LogPrinter;
import com.tencent.tddiag.protocol.LoggerAdapter;

public interface DiagnoseLogger extends LogPrinter, LoggerAdapter {
}
