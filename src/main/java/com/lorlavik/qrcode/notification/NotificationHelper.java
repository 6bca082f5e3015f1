/*
 * Holds a public IABService field and declares no methods of its own.
 */
package com.lorlavik.qrcode.notification;

import com.dalmelin.iab.api.IABService;

public class NotificationHelper {

  public IABService iabService;
}
