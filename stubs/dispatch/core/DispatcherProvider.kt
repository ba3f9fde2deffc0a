// Stand-in for the dispatch-core library's DispatcherProvider (not served here): the members this project calls.
package dispatch.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The real interface also declares main, mainImmediate and unconfined dispatchers.
 */
interface DispatcherProvider {
  val default: CoroutineDispatcher
  val io: CoroutineDispatcher
}

fun DispatcherProvider(): DispatcherProvider = object : DispatcherProvider {
  override val default = Dispatchers.Default
  override val io = Dispatchers.IO
}
