/*
 * An immutable value that holds a single child title, with data-class equality.
 */
package unnamed

data class ChildData(
    val childTitle: String) {
}
