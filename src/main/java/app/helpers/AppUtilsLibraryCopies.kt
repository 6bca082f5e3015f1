/*
 * Static helpers convert between org.json trees, Bundles and JsonReader or JsonWriter streams,
 * read XML attributes with or without a theme, locate a zip central directory, combine a
 * permission grant with an app-op mode, run coroutine blocks, set tooltips and compute camera
 * viewport crops. writeJsonValue hands a zzfea's JSONObject to writeJsonObject, which recurses
 * with writeJsonArray, and readJsonObject and readJsonArray recurse the same way.
 * getTypedValueAttribute and getStringAttribute read a TypedArray only after hasAttribute finds
 * the attribute. The crop calculation makes two passes over one use-case map: it first narrows a
 * shared sensor rect, then maps that rect back into each use case.
 */
package app.helpers

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.util.AttributeSet
import android.util.JsonReader
import android.util.JsonToken
import android.util.JsonWriter
import android.util.Rational
import android.util.Size
import android.util.TypedValue
import android.view.InputEvent
import android.view.View
import com.google.android.gms.internal.ads.zzcbn
import com.google.android.gms.internal.ads.zzfea
import java.io.IOException
import java.io.RandomAccessFile
import java.io.StringWriter
import java.util.zip.ZipException
import l.a4_2
import l.y3
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import ue.l1_2
import ue.v_2
import ue.x0_2
import ue.y_2
import y.y1_2
import ze.t_2

/**
 * Only library internals cut out of AppUtils, kept aside as they were: JSON, XML attribute, zip, app-op
 * permission, coroutine, tooltip and CameraX viewport helpers of the libraries. The app's own lines are not here.
 * Nothing in the app reaches them; this file stays out of the build (pom excludes, README).
 */
