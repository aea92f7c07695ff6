/*
 * Fragment helpers that launch a block with a LoggingExceptionHandler made from code, errMsg and
 * toast, and differ in lifecycle scope and dispatcher. withContextMain instead switches the
 * current coroutine to the main thread and waits for the block.
 */
package com.brivetia.utils.extension

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun Fragment.flowCollect(repeatState: Lifecycle.State = Lifecycle.State.STARTED,code:Int=-1,errMsg:String="",toast:Boolean=false,block:suspend CoroutineScope.()->Unit) {
    // Reading viewLifecycleOwner throws when the fragment has no view, so the catch turns the call
    // into a no-op then.
    try {
        viewLifecycleOwner.lifecycleScope.launch(LoggingExceptionHandler(code, errMsg, toast)){
            // The block starts each time the view lifecycle reaches repeatState and is cancelled
            // when it falls below it.
            repeatOnLifecycle(repeatState){
                block()
            }
        }
    }catch (e:Exception){ }
}

fun Fragment.viewLifecycleOwnerMain(code:Int=-1,errMsg:String="",toast:Boolean=false,block:suspend CoroutineScope.()->Unit){
    try {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main + LoggingExceptionHandler(code, errMsg,toast)){
            block()
        }
    }catch (e:Exception){ }
}
fun Fragment.requestIO(code:Int=-1,errMsg:String="",toast:Boolean=false,block:suspend CoroutineScope.()->Unit){
    // Uses the fragment's own scope, so the block keeps running after the view is destroyed, until
    // the fragment itself is.
    lifecycleScope.launch(Dispatchers.IO + LoggingExceptionHandler(code, errMsg,toast)){
        block()
    }
}
fun Fragment.viewLifecycleOwnerIO(code:Int=-1,errMsg:String="",toast:Boolean=false,block:suspend CoroutineScope.()->Unit){
    try {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO + LoggingExceptionHandler(code, errMsg,toast)){
            block()
        }
    }catch (e:Exception){ }
}
suspend fun Fragment.withContextMain(code:Int=-1,errMsg:String="",toast:Boolean=false,block:suspend CoroutineScope.()->Unit){
    withContext(Dispatchers.Main + LoggingExceptionHandler(code, errMsg,toast)){
        block()
    }
}
