// Stands in for the TDDiag SDK's internal base.App (absent from the tree): whether this process is
// the host process, the one that talks to the config server and runs uploads.
package base

object App {
    @Volatile
    private var host = false

    val hostProcess: Boolean
        get() = host

    fun setHostProcess(hostProcess: Boolean) {
        host = hostProcess
    }
}
