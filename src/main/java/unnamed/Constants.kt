/*
 * Defines two distinct integer codes: PARENT is 0 and CHILD is 1.
 */
package unnamed

object Constants {
    const val PARENT: Int = 0
    const val CHILD: Int = 1
}
