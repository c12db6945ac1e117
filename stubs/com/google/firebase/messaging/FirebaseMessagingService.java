// Stand-in for Firebase Messaging's FirebaseMessagingService: the service push messages arrive
// at. No messages arrive in this build; the service only runs its lifecycle.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }
}
