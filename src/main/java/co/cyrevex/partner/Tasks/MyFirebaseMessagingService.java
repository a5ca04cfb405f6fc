/*
 * Turns incoming Firebase data messages into system notifications, with behaviour chosen by the
 * payload's "type" value. Job and order-status messages show a notification and then call
 * HomeActivity.startJob. Document approval or rejection only shows a notification. Cancel, dropoff
 * and return messages show a notification and also send a local broadcast carrying the order id,
 * message and type. Every notification uses one high-importance channel and the same notification
 * id.
 */
package co.cyrevex.partner.Tasks;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.cyrevex.partner.HomeActivity;
import co.cyrevex.partner.R;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.Prefs;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    Prefs prefs;
    /**
     * The forward reference works because the channel name is a compile-time constant, so this
     * field gets its text rather than null.
     */
    private String notificationTitle = CHANNEL_NAME;
    private static final String CHANNEL_NAME="BBM Partner";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        prefs = new Prefs(getBaseContext());

        Map<String, String> data = remoteMessage.getData();

        String messageId = remoteMessage.getMessageId();
        String messageType = remoteMessage.getMessageType();
        RemoteMessage.Notification n = remoteMessage.getNotification();
        // Data-only messages carry no notification payload
        if (n != null) {
            String notificationBody = n.getBody();
            n.getTitle();
        }
        String remoteCollapsekey = remoteMessage.getCollapseKey();
        String remoteFrom = remoteMessage.getFrom();
        String remoteTo = remoteMessage.getTo();
        String remoteTtl = remoteMessage.getTtl() + "";
        Long remoteSentTime = remoteMessage.getSentTime();
        JSONObject json;
        String notificationType = "";
        json = new JSONObject(data);
        try {
            // A payload without "type" leaves notificationType empty, which matches no case, so
            // the message is ignored.
            notificationType = json.getString("type");
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (notificationType){
            case "new_job":
                try {
                    // The title falls back to the channel name when the payload has none. A
                    // missing "message" throws and is caught, which skips both the notification
                    // and startJob.
                    sendNotification("" + (json.has("title") ? json.getString("title") : notificationTitle), json.getString("message"));

                    HomeActivity.startJob();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "order_status":
                try {
                    sendNotification("" + (json.has("title") ? json.getString("title") : notificationTitle), json.getString("message"));

                    // Handled the same way as new_job, so order-status updates also trigger
                    // startJob.
                    HomeActivity.startJob();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "order_cancel":
                // Cancel, dropoff and return pushes share one path, which broadcasts instead of
                // calling startJob.
                generateOrderStatusPush(json);
                break;

            case "doc_approved":
                try {
                    sendNotification("" + (json.has("title") ? json.getString("title") : notificationTitle), json.getString("message"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "doc_rejected":
                try {
                    sendNotification("" + (json.has("title") ? json.getString("title") : notificationTitle), json.getString("message"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "dropoff_order":
                generateOrderStatusPush(json);
                break;

            case "return_order":
                generateOrderStatusPush(json);
                break;
        }
    }

    /**
     * Title, message and type are read before notifying, and order_id after. So a payload lacking
     * order_id still shows the notification but sends no broadcast, while one lacking message
     * shows nothing.
     */
    private void generateOrderStatusPush(JSONObject json){
        String message;
        try {
            String title = "" + (json.has("title") ? json.getString("title") : notificationTitle);
            message = json.getString("message");
            String type= json.getString("type");
            sendNotification("" + title, message);

            String order_id = json.getString("order_id");
            // A local broadcast stays inside this app; receivers tell the three push kinds apart
            // by the "type" extra.
            Intent orderCancelBroadcast = new Intent("co.cyrevex.partner.ordercancel.broadcast");
            orderCancelBroadcast.putExtra(Constants.EXTRA_ORDER_ID, order_id);
            orderCancelBroadcast.putExtra(Constants.EXTRA_PUSH_MSG, message);
            orderCancelBroadcast.putExtra("type", type);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(orderCancelBroadcast);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendNotification(String title, String messageBody) {
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The channel id must match the one created below, or on Android 8 and later nothing is
        // shown. Color.parseColor throws if the colour resource is not a valid colour string, and
        // the caller's catch then drops the notification.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "my_channel_01")

                .setSmallIcon(R.mipmap.ic_launcher_ds_partner)
                .setContentTitle("" + title)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(messageBody))
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setColor(Color.parseColor(getBaseContext().getString(R.string.notification_color)));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_ds_partner);
        else
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_ds_partner);

        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(),
                R.mipmap.ic_launcher_ds_partner));

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Creating a channel that already exists with this id does nothing, so repeating it for
        // every notification is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("my_channel_01",CHANNEL_NAME ,
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        // A fixed id of 0 makes each new notification replace any earlier one from this service
        // that is still showing.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
