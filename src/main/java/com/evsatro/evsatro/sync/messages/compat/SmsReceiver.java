/*
 * Stores incoming SMS in the system inbox. onReceive forwards to handleIntent, which pulls the
 * message parts from the intent and reads the error code extra. insertUnlessClass0 drops class 0
 * messages. insertMessage builds column values from the first part, joins the bodies of every
 * part, fills the thread id from the sender address, and inserts the row through the inbox content
 * provider.
 */
package com.evsatro.evsatro.sync.messages.compat;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.evsatro.evsatro.sync.messages.ThreadIdResolver;

import java.util.GregorianCalendar;

/**
 * Stores incoming SMS messages in the inbox.
 */
public class SmsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        handleIntent(context, intent);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void handleIntent(Context context, Intent intent) {
        // A long SMS arrives as several parts, and their array order is the body order.
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        String format = intent.getStringExtra("format");
        // The error code is 0 when the extra is absent.
        int errorCode = intent.getIntExtra("errorCode", 0);
        insertUnlessClass0(context, messages, errorCode, format);
    }

    private Uri insertUnlessClass0(Context context, SmsMessage[] messages, int errorCode,
                                   String format) {
        // Only the first part decides the class, so the array needs at least one element.
        SmsMessage.MessageClass messageClass = messages[0].getMessageClass();
        // Class 0 messages are not stored
        if (messageClass == SmsMessage.MessageClass.CLASS_0) {
            // A null result means nothing was stored; handleIntent ignores the return value either
            // way.
            return null;
        }
        return insertMessage(context, messages, errorCode);
    }

    public static String normalizeText(String text) {
        // Null becomes an empty body, and form feeds become newlines, so "a\fb" is stored as
        // "a\nb".
        if (text == null) return "";
        return text.replace('\f', '\n');
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private Uri insertMessage(Context context, SmsMessage[] messages, int errorCode) {

        // Build the message values
        SmsMessage sms = messages[0];
        // Address, dates and flags come from the first part only.
        ContentValues values = toContentValues(sms);
        values.put(Telephony.Sms.ERROR_CODE, errorCode);
        int len = messages.length;
        if (len == 1) {
            values.put(Telephony.Sms.BODY, normalizeText(sms.getDisplayMessageBody()));
        } else {
            StringBuilder body = new StringBuilder();
            // Parts with bodies "Hel", null and "lo" join into "Hello".
            for (int i = 0; i < len; i++) {
                SmsMessage msg = messages[i];
                // Skip parts without a body
                if (msg.getDisplayMessageBody() != null) body.append(msg.getDisplayMessageBody());
            }
            values.put(Telephony.Sms.BODY, normalizeText(body.toString()));
        }

        // Fill in the thread id when it is missing
        Long threadId = values.getAsLong(Telephony.Sms.THREAD_ID);
        String address = values.getAsString(Telephony.Sms.ADDRESS);
        if ((threadId == null || threadId == 0) && address != null) {
            ThreadIdResolver threadIdResolver = new ThreadIdResolver();
            values.put(Telephony.Sms.THREAD_ID, threadIdResolver.resolveThreadId(context, address));
        }

        // Call ContentProvider to insert the SMS to Inbox thread
        ContentResolver resolver = context.getContentResolver();
        // Returns the URI of the new row, or null if the provider does not insert it.
        Uri uri = resolver.insert(Telephony.Sms.Inbox.CONTENT_URI, values);
        return uri;
    }

    private ContentValues toContentValues(SmsMessage message) {
        ContentValues values = new ContentValues();
        values.put(Telephony.Sms.ADDRESS, message.getDisplayOriginatingAddress());

        /**
         * Use the current time for the timestamp, unless the system clock
         * is earlier than a fixed date.
         */
        GregorianCalendar buildDate = new GregorianCalendar(2011, 8, 18); // 18 Sep 2011
        GregorianCalendar nowDate = new GregorianCalendar();
        long now = System.currentTimeMillis();
        nowDate.setTimeInMillis(now);

        // If the device clock reads earlier than the fixed build date, it is taken as unset and
        // the service-centre timestamp from the message is used instead.
        if (nowDate.before(buildDate)) {
            // The system clock looks unset, so use the timestamp from the message instead.
            now = message.getTimestampMillis();
        }

        Long timestamp = new Long(now);
        values.put(Telephony.Sms.DATE, timestamp);
        // DATE holds the arrival time on the device and DATE_SENT holds the timestamp carried by
        // the message.
        values.put(Telephony.Sms.DATE_SENT, Long.valueOf(message.getTimestampMillis()));
        values.put(Telephony.Sms.PROTOCOL, message.getProtocolIdentifier());
        // READ and SEEN are 0, so the message shows as new and unread.
        values.put(Telephony.Sms.READ, 0);
        values.put(Telephony.Sms.SEEN, 0);
        // A subject column is written only when the pseudo subject is non-empty.
        if (message.getPseudoSubject().length() > 0) {
            values.put(Telephony.Sms.SUBJECT, message.getPseudoSubject());
        }
        // The boolean is stored as the integer 1 or 0.
        values.put(Telephony.Sms.REPLY_PATH_PRESENT, message.isReplyPathPresent() ? 1 : 0);
        values.put(Telephony.Sms.SERVICE_CENTER, message.getServiceCenterAddress());
        return values;
    }

}
