package app.barcodeinfo.listeners

import android.view.View
import com.lorlavik.barcode.info.BarcodeInfoActivity
import launcher.CoroutineLauncher
import model.BarcodeInfo
import threading.CoroutineDispatchers

suspend fun loadBarcodeInfoCoroutine(context: BarcodeInfoActivity, writer: BarcodeInfo) {
    // The record insert runs inside runOn with the IO dispatcher. The views below are only touched
    // after it returns the id.
    val dbId = CoroutineLauncher.runOn(CoroutineDispatchers.IO) {
        insertRecordCoroutine(context, writer)
    }

    // If barcodeInfo is null the id is dropped, but the views are still shown.
    context.barcodeInfo?.id = dbId

    context.markedStarImage.visibility = View.VISIBLE
    context.mNoteEditImageView.visibility = View.VISIBLE
}
