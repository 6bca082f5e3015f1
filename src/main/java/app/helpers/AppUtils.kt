/*
 * Shared static helpers: joining text lines, copying plain text to the clipboard with an optional
 * toast, turning a scanned barcode's content and numeric format code into a result item, and
 * supplying a main-looper handler and a main-dispatcher coroutine scope. The barcode path maps the
 * format code to a ZXing BarcodeFormat, lets ZXing's ResultParser classify the text, then picks an
 * item class by the parsed type's ordinal and attaches the parsed result only when its class
 * matches. The handler is cached in a volatile field and created under a class lock when that
 * field is empty.
 */
package app.helpers

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.core.os.HandlerCompat
import barcodeinfo.BarcodeInfo
import com.lorlavik.smart.qrcode.R
import app.barcode.StringUtils
import app.barcode.items.ContactItem
import app.barcode.items.EventItem
import app.barcode.items.FirstValueItem
import app.barcode.items.FlagItem
import app.barcode.items.GeoItem
import app.barcode.items.LocationItem
import app.barcode.items.MultiTextItem
import app.barcode.items.TextItem
import app.barcode.items.WebLinkItem
import app.barcode.items.WifiItem
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.client.result.AddressBookParsedResult
import com.google.zxing.client.result.CalendarParsedResult
import com.google.zxing.client.result.EmailAddressParsedResult
import com.google.zxing.client.result.ISBNParsedResult
import com.google.zxing.client.result.ParsedResult
import com.google.zxing.client.result.ProductParsedResult
import com.google.zxing.client.result.ResultParser
import com.google.zxing.client.result.SMSParsedResult
import com.google.zxing.client.result.TelParsedResult
import com.google.zxing.client.result.URIParsedResult
import com.google.zxing.client.result.WifiParsedResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Common app related stuff.
 */
