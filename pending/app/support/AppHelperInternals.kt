package app.support

import graphics.RenderState

import input.InputItem
import input.InputSource

import operations.Dispatchers

// Members of AppHelper that wait outside the build: the Compose runtime's change-list argument
// writes (merged into AppHelper from the library; they reach its private fields) and members of
// types that exist nowhere. Nothing calls them.
abstract class AppHelperInternals {

    companion object {

        @Volatile
        @JvmField
        var instance: SharedHelper? = null

        @JvmField
        var renderState: RenderState? = null

        @JvmStatic
        fun pushIntArgument(queue: Dispatchers, parameter: Int, value: Int) {
            // One bit per parameter marks it as pushed, so parameter must be in 0..31 for its bit
            // to be distinct from the others.
            val mask = 1 shl parameter
            val pushedMask = queue.pushedIntMask
            if ((pushedMask and mask) != 0) {
                throw IllegalStateException("Already pushed argument " + queue.topOperation().intParamName(parameter))
            }
            queue.pushedIntMask = mask or pushedMask
            // The top operation's int arguments fill the last `ints` slots. With intArgsSize 10,
            // ints 3 and parameter 1, the value lands in slot 8.
            queue.intArgs[queue.intArgsSize - queue.topOperation().ints + parameter] = value
        }

        @JvmStatic
        fun pushObjectArgument(queue: Dispatchers, parameter: Int, value: Any?) {
            val mask = 1 shl parameter
            val pushedMask = queue.pushedObjectMask
            if ((pushedMask and mask) != 0) {
                throw IllegalStateException("Already pushed argument " + queue.topOperation().objectParamName(parameter))
            }
            queue.pushedObjectMask = mask or pushedMask
            // Same layout as the int arguments. The top operation's objects fill the last
            // `objects` slots of objectArgs.
            queue.objectArgs[queue.objectArgsSize - queue.topOperation().objects + parameter] = value
        }
    }

    abstract fun accepts(item: InputItem): Boolean

    abstract fun convert(source: InputSource): Any?
}
