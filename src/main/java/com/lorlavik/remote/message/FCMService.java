package com.lorlavik.remote.message;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Every Firebase messaging callback is empty, so tokens, messages and deletions are all ignored.
 */
public final class FCMService extends FirebaseMessagingService {
   @Override
   public final void onNewToken(String s) {
   }

   @Override
   public final void onMessageReceived(RemoteMessage remoteMessage) {
   }

   @Override
   public final void onDeletedMessages() {
   }
}
