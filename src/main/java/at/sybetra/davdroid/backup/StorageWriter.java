/*
 * Writes one value to the app-private file named by key, off the caller's thread, replacing any
 * earlier content.
 */
package at.sybetra.davdroid.backup;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class StorageWriter implements Runnable
{
    final Context context;
    final String key;
    final String value;

    StorageWriter(Context context, String key, String value)
    {
        this.context = context;
        this.key = key;
        this.value = value;
    }

    public void run()
    {
        try {
            // MODE_PRIVATE truncates an existing file, so each write stores only the new value.
            // getBytes uses the default charset, the same one LockUtils reads with.
            FileOutputStream fos = context.openFileOutput(key,
                    Context.MODE_PRIVATE);
            try {
                fos.write(value.getBytes());
            } finally {
                fos.close();
            }
        } catch (FileNotFoundException e) {
            // Fall back to writing the file directly by its path
            String filename = context.getFilesDir().getAbsolutePath() + File.separator + key;
            File file = new File(filename);

            try {
                FileOutputStream fallbackStream = new FileOutputStream(file);
                try {
                    fallbackStream.write(value.getBytes());
                } finally {
                    fallbackStream.close();
                }
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
