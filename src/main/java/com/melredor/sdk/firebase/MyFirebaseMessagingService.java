/*
 * Handles Firebase Cloud Messaging events: refreshed tokens go to SolnoMexSDK, and incoming
 * messages are logged and, when they carry a notification payload, shown as a system notification.
 * That notification opens the activity class of the context held by MLSDK, falls back to string
 * resources for a missing title or channel id, and plays the default notification sound. Data-only
 * messages are logged but not shown.
 */
package com.melredor.sdk.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.solnomex.u8sdk.manlingsdk.util.LogUtil;
import com.solnomex.u8sdk.manlingsdk.util.ResourceHelper;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.SolnoMexSDK;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            sendNotification(remoteMessage);
        }

    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);

        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(String token) {
        SolnoMexSDK.getInstance().reportNewFcmToken(token);
    }

    /**
     * Any exception inside, including failed resource lookups, is caught and printed, so it does
     * not escape the messaging service.
     */
    public void sendNotification(RemoteMessage remoteMessage ) {

        if (remoteMessage == null)
            return;

        try {

            String messageBody = remoteMessage.getNotification().getBody();
            String messageTitle = remoteMessage.getNotification().getTitle();
            if (messageTitle == null || messageTitle.length() == 0)
                messageTitle = getString(ResourceHelper.getIdentifier(this, "R.string.fcm_message"));

            // Without an SDK context there is no class to open, so the notification is skipped
            // entirely.
            if(MLSDK.getInstance().getContext() == null){
                Log.d("MANLINGLOG_V1.0", "sendNotification getContext() null");
                return;
            }

            Intent intent = null;

            // Targets the class of the object MLSDK holds as its context; FLAG_ACTIVITY_CLEAR_TOP
            // closes activities above an existing instance of it rather than stacking a new one.
            intent = new Intent(this, MLSDK.getInstance().getContext().getClass());


            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent pendingIntent = null;
            // API 23 and above get an immutable PendingIntent; older versions use FLAG_ONE_SHOT,
            // so the intent can be sent only once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                pendingIntent = PendingIntent.getActivity(this, 0,
                        intent, PendingIntent.FLAG_IMMUTABLE);
            else{
                pendingIntent = PendingIntent.getActivity(this, 0,
                        intent, PendingIntent.FLAG_ONE_SHOT);
            }

            String channelId = remoteMessage.getNotification().getChannelId();
            // A message without a channel id falls back to the default channel id string resource.
            if (channelId == null || channelId.length() == 0)
                channelId = getString(ResourceHelper.getIdentifier(this, "R.string.default_notification_channel_id"));
            LogUtil.d("推送color:" + remoteMessage.getNotification().getColor());

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, channelId)
                            .setSmallIcon(ResourceHelper.getIdentifier(this, "R.drawable.ic_stat_ic_notification"))
                            .setContentTitle(messageTitle)
                            .setContentText(messageBody)
                            .setAutoCancel(true)
                            .setSound(defaultSoundUri)
                            .setContentIntent(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // The channel takes the message title as its user-visible name.
                NotificationChannel channel = new NotificationChannel(channelId,
                        messageTitle,
                        NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);

            }

            // The fixed id 0 makes each new notification replace the previous one instead of
            // adding another.
            notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
