package app.barcodeinfo.listeners

import android.view.View
import com.lorlavik.barcode.info.BarcodeInfoActivity
import barcodeinfo.BarcodeInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadBarcodeInfoCoroutine(context: BarcodeInfoActivity, writer: BarcodeInfo) {
    // The record insert runs inside withContext with the IO dispatcher. The views below are only
    // touched after it returns the id.
    @Suppress("UNCHECKED_CAST")
    val dbId = withContext(Dispatchers.IO,
        InsertRecordCoroutine(context, writer, null) as suspend CoroutineScope.() -> Long
    )

    // If barcodeInfo is null the id is dropped, but the views are still shown.
    context.mBarcodeInfo?.id = dbId

    context.markedStarImage.visibility = View.VISIBLE
    context.mNoteEditImageView.visibility = View.VISIBLE
}
