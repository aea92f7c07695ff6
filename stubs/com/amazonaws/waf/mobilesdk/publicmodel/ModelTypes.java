/*
 * Stand-in for the AWS WAF mobile SDK's com.amazonaws.waf.mobilesdk.publicmodel.ModelTypes, which no
 * registry serves: the kinds used by Challenge and by the metric entries (publicmodel
 * WAFConfiguration) that ChallengeAdapter reads and writes. The SDK's own value lists are not known
 * here, so ConfigKind and ConfigMode keep whatever name they were given.
 */
package com.amazonaws.waf.mobilesdk.publicmodel;

public final class ModelTypes {
    private ModelTypes() {
    }

    /** The challenge type a challenge carries; its values are not known here, so Gson reads none. */
    public enum ChallengeType {
    }

    /** The name of a metric entry. */
    public static final class ConfigKind {
        private final String name;

        private ConfigKind(String name) {
            this.name = name;
        }

        public static ConfigKind parse(String name) {
            return name == null ? null : new ConfigKind(name);
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /** The unit of a metric entry. */
    public static final class ConfigMode {
        private final String name;

        private ConfigMode(String name) {
            this.name = name;
        }

        public static ConfigMode parse(String name) {
            return name == null ? null : new ConfigMode(name);
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
