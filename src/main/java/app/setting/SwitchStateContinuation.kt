/*
 * Makes the ad view clickable if present, then sets the switch from premiumStatusCheck run under
 * g0_2.a.
 */
package app.setting

import com.lorlavik.qrcode.base.setting.Setting
import kotlinx.coroutines.withContext
import ue.g0_2

suspend fun Setting.switchStateContinuation() {
    adView?.isClickable = true
    toolsBarSwitch.isChecked = withContext(g0_2.a) { premiumStatusCheck() }
}
