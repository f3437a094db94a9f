/*
 * Persists small string values as app-private files named by their key. Reads happen
 * synchronously, and writes run on a fresh thread through StorageWriter. getBoolean and setBoolean
 * convert to and from "true"/"false" text.
 */
package at.sybetra.davdroid.backup;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class LockUtils
{
    private static LockUtils instance = null;

    /**
     * The instance is created lazily on the first call; the static helpers do not need it.
     */
    public static LockUtils instance()
    {
        if (instance == null)
            instance = new LockUtils();
        return instance;
    }

    protected LockUtils () {
        super();
    }

    public static void writeToStorage(Context context, String key, String value)
    {
        // Each write gets its own thread and this method returns at once, so a read right after it
        // may still see the old contents.
        Thread t = new Thread(new StorageWriter(context, key, value));
        t.start();
    }

    /**
     * Returns true if value is set to true, false otherwise which includes no entry.
     */
    public static boolean getBoolean(Context context, String key) {
        // An absent file gives an empty string, which Boolean.valueOf treats as false, as it does
        // any text other than "true" in any case.
        String value = readFromStorage(context, key);
        if (value != null)
            return Boolean.valueOf(value);
        else
            return false;
    }

    public static void setBoolean(Context context, String key, boolean value) {
        writeToStorage(context, key, String.valueOf(value));
    }

    public static String readFromStorage(Context context, String key)
    {
        StringBuffer sb = new StringBuffer();
        String line = null;
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(
                    new InputStreamReader(context.openFileInput(key)));
            // Lines are joined without separators, so two stored lines "a" and "b" read back as
            // "ab".
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
        }
        catch (FileNotFoundException e) {
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                }
                catch (IOException e) {
                }
            }
        }
        return sb.toString();
    }
}
