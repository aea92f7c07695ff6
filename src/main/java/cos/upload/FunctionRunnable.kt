/*
 * Wraps a no-argument function as a Runnable that invokes it on run.
 */
package cos.upload

internal class FunctionRunnable(private val function: () -> Unit) : Runnable {
    override fun run() {
        function.invoke()
    }
}
