// Stands in for the TDDiag SDK's com.tencent.tddiag.protocol.LogLevel (not served by any registry):
// an int-constant marker annotation for the log level of a colour command (1 verbose .. 7 none, as xlog levels + 1).
package com.tencent.tddiag.protocol;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD, ElementType.LOCAL_VARIABLE})
public @interface LogLevel {
}
