/*
 * Stand-in for RMonitor's service registry (Bugly Pro / RMonitor), which no registry serves: the
 * shared event reporter, which hands each event to the registered callback.
 */
package com.tencent.bugly.proguard;

public final class ServiceRegistry {
    public static volatile EventReporter.Callback reportCallback;

    private ServiceRegistry() {
    }

    public static final class Holder implements EventReporter {
        private static final Holder INSTANCE = new Holder();

        public static Holder getInstance() {
            return INSTANCE;
        }

        @Override
        public void report(ReportEvent event) {
            EventReporter.Callback callback = reportCallback;
            if (callback != null) {
                callback.onReport(event);
            }
        }
    }
}
