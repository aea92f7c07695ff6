/*
 * Stand-in for Tencent RDelivery (com.tencent.rdelivery.RDeliverySetting), which no registry
 * serves: the settings of one configuration instance: its identifier, the suffix for its log tags
 * and the logger it writes to (none by default).
 */
package com.tencent.rdelivery;

public class RDeliverySetting {
    public interface Logger {
        void i(String tag, String msg);
    }

    private final String instanceIdentifier;
    private final String logTagSuffix;
    private final Logger logger;

    public RDeliverySetting(String instanceIdentifier, String logTagSuffix, Logger logger) {
        this.instanceIdentifier = instanceIdentifier;
        this.logTagSuffix = logTagSuffix;
        this.logger = logger;
    }

    public String getGarlaRiaInstanceIdentifier() {
        return instanceIdentifier;
    }

    public String getLogTagSuffix() {
        return logTagSuffix;
    }

    public Logger getLogger() {
        return logger;
    }
}
