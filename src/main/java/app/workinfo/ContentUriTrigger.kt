package app.workinfo

import android.net.Uri

/**
 * Pairs a content [Uri] with a flag; equality and hash code use both values.
 */
public class ContentUriTrigger(b: Boolean, a: Uri) {

    val b: Boolean

    val a: Uri

    init {
        this.a = a;
        this.b = b;
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Comparing classes means a subclass instance is never equal to this one.
        if (other?.javaClass != javaClass) return false

        other as ContentUriTrigger

        if (a != other.a) return false
        return if (b != other.b) false else true
    }

    override fun hashCode(): Int {
        var result = a.hashCode()
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        result = 31 * result + if (b) 1231 else 1237

        return result
    }
}
