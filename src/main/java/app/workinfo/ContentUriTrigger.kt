package app.workinfo

import android.net.Uri

/**
 * Pairs a content [Uri] with a flag; equality and hash code use both values.
 */
public class ContentUriTrigger(isTriggeredForDescendants: Boolean, uri: Uri) {

    val isTriggeredForDescendants: Boolean

    val uri: Uri

    init {
        this.uri = uri;
        this.isTriggeredForDescendants = isTriggeredForDescendants;
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Comparing classes means uri subclass instance is never equal to this one.
        if (other?.javaClass != javaClass) return false

        other as ContentUriTrigger

        if (uri != other.uri) return false
        return if (isTriggeredForDescendants != other.isTriggeredForDescendants) false else true
    }

    override fun hashCode(): Int {
        var result = uri.hashCode()
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        result = 31 * result + if (isTriggeredForDescendants) 1231 else 1237

        return result
    }
}
