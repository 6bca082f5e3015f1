/*
 * Implements an immutable, left-nested list of coroutine context elements, such as ((A, B), C).
 * Lookup walks the chain iteratively from the newest element. Fold and toString visit elements
 * from oldest to newest. minusKey rebuilds only as much of the chain as it must. Equality and hash
 * ignore element order.
 */
package ee

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A context made of a left context plus one element.
 */
class CombinedContext(
    private val element: Element,
    private val left: CoroutineContext
) : CoroutineContext, Serializable
 {
    // Walks the left chain newest to oldest without recursion, checking each element before its
    // left side.
    override fun <E: Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // A non-combined left is either a single Element or EmptyCoroutineContext, and its
                // own get finishes the lookup.
                return next[key]
            }
        }
    }

    // Folds the left side first, so elements are visited oldest to newest.
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    // Returns this when nothing was removed. If only the element remains, returns it alone rather
    // than wrapping an empty left.
    override fun minusKey(key: Key<*>): CoroutineContext {
        // When this element matches, dropping it leaves exactly the left side.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            // Example: [A, B] minus B's key: the left (A) does not match, and A.minusKey(B's key)
            // returns A itself. Now take [A, B] minus A's key: A.minusKey returns
            // EmptyCoroutineContext, so the result is B alone.
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    // Defers to CoroutineContext's default plus.
    override fun plus(context: CoroutineContext): CoroutineContext = super.plus(context)

    // Starts at 2: this element plus the innermost left, which is a single element.
    private fun size(): Int {
        var cur = this
        var size = 2
        while (true) {
            // Example: ((A, B), C) has one nested CombinedContext, so the count goes from 2 to 3
            // and stops.
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    // A match needs an equal element, not merely the same key.
    private fun contains(element: Element): Boolean = this[element.key] == element

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // The innermost left is expected to be a single Element. The cast throws
                // otherwise.
                return contains(next as Element)
            }
        }
    }

    // Order-insensitive: equal when sizes match and every element of one is found in the other.
    override fun equals(other: Any?): Boolean =
        this === other || other is CombinedContext && other.size() == size() && other.containsAll(this)

    // A sum, so the hash ignores element order, consistent with equals.
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    // Prints oldest first, e.g. "[A, B]".
    override fun toString(): String = "[" + fold("") { acc, element ->
        if (acc.isEmpty()) element.toString() else "$acc, $element"
    } + "]"
}
