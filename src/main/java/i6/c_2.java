// Forwards to androidx.activity.result.contract.ActivityResultContracts.GetMultipleContents (the URIs of a picker result: its clip data, else its data).
package i6;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContracts;

import java.util.List;

public final class c_2 {
    private c_2() {
    }

    public static List<Uri> f(Intent intent) {
        return ActivityResultContracts.GetMultipleContents.Companion.getClipDataUris$activity_release(intent);
    }
}
