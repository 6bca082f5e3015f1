package com.dalmelin.iab.app

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.dalmelin.iab.api.IABService
import locator.ServiceLocator

class `SubscriptionActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        run {
            serializationService = ServiceLocator.get(
                SerializationService::class.java
            ) as SerializationService?
        }
        // Throws ClassCastException if the target is not a SubscriptionActivity.
        val mAlert = `object` as SubscriptionActivity
        // Null when no IABService is registered. The activity then skips every service call.
        mAlert.iabService = ServiceLocator.get(IABService::class.java) as IABService?
    }

    private var serializationService: SerializationService? = null
}
