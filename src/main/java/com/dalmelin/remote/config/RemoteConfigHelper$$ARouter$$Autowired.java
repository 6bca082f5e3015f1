package com.dalmelin.remote.config;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.dalmelin.session.api.SessionService;

import locator.ServiceLocator;

public class RemoteConfigHelper$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    RemoteConfigHelper substitute = (RemoteConfigHelper)target;
    substitute.sessionService = (SessionService)ServiceLocator.get(SessionService.class);
  }
}
