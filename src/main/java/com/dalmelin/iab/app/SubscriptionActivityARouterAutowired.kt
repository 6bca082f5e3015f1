/*
 * ARouter injector for SubscriptionActivity. inject first looks up SerializationService into a
 * private field, then casts the target to SubscriptionActivity and sets its iabService from the
 * IABService provider, which may be null.
 */
package com.dalmelin.iab.app

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.dalmelin.iab.api.IABService
import com.alibaba.android.arouter.launcher.ARouter

class `SubscriptionActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        run {
            serializationService = ARouter.getInstance().navigation(
                SerializationService::class.java
            ) as SerializationService?
        }
        val mAlert = `object` as SubscriptionActivity
        mAlert.iabService = ARouter.getInstance().navigation(IABService::class.java) as IABService?
    }

    private var serializationService: SerializationService? = null
}
