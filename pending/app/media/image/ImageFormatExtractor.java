/*
 * Recognizes a still-image container by its leading bytes and hands all real extraction to a
 * SingleImageExtractor tagged with the matching image MIME type. The int given to the constructor
 * picks the format once: it fixes both the MIME type passed to the delegate and which branch sniff
 * checks. sniff only peeks at the input, using a four-byte scratch reader owned by this instance,
 * while init, seek and read pass straight through to the delegate.
 */
package app.media.image;

import extractor.ContainerExtractor;
import extractor.ExtractorSink;
import extractor.HttpClient;
import extractor.PacketWriter;
import extractor.SingleImageExtractor;

import androidx.media3.datasource.AssetDataSource.AssetDataSourceException;
import androidx.media3.datasource.ContentDataSource.ContentDataSourceException;
import androidx.media3.datasource.FileDataSource.FileDataSourceException;
import androidx.media3.datasource.HttpDataSource.HttpDataSourceException;
import androidx.media3.datasource.RawResourceDataSource.RawResourceDataSourceException;
import androidx.media3.datasource.UdpDataSource.UdpDataSourceException;

import java.io.EOFException;

import parsing.ByteReader;

public final class ImageFormatExtractor implements ContainerExtractor {
   public final int type;
   public final ByteReader buffer;
   /**
    * Built in the constructor with -1 for both numeric arguments plus the MIME type; init, seek
    * and read all go to it.
    */
   public final SingleImageExtractor delegate;

   // type 1: HEIF, type 2: WebP, anything else: AVIF
   public ImageFormatExtractor(int type) {
      this.type = type;
      // Type 0 falls through to AVIF here, matching sniff's case 0, and type 2 gets WebP, which
      // sniff handles under default.
      if (type != 1) {
         if (type != 2) {
            this.buffer = new ByteReader(4);
            this.delegate = new SingleImageExtractor(-1, -1, "image/avif");
            return;
         }
         this.buffer = new ByteReader(4);
         this.delegate = new SingleImageExtractor(-1, -1, "image/webp");
         return;
      }
      this.buffer = new ByteReader(4);
      this.delegate = new SingleImageExtractor(-1, -1, "image/heif");
   }

   /**
    * Nothing to free here; the scratch reader and the delegate live as long as this object.
    */
   @Override
   public void release() {
   }

   @Override
   public void seek(long position, long timeUs) {
       this.delegate.seek(position, timeUs);
   }

   @Override
   public boolean sniff(PacketWriter input) {
      boolean result = false;
      ByteReader scratch = this.buffer;
      switch (this.type) {
         case 0:
            // Skips the four-byte box size field so the next peek lands on the box type.
            input.advancePeekPosition(4);
            scratch.reset(4);
            input.peekFully(scratch.data, 0, 4);
            // "ftyp" box followed by the "avif" brand
            if (scratch.readUnsignedInt() == 1718909296) {
               // Rewinds the scratch reader before refilling it with the next four peeked bytes,
               // the major brand; any other brand leaves result false.
               scratch.reset(4);
               input.peekFully(scratch.data, 0, 4);
               if (scratch.readUnsignedInt() == 1635150182) {
                  result = true;
               }
            }
            break;
         case 1:
            input.advancePeekPosition(4);
            scratch.reset(4);
            input.peekFully(scratch.data, 0, 4);
            // "ftyp" box followed by the "heic" brand
            if (scratch.readUnsignedInt() == 1718909296) {
               scratch.reset(4);
               input.peekFully(scratch.data, 0, 4);
               if (scratch.readUnsignedInt() == 1751476579) {
                  result = true;
               }
            }
            break;
         default:
            scratch.reset(4);
            input.peekFully(scratch.data, 0, 4);
            // "RIFF" header with the "WEBP" form type
            if (scratch.readUnsignedInt() == 1380533830L) {
               // Skips the four-byte RIFF size field to reach the form type.
               input.advancePeekPosition(4);
               scratch.reset(4);
               input.peekFully(scratch.data, 0, 4);
               result = scratch.readUnsignedInt() == 1464156752L;
            }
            break;
      }

      return result;
   }

   @Override
   public void init(ExtractorSink output) {
       this.delegate.init(output);
   }

   @Override
   public int read(PacketWriter input, HttpClient client) throws AssetDataSourceException,
           ContentDataSourceException, FileDataSourceException, HttpDataSourceException,
           RawResourceDataSourceException, UdpDataSourceException, EOFException {
       return this.delegate.read(input, client);
   }
}