abstract class AppUtils {
    /**
     * The companion members are exposed to Java as static methods and a static field through
     * JvmStatic and JvmField.
     */
    companion object {
        /**
         * Appends a string to another string on a new line.
         *
         * If [str] is null or empty, [append] is returned unchanged. Otherwise a new
         * line is inserted between them.
         */
        @JvmStatic
        fun appendLine(str: String?, append: String): String {
            // For example, appendLine(null, "b") and appendLine("", "b") both give "b", while
            // appendLine("a", "b") gives "a\nb"; an empty append is not checked, so
            // appendLine("a", "") gives "a\n".
            return if (str.isNullOrEmpty()) append else "$str\n$append"
        }

        /** Copies text to the clipboard and shows a toast. */
        @JvmStatic
        fun copyToClipboard(mContext: Context, copiedText: String) {
            // Delegates with the toast flag set to true.
            copyToClipboardWithToast(mContext,copiedText, true)
        }
        /** Copies text to the clipboard and shows a toast if bShowToast is true. */
        @JvmStatic
        fun copyToClipboardWithToast(mContext: Context, copiedText: String, bShowToast: Boolean) {
            val clipboard: ClipboardManager = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

            // "Label" is the clip's description; only copiedText becomes the clip's content.
            val clip = ClipData.newPlainText("Label", copiedText)

            // Replaces whatever primary clip was there before.
            clipboard.setPrimaryClip(clip)
            if (bShowToast) {
                // The toast uses the application context rather than the passed context.
                Toast.makeText(mContext.applicationContext, R.string.br, Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * Parses the scanned text into a result item matching its barcode format.
         */
        @JvmStatic
        fun createBarcodeReader(barcodeInfo: BarcodeInfo): StringUtils {
            val result = barcodeInfo.content
            // Code 8 has no case, so it falls to QR_CODE, as does any value outside 0 to 12.
            val bf = when (barcodeInfo.format) {
                0 -> BarcodeFormat.CODE_128
                1 -> BarcodeFormat.CODE_39
                2 -> BarcodeFormat.CODE_93
                3 -> BarcodeFormat.CODABAR
                4 -> BarcodeFormat.DATA_MATRIX
                5 -> BarcodeFormat.EAN_13
                6 -> BarcodeFormat.EAN_8
                7 -> BarcodeFormat.ITF
                9 -> BarcodeFormat.UPC_A
                10 -> BarcodeFormat.UPC_E
                11 -> BarcodeFormat.PDF_417
                12 -> BarcodeFormat.AZTEC
                else -> BarcodeFormat.QR_CODE
            }

            // The Result carries no raw bytes and no result points, so only the text and the
            // format reach the parser.
            val bf1 = Result(result, null, null, bf)

            // The first parser that accepts the result wins, else it is plain text.
            val parsed: ParsedResult = ResultParser.parseResult(bf1)

            val item: StringUtils
            // Each item wraps the raw scanned text, not bf1.text. info is set only when the
            // parser result has the class that item expects.
            when (parsed.type.ordinal) {
                0 -> {
                    // Every branch passes the same second constructor argument, 2.
                    val contactItem = ContactItem(result, 2)
                    item = contactItem
                    // When the parsed result has another class, info keeps whatever value the item
                    // starts with.
                    if (parsed is AddressBookParsedResult) {
                        contactItem.info = parsed
                    }
                }
                1 -> {
                    val multiTextItem = MultiTextItem(result, 2)
                    item = multiTextItem
                    if (parsed is EmailAddressParsedResult) {
                        multiTextItem.info = parsed
                    }
                }
                2 -> {
                    val eventItem = EventItem(result, 2)
                    item = eventItem
                    if (parsed is ProductParsedResult) {
                        eventItem.info = parsed
                    }
                }
                3 -> {
                    val webLinkItem = WebLinkItem(result, 2)
                    item = webLinkItem
                    if (parsed is URIParsedResult) {
                        webLinkItem.info = parsed
                    }
                }
                6 -> {
                    val geoItem = GeoItem(result, 2)
                    item = geoItem
                    if (parsed is TelParsedResult) {
                        geoItem.info = parsed
                    }
                }
                7 -> {
                    val firstValueItem = FirstValueItem(result, 2)
                    item = firstValueItem
                    if (parsed is SMSParsedResult) {
                        firstValueItem.info = parsed
                    }
                }
                8 -> {
                    val flagItem = FlagItem(result, 2)
                    item = flagItem
                    if (parsed is CalendarParsedResult) {
                        flagItem.info = parsed
                    }
                }
                9 -> {
                    val wifiItem = WifiItem(result, 2)
                    item = wifiItem
                    if (parsed is WifiParsedResult) {
                        wifiItem.info = parsed
                    }
                }
                10 -> {
                    val locationItem = LocationItem(result, 2)
                    item = locationItem
                    if (parsed is ISBNParsedResult) {
                        locationItem.info = parsed
                    }
                }
                else -> {
                    // Ordinals with no case here, such as 4, 5 and anything above 10, become plain
                    // text showing parsed.displayResult.
                    val textItem = TextItem(result, 2)
                    item = textItem
                    // displayResult is the parser's formatted view, which can differ from the raw
                    // scanned text held by the item.
                    textItem.text = parsed.displayResult
                }
            }
            // Never null: Kotlin's definite-assignment rules for the val force every branch to set
            // item exactly once.
            return item
        }

        /**
         * Returns the shared main-looper handler, creating it on first need with double-checked
         * locking.
         */
        @JvmStatic
        fun getMainHandler(): Handler? {
            // Fast path with no lock; the volatile field makes a handler stored by another thread
            // visible here.
            if (mainHandler != null) {
                return mainHandler
            }
            synchronized(
                AppUtils::class.java
            ) {
                // Checked again inside the lock so two threads that both passed the first check
                // create only one handler.
                if (mainHandler == null) {
                    // createAsync posts asynchronous messages, which are not held back by
                    // synchronization barriers in the main looper's queue.
                    mainHandler = HandlerCompat.createAsync(Looper.getMainLooper())
                }
            }
            return mainHandler
        }

        /**
         * As a public static field it can be written directly, and such writes skip the lock in
         * getMainHandler.
         */
        @JvmField
        @Volatile
        var mainHandler: Handler? = null

        /**
         * Creates a scope with a new supervisor job on the main dispatcher.
         */
        @JvmStatic
        fun newDefaultScope(): CoroutineScope {
            // With a supervisor job, a failing child does not cancel the scope or its siblings,
            // while cancelling this job cancels every child.
            val d1_ : CompletableJob = SupervisorJob()
            // Touches the dispatchers holder before the main dispatcher is used.
            val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
            // Coroutines launched in the scope run on the main thread unless they switch
            // dispatcher.
            val context = d1_ + Dispatchers.Main
            // Each call returns a separate scope with its own job, which the caller must cancel to
            // stop its coroutines.
            return CoroutineScope(context)
        }

    }

}
