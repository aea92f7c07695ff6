// Stands in for the TDDiag SDK's com.tencent.tddiag.protocol.DeviceInfoAdapter (not served by any
// registry): the device brand and model TDDiag reports with each upload.
package com.tencent.tddiag.protocol;

public interface DeviceInfoAdapter {
    String getBrand();

    String getModel();
}
