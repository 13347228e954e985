package coroutines.threadcontext

/**
 * A marker value, told apart from every other value by identity (kotlinx.coroutines keeps its own
 * Symbol internal).
 */
internal class Symbol(private val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
