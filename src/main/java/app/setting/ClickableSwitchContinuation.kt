package app.setting

import android.view.View
import com.lorlavik.qrcode.base.setting.Setting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun View.clickableSwitchContinuation(setting: Setting) {
    isClickable = true
    // The toggle check runs on Dispatchers.IO. The switch is set back on the caller's context.
    setting.toolsBarSwitch.isChecked = withContext(Dispatchers.IO) { PremiumStatusCheck(setting, null).invokeSuspend(Unit) as Boolean }
}
