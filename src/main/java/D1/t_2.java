// Forwards to androidx.core.app.NotificationCompat.Builder: fields e (content title), f (content text), g (content
// intent), t (category), v (color) and A.icon (small icon) are applied by b() = build(); c = limitCharSequenceLength.
package D1;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

public class t_2 extends NotificationCompat.Builder {
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    public String t;
    public int v;
    public final Notification A;

    public t_2(Context context, String channelId) {
        super(context, channelId);
        this.A = new Notification();
    }

    public static CharSequence c(CharSequence text) {
        return limitCharSequenceLength(text);
    }

    public Notification b() {
        setContentTitle(e);
        setContentText(f);
        setContentIntent(g);
        setCategory(t);
        setColor(v);
        setSmallIcon(A.icon);
        return build();
    }
}
