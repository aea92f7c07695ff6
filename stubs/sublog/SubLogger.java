// Stands in for the log SDK's sublog.SubLogger (absent from the tree): an extra log writer kept by
// log.XLogger, flushed together with the main xlog appender.
package sublog;

public interface SubLogger {
    void flushLog();
}
