package app.setting

import android.view.View
import com.lorlavik.qrcode.base.setting.Setting
import kotlinx.coroutines.withContext
import ue.g0_2

suspend fun View.clickableSwitchContinuation(setting: Setting) {
    isClickable = true
    // The premium check runs on g0_2.a. The switch is set back on the caller's context.
    setting.toolsBarSwitch.isChecked = withContext(g0_2.a) { setting.premiumStatusCheck() }
}
