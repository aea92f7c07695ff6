// Stands in for the TDDiag SDK's debug flag (absent from the tree): null until app.diag.DiagSdk reads
// the app's FLAG_DEBUGGABLE; while it is not false, SDK failures are rethrown instead of logged.
package cos.upload

object DebugFlags {
    @JvmStatic
    var isDebug: Boolean? = null
}
