/*
 * Fills RemoteConfigHelper's @Autowired sessionService by asking ARouter for the SessionService
 * provider; it runs when ARouter's inject is called on the helper.
 */
package com.dalmelin.remote.config;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.dalmelin.session.api.SessionService;

import com.alibaba.android.arouter.launcher.ARouter;

public class RemoteConfigHelper$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    RemoteConfigHelper substitute = (RemoteConfigHelper)target;
    substitute.sessionService = (SessionService)ARouter.getInstance().navigation(SessionService.class);
  }
}
