// Stands in for the TDDiag SDK's com.tencent.tddiag.protocol.UploadType (not served by any registry):
// an int-constant marker annotation for the kind of upload (1 pulled by the server, 2 by the app, 3 automatic).
package com.tencent.tddiag.protocol;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD, ElementType.LOCAL_VARIABLE})
public @interface UploadType {
}
