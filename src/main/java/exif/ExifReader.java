// Forwards to androidx.exifinterface.media.ExifInterface (getAttributeInt with the default first; readLatLong -> getLatLong).
package exif;

import androidx.exifinterface.media.ExifInterface;
import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;

public final class ExifReader {
    private final ExifInterface exif;

    public ExifReader(File file) throws IOException {
        this.exif = new ExifInterface(file);
    }

    public ExifReader(InputStream inputStream) throws IOException {
        this.exif = new ExifInterface(inputStream);
    }

    public ExifReader(FileDescriptor fileDescriptor) throws IOException {
        this.exif = new ExifInterface(fileDescriptor);
    }

    public int getAttributeInt(int defaultValue, String tag) {
        return exif.getAttributeInt(tag, defaultValue);
    }

    public double[] readLatLong() {
        return exif.getLatLong();
    }
}
