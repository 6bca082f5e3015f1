/*
 * Fills a Delegate's dbService and mSettingService by looking each service interface up through
 * ARouter navigation. Delegate's init reaches this class through ARouter's inject, and the cast
 * means inject must be given only a Delegate.
 */
package com.lorlavik.qrcode.scan

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.lorlavik.qrcode.base.setting.SettingService
import com.lorlavik.qrcode.sql.api.DBService

class `Delegate$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val activity = target as Delegate
        activity.dbService = ARouter.getInstance().navigation(DBService::class.java)
        activity.mSettingService = ARouter.getInstance().navigation(SettingService::class.java)
    }
}
