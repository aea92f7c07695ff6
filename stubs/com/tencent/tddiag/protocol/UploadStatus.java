// Stands in for the TDDiag SDK's com.tencent.tddiag.protocol.UploadStatus (not served by any registry):
// an int-constant marker annotation for the upload state sent to the server (1 started, 2 succeeded, 3 failed).
package com.tencent.tddiag.protocol;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD, ElementType.LOCAL_VARIABLE})
public @interface UploadStatus {
}
