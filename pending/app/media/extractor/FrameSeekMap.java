package app.media.extractor;

import O2.u_2;

import Y7.t_2;

import com.google.android.exoplayer2.upstream.AssetDataSource$AssetDataSourceException;
import com.google.android.exoplayer2.upstream.ContentDataSource$ContentDataSourceException;
import com.google.android.exoplayer2.upstream.FileDataSource$FileDataSourceException;
import com.google.android.exoplayer2.upstream.HttpDataSource$HttpDataSourceException;
import com.google.android.exoplayer2.upstream.RawResourceDataSource$RawResourceDataSourceException;
import com.google.android.exoplayer2.upstream.UdpDataSource$UdpDataSourceException;

import java.io.EOFException;
import java.io.InterruptedIOException;

import p7.d_2;
import p7.e_2;
import p7.m_2;
import p7.q_2;

/**
 * Finds seek targets by peeking through the input for frame headers that start with a sync word.
 */
public final class FrameSeekMap implements e_2 {

  public final q_2 extractor;
  public final int syncWord;
  public final u_2 scratch;

  /** Creates a new instance with the given {@code extractor} and {@code syncWord}. */
  public FrameSeekMap(q_2 extractor, int syncWord) {
    this.extractor = extractor;
    this.syncWord = syncWord;
    scratch = new u_2();
  }

  @Override
  public final d_2 a(m_2 input, long availableLength) throws AssetDataSource$AssetDataSourceException, ContentDataSource$ContentDataSourceException, FileDataSource$FileDataSourceException, HttpDataSource$HttpDataSourceException, RawResourceDataSource$RawResourceDataSourceException, UdpDataSource$UdpDataSourceException, EOFException, InterruptedIOException {
    long positionBefore = input.m();
    long inputPosition = scanForSyncWord(input);
    long inputPositionBefore = input.c();

    // The step is never below 6, so an extractor.c of 0 still gives 6.
    input.d(Math.max(6, extractor.c));

    long inputPositionAfter = scanForSyncWord(input);
    long inputPositionAfterSecondSyncPos = input.c();

    long endPosition = inputPositionAfter;
    long endInputPosition = inputPositionAfterSecondSyncPos;
    // The outcome depends on where the two scan results fall against availableLength. A scan that
    // reached the end returns extractor.j, and that value is compared as well. The first value,
    // -9223372036854775807, equals Long.MIN_VALUE + 1.
    if (inputPosition <= availableLength && endPosition > availableLength) {
      return new d_2(-9223372036854775807L, inputPositionBefore, 0);
    } else if (endPosition <= availableLength) {
      return new d_2(endPosition, endInputPosition, -2);
    } else {
      return new d_2(inputPosition, positionBefore, -1);
    }
  }

  // Peeks forward one byte at a time until a frame header with the sync word is accepted.
  // Returns the value read into scratch, or extractor.j when the end of the input is reached.
  public final long scanForSyncWord(m_2 input) throws AssetDataSource$AssetDataSourceException, ContentDataSource$ContentDataSourceException, FileDataSource$FileDataSourceException, HttpDataSource$HttpDataSourceException, RawResourceDataSource$RawResourceDataSourceException, UdpDataSource$UdpDataSourceException, EOFException, InterruptedIOException {
    while (true) {
      // Stops 6 bytes short of the length. With a length of 100, scanning ends once the position
      // reaches 94.
      if (input.c() >= input.getLength() - 6L) {
        break;
      }

      long startPosition = input.c();
      byte[] syncBytes = new byte[2];
      input.l(syncBytes, 0, 2);
      // Big-endian from two unsigned bytes, so 0xFF then 0xF8 gives 0xFFF8. The masks stop sign
      // extension.
      int syncWord = ((syncBytes[0] & 0xFF) << 8) | (syncBytes[1] & 0xFF);
      if (syncWord == this.syncWord) {
        // Sixteen bytes: the 2 sync bytes already read plus up to 14 more.
        t_2 frame = new t_2(16);
        System.arraycopy(syncBytes, 0, frame.a, 0, 2);
        byte[] frameData = frame.a;
        int bytesPeeked = 0;
        while (bytesPeeked < 14) {
          int bytesRead = input.f(frameData, 2 + bytesPeeked, 14 - bytesPeeked);
          // A result of -1 ends the fill early, so near the end bytesPeeked can be below 14.
          if (bytesRead == -1) {
            break;
          }
          bytesPeeked += bytesRead;
        }
        frame.E(bytesPeeked);

        // Move the peek position back to the start of the candidate frame.
        input.h();
        input.d((int) (startPosition - input.m()));

        if (W7.t_2.i(frame, extractor, syncWord, scratch)) {
          break;
        }
      } else {
        input.h();
        input.d((int) (startPosition - input.m()));
      }

      // Reached only when a candidate was rejected; the next try starts one byte further on.
      input.d(1);
    }
    // Near the end the remaining length is passed to d, and extractor.j is returned in place of
    // scratch.a.
    if (input.c() >= input.getLength() - 6L) {
      input.d((int) (input.getLength() - input.c()));
      return extractor.j;
    }
    return scratch.a;
  }
}
