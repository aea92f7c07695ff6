/*
 * Stand-in for Tencent RDelivery (com.tencent.rdelivery.net.BaseProto), which no registry serves:
 * the kinds of value a configuration item holds.
 */
package com.tencent.rdelivery.net;

public final class BaseProto {
    private BaseProto() {
    }

    public enum ValueType {
        UNKNOWN,
        BOOL,
        INT,
        FLOAT,
        STRING,
        JSON
    }
}
