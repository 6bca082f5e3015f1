/*
 * Fills a FlashLightActivity's adService and iabService by looking each interface up through
 * ARouter navigation; ARouter's inject call in FlashLightActivity.onCreate reaches this class, so
 * both fields are set before onResume reads adService.
 */
package com.lorlavik.flashlight

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.dalmelin.ad.manager.api.AdService
import com.dalmelin.iab.api.IABService

class `FlashLightActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val activity = target as FlashLightActivity
        activity.adService = ARouter.getInstance().navigation(AdService::class.java)
        activity.iabService = ARouter.getInstance().navigation(IABService::class.java)
    }
}