abstract class AppUtilsLibraryCopies {
    companion object {
        /**
         * Returns whether the character is a whitespace or space char based on [Character.isWhitespace] and [Character.isSpaceChar] as some unicode chars are not considered whitespaces
         */
        @JvmStatic
        fun isWhitespaceOrSpace(c: Char): Boolean = Character.isWhitespace(c) || Character.isSpaceChar(c)

        /** Throws if a provider returned null. */
        @JvmStatic
        fun checkProvidesNotNull(value: Any?) {
            // Only a null value throws. Any other value returns normally and nothing is given
            // back, so callers keep using their own reference after the check.
            if (value == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        /**
         * Only whether theme is null decides between the two platform calls. In both cases the
         * returned TypedArray is a pooled platform object, so the caller should recycle() it after
         * reading.
         */
        @JvmStatic
        fun obtainStyledAttributes(
            resources: Resources,
            theme: Resources.Theme?,
            set: AttributeSet?,
            attrs: IntArray?
        ): TypedArray? {
            // Without a theme, attributes are read unstyled and theme references are not resolved.
            // With a theme, no default style attribute or resource is applied.
            return if (theme == null) resources.obtainAttributes(
                set,
                attrs
            ) else theme.obtainStyledAttributes(set, attrs, 0, 0)
        }

        /**
         * Every path ends in an s.l1_2: one built from the raw color data for inline colors, the
         * object from s.l1_2.b when that call gives one, and otherwise one built from 0 and two
         * nulls. hasAttribute is checked first, so an attribute the parser lacks never touches
         * typedArray.
         */
        @JvmStatic
        fun getTypedValueAttribute(
            typedArray: TypedArray,
            parser: XmlPullParser?,
            theme: Resources.Theme?,
            name: String?,
            resId: Int
        ): s.l1_2 {
            if (hasAttribute(parser, name)) {
                val value = TypedValue()
                // getValue fills value in place, and its type field then chooses between the
                // inline color path just below and the resource lookup after it.
                typedArray.getValue(resId, value)
                // Types 28 to 31 are TypedValue's color-int range, so value.data already holds the
                // color and no resource lookup is needed.
                if (value.type >= 28 && value.type <= 31) {
                    return s.l1_2(value.data, null, null)
                }
                val resources = typedArray.resources
                // getResourceId returns the default 0 when the value is not a resource reference.
                // That 0 is still handed to s.l1_2.b, whose result or exception then decides the
                // outcome.
                val resourceId = typedArray.getResourceId(resId, 0)
                var complexColor: s.l1_2? = null
                // Any failure loading the resource is swallowed and falls through to the zero
                // result, as does a missing attribute.
                try {
                    complexColor = s.l1_2.b(resources, resourceId, theme)
                } catch (unused: Exception) {
                }
                if (complexColor != null) {
                    return complexColor
                }
            }
            return s.l1_2(0, null, null)
        }

        @JvmStatic
        fun hasAttribute(parser: XmlPullParser?, name: String?): Boolean {
            // Only attributes in the android namespace count. A null parser throws
            // NullPointerException.
            return parser!!.getAttributeValue("http://schemas.android.com/apk/res/android", name) != null
        }

        @JvmStatic
        fun getStringAttribute(
            typedArray: TypedArray?,
            parser: XmlResourceParser?,
            name: String?,
            resId: Int
        ): String? {
            // typedArray is dereferenced only when the attribute is present, so it may be null
            // when the attribute is absent.
            return if (!hasAttribute(parser, name)) {
                null
            } else typedArray!!.getString(resId)
        }

        /**
         * The result is never null. If getString throws partway through, the exception leaves the
         * method, and any elements already appended stay in a list the caller passed in.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun jsonArrayToStringList(arr: JSONArray?, list: ArrayList<String>?): List<String>? {
            // A non-null list is appended to in place and returned. If both arguments are null, a
            // new empty list is returned.
            var list = list
            if (list == null) {
                list = ArrayList()
            }
            if (arr == null) {
                return list
            }
            for (i in 0 until arr.length()) {
                list.add(arr.getString(i))
            }
            return list
        }

        /**
         * Booleans, doubles, ints, longs and strings map directly. Nested objects become nested
         * Bundles, and arrays become typed arrays. Unsupported values are logged and left out. A
         * null input gives null, not an empty Bundle.
         */
        @JvmStatic
        fun jsonToBundle(obj: JSONObject?): Bundle? {
            if (obj == null) {
                return null
            }
            // keys() yields each name once, so each Bundle key is written at most once, in the
            // JSONObject's own iteration order.
            val keys = obj.keys()
            val bundle = Bundle()
            while (keys.hasNext()) {
                val key = keys.next()
                val endObject = obj.opt(key)
                when (endObject) {
                    // opt returns Java null only for a missing key. An explicit JSON null comes
                    // back as JSONObject.NULL, which matches none of the typed branches and is
                    // logged by the unsupported-type branch.
                    null -> {}
                    is Boolean -> bundle.putBoolean(key, endObject as Boolean)
                    is Double -> bundle.putDouble(key, (endObject as Double?)!!)
                    is Int -> bundle.putInt(key, (endObject as Int?)!!)
                    is Long -> bundle.putLong(key, (endObject as Long?)!!)
                    is String -> bundle.putString(key, endObject as String?)
                    is JSONArray -> {
                        val arrayLength = endObject.length()
                        // An empty array is dropped without a log, so its key is absent from the
                        // Bundle.
                        if (arrayLength == 0) {
                            continue
                        }
                        var arrayValue: Any? = null
                        var i = 0
                        // The type of the whole array comes from its first non-null element, so
                        // [null, 1, "a"] is treated as numeric.
                        while (arrayValue == null && i < arrayLength) {
                            // isNull is checked before opt because opt would return
                            // JSONObject.NULL for a JSON null. That value is non-null and would
                            // end the search on a null element.
                            arrayValue = if (endObject.isNull(i)) null else endObject.opt(i)
                            i++
                        }
                        if (arrayValue != null) {
                            if (arrayValue is JSONObject) {
                                val bundles = arrayOfNulls<Bundle>(
                                    arrayLength
                                )
                                // Null or non-object elements leave a null slot, so the Bundle
                                // array keeps the JSON length.
                                for (j in 0 until arrayLength) {
                                    bundles[j] =
                                        if (endObject.isNull(j)) null else jsonToBundle(endObject.optJSONObject(j))
                                }
                                // The Bundles are stored as a Parcelable array, so a reader gets
                                // them back with getParcelableArray, with null slots kept in
                                // place.
                                bundle.putParcelableArray(key, bundles)
                            } else if (arrayValue is Number) {
                                // Every numeric array becomes a double array, so [1, 2] comes back
                                // as [1.0, 2.0]. Elements that are not numbers become NaN through
                                // optDouble.
                                val arrayValue2 = DoubleArray(endObject.length())
                                for (j in 0 until arrayLength) {
                                    arrayValue2[j] = endObject.optDouble(j)
                                }
                                bundle.putDoubleArray(key, arrayValue2)
                            } else if (arrayValue is CharSequence?) {
                                val strings = arrayOfNulls<String>(
                                    arrayLength
                                )
                                for (j in 0 until arrayLength) {
                                    // optString gives the text of non-string elements, so ["a", 2]
                                    // is stored as "a" and "2", while JSON nulls stay null through
                                    // the isNull check.
                                    strings[j] =
                                        if (endObject.isNull(j)) null else endObject.optString(j)
                                }
                                bundle.putStringArray(key, strings)
                            } else if (arrayValue is Boolean) {
                                val arrayValue3 = BooleanArray(
                                    arrayLength
                                )
                                for (j in 0 until arrayLength) {
                                    // Non-boolean elements become false through optBoolean.
                                    arrayValue3[j] = endObject.optBoolean(j)
                                }
                                bundle.putBooleanArray(key, arrayValue3)
                            } else {
                                // This branch is reached when the first non-null element is
                                // neither an object, a number, text nor a boolean, for example a
                                // nested array as in [[1, 2]]. The key is then left out of the
                                // Bundle.
                                zzcbn.zzj(
                                    String.format(
                                        "JSONArray with unsupported type %s for key:%s",
                                        arrayValue.javaClass.canonicalName,
                                        key
                                    )
                                )
                            }
                        } else {
                            // An array holding only nulls cannot be typed, so it is logged and its
                            // key is skipped.
                            zzcbn.zzj("Expected JSONArray with at least 1 non-null element for key:$key")
                        }
                    }
                    is JSONObject -> {
                        // Nested objects recurse with no depth limit, so only the thread's stack
                        // bounds how deep the input can nest.
                        bundle.putBundle(key, jsonToBundle(endObject))
                    }
                    else -> zzcbn.zzj("Unsupported type for key:$key")
                }
            }
            // A JSONObject with no keys, or with only skipped keys, still returns an empty Bundle
            // and not null.
            return bundle
        }

        /**
         * The value goes through writeJsonValue, whose zzfea branch sends its zzd JSONObject to
         * writeJsonObject, so the produced text is a single JSON object.
         */
        @JvmStatic
        fun toJsonString(value: zzfea?): String? {
            return if (value == null) {
                null
            } else try {
                // The StringWriter collects everything the JsonWriter emits. Its text is read only
                // after close() succeeds, so a partial document is never returned.
                val sink = StringWriter()
                val jsonWriter = JsonWriter(sink)
                writeJsonValue(jsonWriter, value)
                // close() throws IOException if the document is incomplete. That lands in the
                // catch, and the method returns null.
                jsonWriter.close()
                sink.toString()
            } catch (e: IOException) {
                // Errors are logged and reported only as a null result. A null input gives the
                // same null, so callers cannot tell the two cases apart.
                zzcbn.zzh("Error when writing JSON.", e)
                null
            }
        }

        /**
         * Any type not handled below is written as JSON null instead of failing.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeJsonValue(writer: JsonWriter, value: Any?) {
            // A Kotlin null writes JSON null. JSONObject.NULL is not null here, but it matches
            // none of the checks below and reaches the final nullValue, so it writes the same
            // output.
            if (value == null) {
                writer.nullValue()
                return
            }
            if (value is Number) {
                // JsonWriter rejects NaN and infinite numbers with IllegalArgumentException unless
                // it is lenient. toJsonString catches only IOException, so that exception
                // propagates.
                writer.value(value)
                return
            }
            if (value is Boolean) {
                writer.value(value)
                return
            }
            if (value is String) {
                writer.value(value)
                return
            }
            // Only the zzd field of a zzfea is written. It goes through writeJsonObject, which
            // turns unknown values such as JSON null into an IOException, whereas Map and List
            // contents here write null for unknown types.
            if (value is zzfea) {
                writeJsonObject(writer, value.zzd)
                return
            }
            if (value is Map<*, *>) {
                writer.beginObject()
                for ((key, value1) in value) {
                    // Entries with non-String keys are skipped, so a map keyed by numbers writes
                    // an empty object.
                    if (key is String) {
                        // writer.name returns the same writer, so the recursive call writes the
                        // value directly after its key.
                        writeJsonValue(writer.name(key), value1)
                    }
                }
                writer.endObject()
                return
            }
            if (value is List<*>) {
                writer.beginArray()
                // Each element recurses, so a list may mix maps, lists, zzfea values and nulls,
                // and a null element writes JSON null.
                for (item in value) {
                    writeJsonValue(writer, item)
                }
                writer.endArray()
                return
            }
            // Sets, arrays, JSONObject and JSONArray values reach this line, since neither JSON
            // type is a Map or a List. A bare JSONObject therefore writes null, while one held in
            // a zzfea is written in full.
            writer.nullValue()
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun getOrCreateJsonObject(obj: JSONObject, key: String): JSONObject {
            // A missing key, or a value that is not an object, is replaced by a new empty object,
            // overwriting what was there. The returned object is the stored one, so changes to it
            // show in obj.
            return try {
                obj.getJSONObject(key)
            } catch (unused: JSONException) {
                val jSONObject = JSONObject()
                obj.put(key, jSONObject)
                jSONObject
            }
        }

        @JvmStatic
        fun optNestedJsonObject(obj: JSONObject?, vararg keys: String): JSONObject? {
            var result = obj
            var i = 0
            // Every key except the last is walked, and the last is left for the caller to read.
            // For example, keys "a", "b", "c" return obj.a.b, or null if a step is missing. One
            // key or none returns obj itself.
            while (i < keys.size - 1) {
                // optJSONObject returns null for a missing key or a non-object value, and the safe
                // call keeps every later step null. For keys "a", "x", "c" with no "x" under "a",
                // the result is null.
                result = result?.optJSONObject(keys[i])
                i++
            }
            return result
        }

        /**
         * Keys are written in the JSONObject's iteration order. Each value maps to one JsonWriter
         * call, or to a recursive call for nested objects and arrays.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeJsonObject(writer: JsonWriter, obj: JSONObject) {
            try {
                writer.beginObject()
                val iterator = obj.keys()
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    // JSONObject.get cannot miss here, because every key comes from the object's
                    // own key iterator.
                    val endObjectValue = obj[key]
                    when (endObjectValue) {
                        is String -> {
                            writer.name(key).value(endObjectValue as String?)
                        }
                        is Number -> {
                            // Numbers go through JsonWriter.value(Number), so NaN and infinity
                            // meet the same rejection as in writeJsonValue, and that exception is
                            // not converted to IOException.
                            writer.name(key).value(endObjectValue)
                        }
                        is Boolean -> {
                            writer.name(key).value((endObjectValue as Boolean?)!!)
                        }
                        is JSONObject -> {
                            writeJsonObject(writer.name(key), endObjectValue)
                        }
                        is JSONArray -> {
                            writeJsonArray(writer.name(key), endObjectValue)
                        }
                        else -> {
                            // Values with no branch, such as JSONObject.NULL, stop the write.
                            throw JSONException("unable to write field: $endObjectValue")
                        }
                    }
                }
                writer.endObject()
            } catch (e: JSONException) {
                // JSONException is rethrown as IOException so callers handle one exception type.
                // The writer is left mid-document.
                throw IOException(e)
            }
        }

        /**
         * Works like writeJsonObject but for arrays: elements are written by index without names,
         * and nested arrays and objects recurse.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeJsonArray(writer: JsonWriter, arr: JSONArray) {
            try {
                writer.beginArray()
                var i = 0
                while (i < arr.length()) {
                    // arr.get returns JSONObject.NULL for a JSON null element, so such an element
                    // reaches the throwing branch below.
                    val value: Any? = arr.get(i)
                    when (value) {
                        is String -> {
                            writer.value(value as String?)
                        }
                        is Number -> {
                            writer.value(value)
                        }
                        is Boolean -> {
                            writer.value((value as Boolean?)!!)
                        }
                        is JSONObject -> {
                            writeJsonObject(writer, value)
                        }
                        is JSONArray -> {
                            writeJsonArray(writer, value)
                        }
                        else -> {
                            throw JSONException("unable to write field: $value")
                        }
                    }
                    i++
                }
                writer.endArray()
            } catch (e: JSONException) {
                // An IOException from a nested writeJsonObject or writeJsonArray passes through
                // untouched. Only JSONException raised at this level is wrapped, so callers see a
                // single IOException however deep the failure was.
                throw IOException(e)
            }
        }

        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun readJsonArray(reader: JsonReader): JSONArray {
            val arr = JSONArray()
            // The reader must be at the start of an array, and it is left just after the matching
            // end.
            reader.beginArray()
            while (reader.hasNext()) {
                val token = reader.peek()
                if (JsonToken.BEGIN_ARRAY == token) {
                    // Each recursive call consumes its own closing token before this loop peeks
                    // again, so nesting of any depth stays aligned.
                    arr.put(readJsonArray(reader))
                } else if (JsonToken.BEGIN_OBJECT == token) {
                    arr.put(readJsonObject(reader))
                } else if (JsonToken.BOOLEAN == token) {
                    arr.put(reader.nextBoolean())
                } else if (JsonToken.NUMBER == token) {
                    // Every number is read as a double, so 3 becomes 3.0 and integers beyond 2^53
                    // lose precision. A JSON null token throws IllegalStateException.
                    arr.put(reader.nextDouble())
                } else if (JsonToken.STRING == token) {
                    arr.put(reader.nextString())
                } else {
                    throw IllegalStateException("unexpected json token: $token")
                }
            }
            reader.endArray()
            return arr
        }

        /**
         * Uses the same reading rules as readJsonArray, storing each value under the name read
         * just before it. A repeated name keeps its last value, because put replaces the earlier
         * one.
         */
        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun readJsonObject(reader: JsonReader): JSONObject {
            val jsonObject = JSONObject()
            reader.beginObject()
            while (reader.hasNext()) {
                // nextName must come before peek, because peeking at a name position reports NAME
                // and not the type of the value.
                val name = reader.nextName()
                val token = reader.peek()
                if (JsonToken.BEGIN_ARRAY == token) {
                    jsonObject.put(name, readJsonArray(reader))
                } else if (JsonToken.BEGIN_OBJECT == token) {
                    jsonObject.put(name, readJsonObject(reader))
                } else if (JsonToken.BOOLEAN == token) {
                    jsonObject.put(name, reader.nextBoolean())
                } else if (JsonToken.NUMBER == token) {
                    // As in readJsonArray, numbers become doubles and a null value throws.
                    jsonObject.put(name, reader.nextDouble())
                } else if (JsonToken.STRING == token) {
                    jsonObject.put(name, reader.nextString())
                } else {
                    throw IllegalStateException("unexpected json token: $token")
                }
            }
            reader.endObject()
            return jsonObject
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readStringList(reader: JsonReader): ArrayList<String> {
            val list = ArrayList<String>()
            reader.beginArray()
            while (reader.hasNext()) {
                // nextString also accepts number tokens and returns their text. Any other token
                // throws.
                list.add(reader.nextString())
            }
            reader.endArray()
            // An empty JSON array gives an empty list, never null.
            return list
        }

        /**
         * Searches the end of the file for the zip end-of-central-directory record and reads
         * the two 32-bit values that follow its entry counts.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun findCentralDirectory(file: RandomAccessFile): ZipDirectoryInfo {
            // This one length value sets both the start of the scan and its lower bound, and the
            // scan moves from the end toward the start of the file.
            val length = file.length()
            // 22 is the fixed size of the zip end-of-central-directory record with an empty
            // comment, so the scan starts at the last offset where a whole record fits. A file
            // shorter than that cannot be a zip.
            var position = length - 22L
            var searchLimit = 0L
            if (position < 0L) {
                throw ZipException("File too short to be a zip file: " + file.length())
            }
            // The record may be followed by a comment of at most 65535 bytes, so 65558 = 22 +
            // 65535 bounds the search. Files smaller than that are scanned down to offset 0. For
            // example, a 1000-byte file is checked from offset 978 down to 0.
            val lowestPosition = length - 65558L
            if (lowestPosition >= 0L) {
                searchLimit = lowestPosition
            }
            // readInt is big-endian and zip fields are little-endian, so the signature constant is
            // byte-reversed once here instead of reversing every read.
            val signature = Integer.reverseBytes(101010256)
            do {
                file.seek(position)
                // Each probe seeks to position and reads four bytes. For a file longer than 65558
                // bytes the loop tries at most 65537 positions, from length - 22 down to length -
                // 65558.
                if (file.readInt() == signature) {
                    // These four skips pass the disk number, the disk holding the directory and
                    // the two entry counts, 2 bytes each, which leaves the file at the directory
                    // size.
                    file.skipBytes(2)
                    file.skipBytes(2)
                    file.skipBytes(2)
                    file.skipBytes(2)
                    // Only size and offset are filled in on the returned object.
                    val directory = ZipDirectoryInfo(2)
                    // Both fields are unsigned 32-bit little-endian values. The mask keeps large
                    // values positive, so a stored 0xFFFFFFFF reads as 4294967295 and not -1.
                    directory.size = Integer.reverseBytes(file.readInt()).toLong() and 0xffffffffL
                    // In the record the offset field comes right after the size field, so these
                    // two reads must stay in this order.
                    directory.offset = Integer.reverseBytes(file.readInt()).toLong() and 0xffffffffL
                    return directory
                }
                // Moving back one byte at a time means the match nearest the end of the file is
                // the one returned.
                position -= 1L
            } while (position >= searchLimit)
            // Reached when no position from length - 22 down to the search limit holds the
            // signature bytes.
            throw ZipException("End Of Central Directory signature not found")
        }

        /**
         * Returns PERMISSION_GRANTED (0); PERMISSION_DENIED (-1) when the permission is not held
         * or no package is found for the uid; or -2 when the permission is held but its app op is
         * not allowed.
         */
        @JvmStatic
        fun checkOpPermission(context: Context, permission: String): Int {
            // myPid and myUid describe this process, so the grant check below concerns the app
            // itself and not a binder caller.
            val myPid = Process.myPid()
            val myUid: Int = Process.myUid()
            var pkg: String? = context.packageName
            // Only PERMISSION_DENIED returns early. Any other result from checkPermission goes on
            // to the app-op check.
            if (context.checkPermission(permission, myPid, myUid) == PackageManager.PERMISSION_DENIED) {
                return PackageManager.PERMISSION_DENIED
            }
            // When a1.m_2.d returns null, only the grant checked above decides the result.
            val op: String? = a1.m_2.d(permission)
            if (op != null) {
                // With no package name, the first package for this uid is used. A uid with no
                // packages counts as denied.
                if (pkg == null) {
                    val packages: Array<String?>? =
                        context.packageManager
                            .getPackagesForUid(myUid)
                    pkg = if (packages != null && packages.isNotEmpty()) {
                        packages[0]
                    } else {
                        return PackageManager.PERMISSION_DENIED
                    }
                }
                val mode =
                    if (Process.myUid() == myUid && l1.b_2.a(context.packageName, pkg)) {
                        // On API 29 and up the op is checked for the calling uid first, and only
                        // if that is allowed, again for this process's uid. Both must be
                        // MODE_ALLOWED.
                        if (Build.VERSION.SDK_INT >= 29) {
                            val appOps = a1.n_2.c(context)
                            var mode =
                                a1.n_2.a(appOps, op, Binder.getCallingUid(), pkg)
                            if (mode == AppOpsManager.MODE_ALLOWED) {
                                mode = a1.n_2.a(appOps, op, myUid, a1.n_2.b(context))
                            }
                            mode
                        } else {
                            a1.m_2.c(
                                a1.m_2.a(
                                    context,
                                    AppOpsManager::class.java
                                ),
                                op,
                                pkg
                            )
                        }
                    } else {
                        a1.m_2.c(
                            a1.m_2.a(
                                context,
                                AppOpsManager::class.java
                            ),
                            op,
                            pkg
                        )
                    }
                // Every mode other than MODE_ALLOWED, including MODE_IGNORED and MODE_DEFAULT,
                // counts as not allowed.
                if (mode != AppOpsManager.MODE_ALLOWED) {
                    // Permission granted but the app op is not allowed.
                    return -2
                }
            }
            // Reached when the permission is granted and either no app op was found for it or the
            // op mode is MODE_ALLOWED.
            return PackageManager.PERMISSION_GRANTED
        }

        /**
         * Creates a scope from the given context, adding a new job if the context has none.
         */
        @JvmStatic
        fun newScope(context: ee.j_2): ze.e_2 {
            val job = context.i(v_2.F)
            return if (job == null) {
                ze.e_2(context.C(x0_2(null)))
            } else ze.e_2(context)
        }

        /**
         * Runs the block on the receiver and completes the coroutine with its result,
         * returning the suspended marker if the result is not ready yet.
         */
        @JvmStatic
        @Throws(Throwable::class)
        fun invokeSuspendSafely(
            context: t_2,
            receiver: t_2,
            block: le.p_2,
        ): Any? {
            // An exception from the block is wrapped as ue.p_2 rather than thrown, so it reaches
            // context.H like any other result.
            val trialRun: Any? = try {
                block.e(receiver, context)
            } catch (e: Throwable) {
                ue.p_2(e, false)
            }
            // The comparison is by identity, so only the exact COROUTINE_SUSPENDED object returns
            // early, and context.H is not called in that case.
            if (trialRun === fe.a_2.COROUTINE_SUSPENDED) return fe.a_2.COROUTINE_SUSPENDED

            // context.H runs only when the block finished without suspending, so it is called at
            // most once per call to this method.
            val doneOperation = context.H(trialRun)
            // y_2.o from H is treated as still suspended. A ue.p_2 result rethrows its a, and
            // anything else is unwrapped with y_2.q.
            return if (doneOperation !== y_2.o) {
                if (doneOperation is ue.p_2) {
                    throw doneOperation.a
                } else {
                    y_2.q(doneOperation)
                }
            } else fe.a_2.COROUTINE_SUSPENDED
        }

        /**
         * Sets the text that should appear on hover for a given [view].
         *
         * On API 26 and up this goes through [y3]; on older versions it uses [a4_2].
         *
         * @param view the View whose tooltip should be set
         * @param tooltipText the view's new tooltip text
         */
        @JvmStatic
        fun setTooltipText(view: View, tooltipText: CharSequence?) {
            // Only the API level chooses the branch. On API 26 and up, none of the view listeners
            // below are touched here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                y3.a(view, tooltipText)
            } else {
                // === compares identity, so only this exact view instance matches a4_2.O. An equal
                // but different view is left as it is.
                val pending = a4_2.O
                if (pending != null && pending.E === view) {
                    a4_2.b(null)
                }
                // TextUtils.isEmpty treats null and zero-length text alike, so both take the
                // clearing branch.
                if (TextUtils.isEmpty(tooltipText)) {
                    val active = a4_2.P
                    if (active != null && active.E === view
                    ) {
                        active.a()
                    }
                    // Clearing the text removes the view's long-click and hover listeners
                    // outright, including any set elsewhere.
                    view.setOnLongClickListener(null)
                    view.isLongClickable = false
                    view.setOnHoverListener(null)
                } else {
                    // The new a4_2 instance is not kept here.
                    a4_2(view, tooltipText)
                }
            }
        }

        /**
         * Returns one crop rect per use case, in that use case's own pixel coordinates, and all of
         * them cover the same region of the sensor.
         */
        @JvmStatic
        fun computeViewportCropRects(
            sensorRect: Rect,
            mirroredX: Boolean,
            aspectRatio: Rational?,
            sensorRotationDegrees: Int,
            viewportScaleType: Int,
            layoutDirection: Int,
            useCaseSizeMap: HashMap<y1_2, Size>
        ): HashMap<y1_2, Rect> {
            // The sensor rect must have positive width and height.
            y_2.a(
                "Cannot compute viewport crop rects zero sized sensor rect.",
                sensorRect.width() > 0 && sensorRect.height() > 0
            )
            // This RectF copy is the destination for every use case's fit, so all use cases are
            // measured in the same sensor frame.
            val sensorRectF = RectF(sensorRect)

            // Map each UseCase size onto the sensor rect and keep the area covered by all of them.
            val useCaseToSensorTransformations: HashMap<y1_2, Matrix> =
                HashMap()
            // This rect starts as the whole sensor and only shrinks. With an empty map it stays
            // the full sensor and the returned map is empty.
            var fullCoverageSensorRect = RectF(sensorRect)
            // HashMap order does not matter here, because intersecting rects gives the same result
            // in any order.
            for ((key, value) in useCaseSizeMap) {
                val sensorToUseCaseTransformation = Matrix()
                val useCaseRect = RectF(
                    /*left=*/0f,
                    /*top=*/0f,
                    /*right=*/value.width.toFloat(),
                    /*bottom=*/value.height.toFloat()
                )
                // The source is the use-case rect, so this matrix maps use-case coordinates into
                // sensor coordinates, centred and letterboxed. For example, on a 4000x3000 sensor
                // a 1920x1080 use case scales by about 2.083 to 4000x2250, with its top at 375.
                sensorToUseCaseTransformation.setRectToRect(
                    /*source=*/
                    useCaseRect,
                    /*dest=*/
                    sensorRectF,
                    Matrix.ScaleToFit.CENTER
                )
                // The matrix is stored per key and inverted in the last loop to map the final crop
                // back into that use case.
                useCaseToSensorTransformations[key] = sensorToUseCaseTransformation
                val fittedUseCaseInSensor = RectF()
                sensorToUseCaseTransformation.mapRect(
                    /*dst=*/
                    fittedUseCaseInSensor, /*src=*/
                    useCaseRect
                )
                // Only the area every use case can show is kept. Continuing the example, a 640x480
                // use case fills the whole sensor, so the result is (0, 375, 4000, 2625).
                // RectF.intersect leaves the rect unchanged when there is no overlap.
                fullCoverageSensorRect.intersect(fittedUseCaseInSensor)
            }

            // Fit the rotated aspect ratio into the full coverage rect; scale type 3 keeps it as is.
            val rotatedAspectRatio = y_2.m(sensorRotationDegrees, aspectRatio)
            // With scale type 3 the coverage rect is used as the crop directly, so layout
            // direction, mirroredX and rotation do not change the result. y_2.m is still called
            // above.
            if (viewportScaleType != 3) {
                val sensortoCropRectTransform = Matrix()
                // The ratio's numerator and denominator become the width and height of a rect at
                // the origin. For example, 4/3 gives a 4x3 rect that setRectToRect scales up.
                val aspectRatioRect = RectF(
                    0f, 0f, rotatedAspectRatio.numerator.toFloat(),
                    rotatedAspectRatio.denominator.toFloat()
                )
                // Values 0, 1 and 2 place the ratio at START, CENTER or END inside the coverage
                // rect. Any other value except 3 throws.
                val scaleToFit: Matrix.ScaleToFit
                when (viewportScaleType) {
                    0 -> scaleToFit = Matrix.ScaleToFit.START
                    1 -> scaleToFit = Matrix.ScaleToFit.CENTER
                    2 -> scaleToFit = Matrix.ScaleToFit.END
                    else -> throw IllegalStateException(
                        "Unexpected scale type: $viewportScaleType"
                    )
                }
                // Continuing the example, a 4:3 ratio in coverage (0, 375, 4000, 2625) scales by
                // min(1000, 750) = 750 to 3000x2250. START places it at x 0..3000, CENTER at
                // 500..3500 and END at 1000..4000.
                sensortoCropRectTransform.setRectToRect(
                    /*src=*/
                    aspectRatioRect,
                    /*dst=*/
                    fullCoverageSensorRect,
                    scaleToFit
                )
                val dst = RectF()
                sensortoCropRectTransform.mapRect(dst, aspectRatioRect)

                // 1 is View.LAYOUT_DIRECTION_RTL. An RTL layout and mirroredX cancel each other
                // through xor, so both together behave like neither.
                val mirrored = (layoutDirection == 1) xor mirroredX
                // The rotation and mirroring combination decides which reflections of dst about
                // the coverage rect's center apply. Only 0, 90, 180 and 270 degrees are accepted.
                if ((sensorRotationDegrees == 0 && !mirrored) || (sensorRotationDegrees == 90 && mirrored)) {
                    // The placed rect is used as it is, so a START placement stays at the left and
                    // top of the coverage rect.
                    fullCoverageSensorRect = dst
                } else if ((sensorRotationDegrees == 0 && mirrored) || (sensorRotationDegrees == 270 && !mirrored)) {
                    // Mirror the rect horizontally.
                    val doubleCenterX = fullCoverageSensorRect.centerX() + fullCoverageSensorRect.centerX()
                    // For example, coverage x 0..4000 gives doubleCenterX 4000, so a START-placed
                    // dst of 0..2000 becomes 2000..4000. A CENTER-placed rect is unchanged by any
                    // reflection.
                    fullCoverageSensorRect = RectF(
                        doubleCenterX - dst.right,
                        dst.top,
                        doubleCenterX - dst.left,
                        dst.bottom
                    )
                } else if ((sensorRotationDegrees == 90 && !mirrored) || (sensorRotationDegrees == 180 && mirrored)) {
                    // Mirror the rect vertically.
                    val doubleCenterY = fullCoverageSensorRect.centerY() + fullCoverageSensorRect.centerY()
                    // For example, coverage y 375..2625 gives doubleCenterY 3000, so a 4:1 ratio
                    // placed at START (4000x1000, y 375..1375) moves to y 1625..2625.
                    fullCoverageSensorRect = RectF(
                        dst.left,
                        doubleCenterY - dst.bottom,
                        dst.right,
                        doubleCenterY - dst.top
                    )
                } else if ((sensorRotationDegrees == 180 && !mirrored) || (sensorRotationDegrees == 270 && mirrored)) {
                    // Mirror the rect vertically, then horizontally.
                    val doubleCenterY = fullCoverageSensorRect.centerY() + fullCoverageSensorRect.centerY()
                    val mirroredRect = RectF(
                        dst.left,
                        doubleCenterY - dst.bottom,
                        dst.right,
                        doubleCenterY - dst.top
                    )
                    // fullCoverageSensorRect is not reassigned until after this line, so both
                    // reflections use the same center of the coverage rect.
                    val doubleCenterX = fullCoverageSensorRect.centerX() + fullCoverageSensorRect.centerX()
                    fullCoverageSensorRect = RectF(
                        doubleCenterX - mirroredRect.right,
                        mirroredRect.top,
                        doubleCenterX - mirroredRect.left,
                        mirroredRect.bottom
                    )
                } else {
                    throw IllegalArgumentException(
                        "Invalid argument: mirrored " + mirrored +
                                " rotation " + sensorRotationDegrees
                    )
                }
            }

            // Calculate each UseCase rectangle by applying the inverse sensor -> UseCase transform to
            // the fullCoverageSensorRect.
            val result: HashMap<y1_2, Rect> = HashMap()
            // This RectF and Matrix are reused for every key, and each invert and mapRect
            // overwrites them fully. Only the Rect created per key is stored.
            val useCaseRectF = RectF()
            val useCaseToSensorTransformation = Matrix()
            for ((key, value) in useCaseToSensorTransformations) {
                // The inverse maps the shared sensor crop back into each use case's own pixels.
                // Continuing the example, (0, 375, 4000, 2625) becomes (0, 0, 1920, 1080) for the
                // 1920x1080 case and (0, 60, 640, 420) for 640x480.
                value.invert(useCaseToSensorTransformation)

                useCaseToSensorTransformation.mapRect(
                    /*dst=*/
                    useCaseRectF, /*src=*/
                    fullCoverageSensorRect
                )
                val useCaseRect = Rect()
                // Each edge is rounded to the nearest integer, so a crop can differ by one pixel
                // from the exact value.
                useCaseRectF.round(useCaseRect)
                result[key] = useCaseRect
            }
            // The result has exactly one entry per key of useCaseSizeMap, each a new Rect. An
            // empty size map gives an empty result.
            return result
        }
    }

    /**
     * No body is given for these three, so a concrete subclass must supply them. Each takes an
     * ee.e_2 as its last argument and returns Any?.
     */
    abstract fun process(continuation: ee.e_2): Any?
    abstract fun handleInput(pack: Uri, input: InputEvent, continuation: ee.e_2): Any?
    abstract fun handleUri(pack: Uri, continuation: ee.e_2): Any?
}
