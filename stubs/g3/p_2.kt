// Stand-in for kotlinx.coroutines' internal Symbol (obfuscated g3.p_2), which ThreadContextKt names.
package g3

/**
 * A marker value, told apart from every other value by identity.
 */
class p_2(private val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
