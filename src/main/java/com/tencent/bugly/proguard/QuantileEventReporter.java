/*
 * Wraps an event id and its string arguments in a ReportEvent and hands it to the ServiceRegistry
 * holder instance. reportErrorEvent uses the fixed id QuantileErrorEvent.
 */
package com.tencent.bugly.proguard;

public abstract class QuantileEventReporter {

    public static void reportErrorEvent(String name, String detail) {
        reportEvent("QuantileErrorEvent", name, detail);
    }

    public static void reportEvent(String eventId, String... args) {
        ReportEvent event = new ReportEvent(eventId);
        event.setArgs(args);
        EventReporter.Callback callback = ServiceRegistry.reportCallback;
        ServiceRegistry.Holder.getInstance().report(event);
    }
}
