/*
 * Keeps three untyped slots (source, buffer and position) whose meaning is set by the type tag, so
 * one class serves several unrelated roles. These roles include a parsed HTTP or ICY status line
 * (19), a gradient shader or color state list read from XML (2), a stack trace trimmer (17), and
 * time-keyed SparseArray timelines that pass replaced or dropped values to a consumer (5, 14).
 * Others are a two-byte sync-code frame scanner for seeking (6), a growable byte buffer with
 * encoding sniffing (9), and listener lists that post load events to each listener's Handler (4,
 * 13). The constructor picks the role, and each method casts the slots to the types that role
 * uses.
 */
package app.tasks;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Protocol;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import async.Callback;
import dispatch.ErrorRunnable;
import extractor.InputReader;
import extractor.ProbeState;
import extractor.SampleTable;
import extractor.SeekMap;
import extractor.SeekPoint;
import mediasource.EventRunnable;
import mediasource.ListenerHolder;
import mediasource.LoadEventInfo;
import mediasource.MediaLoadData;
import mediasource.MediaSourceEventListener;
import playback.EventListener;
import playback.EventRunnable2;
import player.source.LoadInfo;
import player.source.SessionHolder;
import app.dispatch4.PendingRunnable;
import requests.Request;
import requests.RequestHolder;
import app.dispatch4.RequestManager;
import trace.StackFilter;

public final class ColorHolder implements SeekMap, Callback, StackFilter {
	// The meaning of the other fields depends on this type tag.
	public int type;
	/**
	 * Object slot: a listener list, ColorStateList, consumer, ProbeState, Limiter, pool, status
	 * message or cached charset name, depending on type.
	 */
	public Object source;
	/**
	 * Second object slot: a Shader, SparseArray, byte array, SampleTable, Request, filter array or
	 * Protocol, depending on type.
	 */
	public Object buffer;
	/**
	 * Integer slot: a byte count, status code, current color, sync code, length threshold, or
	 * cursor index where -1 means no cursor yet.
	 */
	public int position;

	/**
	 * The second argument is never read. Type 8 gets the parallel-array layout below, and any
	 * other value gets a fresh listener list.
	 */
	public ColorHolder(int type, int ignored) {
		this.type = type;
		if (type != 8) {
			// every type other than 8 and 13 becomes a listener list of type 4
			this.source = new CopyOnWriteArrayList();
			this.position = 0;
			this.buffer = null;
			this.type = type != 13 ? 4 : 13;
			return;
		}
		// Type 8 keeps two parallel 20-entry arrays. The timestamps start at Long.MIN_VALUE
		// instead of zero, while the float array stays zeroed.
		long[] timestamps = new long[20];
		this.buffer = timestamps;
		this.source = new float[20];
		this.position = 0;
		Arrays.fill(timestamps, Long.MIN_VALUE);
	}

	/**
	 * Accepts "HTTP/1.x CCC[ message]" where x is 0 or 1, or "ICY CCC[ message]", which is treated
	 * as HTTP/1.0. Any other shape throws ProtocolException. For "HTTP/1.1 404 Not Found", the
	 * digit at index 7 is 1, the code starts at index 9 and parses to 404, and the message is "Not
	 * Found".
	 */
	public static ColorHolder parseStatusLine(String statusLine) throws ProtocolException {
		Protocol protocol;
		int pos;
		if (statusLine.startsWith("HTTP/1.")) {
			if (statusLine.length() < 9 || statusLine.charAt(8) != ' ') {
				throw new ProtocolException("Unexpected status line: " + statusLine);
			}
			// Subtracting '0' turns the character after "HTTP/1." into its digit value. Any
			// character other than '0' or '1' gives a value that the checks below reject.
			int httpMinorVersion = statusLine.charAt(7) - '0';
			pos = 9;
			if (httpMinorVersion == 0) {
				protocol = Protocol.HTTP_1_0;
			} else if (httpMinorVersion == 1) {
				protocol = Protocol.HTTP_1_1;
			} else {
				throw new ProtocolException("Unexpected status line: " + statusLine);
			}
		} else if (statusLine.startsWith("ICY ")) {
			protocol = Protocol.HTTP_1_0;
			pos = 4;
		} else {
			throw new ProtocolException("Unexpected status line: " + statusLine);
		}

		// Three code characters must follow pos, so "ICY 20" fails here before parsing.
		if (statusLine.length() < pos + 3) {
			throw new ProtocolException("Unexpected status line: " + statusLine);
		}

		int code;
		try {
			code = Integer.parseInt(statusLine.substring(pos, pos + 3));
		} catch (NumberFormatException e) {
			throw new ProtocolException("Unexpected status line: " + statusLine);
		}

		String message = "";
		// The message is optional. If anything follows the code it must start with a single space,
		// so "200OK" throws, while "200" alone yields an empty message.
		if (statusLine.length() > pos + 3) {
			if (statusLine.charAt(pos + 3) != ' ') {
				throw new ProtocolException("Unexpected status line: " + statusLine);
			}
			message = statusLine.substring(pos + 4);
		}

		// Type 19 layout: buffer holds the Protocol, position the code and source the message,
		// which toString joins back together.
		return new ColorHolder(protocol, code, message, 19);
	}

	/**
	 * Reads the root element of an XML color resource. A gradient root becomes a Shader in buffer,
	 * and a selector root becomes a ColorStateList in source with its default color in position.
	 * Both results use type 2, and any other root tag throws. The finally block closes the parser
	 * on every path, including the exception paths.
	 */
	public static ColorHolder parseGradient(Resources res, int resId, Resources.Theme theme) throws IOException, XmlPullParserException {
		XmlResourceParser parser = res.getXml(resId);
		try {
		AttributeSet attrs = Xml.asAttributeSet(parser);
		int type;
		// Skips the document start, text and comments until the first element or the end of the
		// document.
		while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {}

		if (type != XmlPullParser.START_TAG) {
			throw new XmlPullParserException("No start tag found");
		}

		String name = parser.getName();
		switch (name) {
			case "gradient":
			String tagName = parser.getName();
			if (!tagName.equals("gradient")) {
				throw new XmlPullParserException(parser.getPositionDescription() + ": invalid gradient color tag " + tagName);
			}
			// The TypedArray resolves values, including theme references. Its indexes follow the
			// GRADIENT styleable order, and it must be recycled once read.
			TypedArray a = resutil.CursorUtil.obtainAttributes(res, theme, attrs, styleable.GradientAttributes.GRADIENT);
			float startX = 0, startY = 0, endX = 0, endY = 0;
			float centerX = 0, centerY = 0;
			float gradientRadius = 0;
			int centerColor = 0;
			int type2 = GradientDrawable.LINEAR_GRADIENT;
			int tileMode = Shader.TileMode.CLAMP.ordinal();
			int startColor = 0;
			boolean hasCenterColor = false;
			int endColor = 0;

			// Each attribute is read only when the raw parser reports it as present, so an absent
			// attribute keeps the default set above; for example, a missing startX stays 0.
			startX = !resutil.CursorUtil.hasAttribute(parser, "startX") ? startX : a.getFloat(8, startX);

			startY = !resutil.CursorUtil.hasAttribute(parser, "startY") ? startY : a.getFloat(9, startY);

			endX = !resutil.CursorUtil.hasAttribute(parser, "endX") ? endX : a.getFloat(10, endX);

			endY = !resutil.CursorUtil.hasAttribute(parser, "endY") ? endY : a.getFloat(11, endY);

			centerX = !resutil.CursorUtil.hasAttribute(parser, "centerX") ? centerX : a.getFloat(3, centerX);

			centerY = !resutil.CursorUtil.hasAttribute(parser, "centerY") ? centerY : a.getFloat(4, centerY);

			type2 = !resutil.CursorUtil.hasAttribute(parser, "type") ? type2 : a.getInt(2, type2);

			startColor = !resutil.CursorUtil.hasAttribute(parser, "startColor") ? startColor : a.getColor(0, startColor);

			// Recorded separately so that a three-color gradient is built whenever centerColor is
			// written, even when its value is 0.
			hasCenterColor = resutil.CursorUtil.hasAttribute(parser, "centerColor");

			centerColor = !resutil.CursorUtil.hasAttribute(parser, "centerColor") ? centerColor : a.getColor(7, centerColor);

			endColor = !resutil.CursorUtil.hasAttribute(parser, "endColor") ? endColor : a.getColor(1, endColor);

			tileMode = !resutil.CursorUtil.hasAttribute(parser, "tileMode") ? tileMode : a.getInt(6, tileMode);

			gradientRadius = !resutil.CursorUtil.hasAttribute(parser, "gradientRadius") ? gradientRadius : a.getFloat(5, gradientRadius);

			a.recycle();

			// Scans the children of the gradient element. The loop ends at the END_TAG that closes
			// it, because that tag's depth is one below innerDepth.
			int innerDepth = parser.getDepth() + 1;
			ArrayList<Float> stopsList = new ArrayList<Float>(20);
			ArrayList<Integer> colorsList = new ArrayList<Integer>(20);
			int type3;
			while ((type3 = parser.next()) != XmlPullParser.END_DOCUMENT) {
				int depth = parser.getDepth();
				if (depth < innerDepth && type3 == XmlPullParser.END_TAG) {
					break;
				}
				// Only item elements at the child depth count, and each must carry both a color
				// and an offset. They are collected in document order, so items at offsets 0 and 1
				// give a two-stop gradient.
				if (type3 == XmlPullParser.START_TAG && depth <= innerDepth && parser.getName().equals("item")) {
					TypedArray itemAttrs = resutil.CursorUtil.obtainAttributes(res, theme, attrs,
							styleable.GradientAttributes.GRADIENT_ITEM);
					boolean hasColor = itemAttrs.hasValue(0);
					boolean hasOffset = itemAttrs.hasValue(1);
					if (!hasColor || !hasOffset) {
						throw new XmlPullParserException(parser.getPositionDescription()
								+ ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
					}
					int color = itemAttrs.getColor(0, 0);
					float offset = itemAttrs.getFloat(1, 0);
					itemAttrs.recycle();
					colorsList.add(Integer.valueOf(color));
					stopsList.add(Float.valueOf(offset));
				}
			}

			// Explicit items take precedence over the start, center and end attributes. Without
			// items, a middle stop is added only when centerColor was present.
			app.camera2.Downsampler colorStops = null;
			if (colorsList.size() > 0) {
				colorStops = new app.camera2.Downsampler(colorsList, stopsList);
			} else if (hasCenterColor) {
				colorStops = new app.camera2.Downsampler(startColor, centerColor, endColor);
			} else {
				colorStops = new app.camera2.Downsampler(startColor, endColor);
			}

			// 1 = repeat, 2 = mirror, anything else = clamp
			Shader.TileMode shaderTileMode = tileMode != 1
					? tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR
					: Shader.TileMode.REPEAT;
			Shader shader = null;
			// Any type value other than radial or sweep, including an unknown one, produces a
			// linear gradient.
			switch (type2) {
				case GradientDrawable.RADIAL_GRADIENT:
				// A missing gradientRadius leaves 0, so a radial gradient without a positive
				// radius fails here.
				if (gradientRadius <= 0) {
					throw new XmlPullParserException(
							"<gradient> tag requires 'gradientRadius' "
									+ "attribute with radial type");
				}
				shader =
				new RadialGradient(
						centerX,
						centerY,
						gradientRadius,
						(int[]) colorStops.colors,
						(float[]) colorStops.offsets,
						shaderTileMode);
				break;
				// SweepGradient takes no tile mode, so tileMode has no effect for this type.
				case GradientDrawable.SWEEP_GRADIENT:
				shader =
				new SweepGradient(
						centerX, centerY,
						(int[]) colorStops.colors,
						(float[]) colorStops.offsets);
				break;
				default:
				shader =
				new LinearGradient(
						startX, startY, endX, endY,
						(int[]) colorStops.colors,
						(float[]) colorStops.offsets, shaderTileMode);
				break;
			}
			// A shader holder has no ColorStateList in source, so hasStatefulColor is false and
			// updateColorForState never changes its color.
			return new ColorHolder(shader, null, 0, 2);
			case "selector":
			final ColorStateList colorStateList = colors.ColorStateListParser.inflate(res, parser, attrs, theme);
			// The default color seeds position. updateColorForState later compares state colors
			// against this value.
			return new ColorHolder(null, colorStateList, colorStateList.getDefaultColor(), 2);
			default:
			throw new XmlPullParserException(parser.getPositionDescription() + ": unsupported complex color tag " + name);
		}
		} finally {
			parser.close();
		}
	}

	/**
	 * Acts only for a stateful selector. It looks up the color for stateSet, falling back to the
	 * default color. It returns true and stores the new color only when it differs from the cached
	 * color in position, so the caller redraws just on a real change.
	 */
	public final boolean updateColorForState(int[] stateSet) {
		if (hasStatefulColor()) {
			ColorStateList colorStateList = (ColorStateList) this.source;
			final int newColor = colorStateList.getColorForState(stateSet, colorStateList.getDefaultColor());
			if (newColor != this.position) {
				this.position = newColor;
				return true;
			}
		}
		return false;
	}

	@Override
	public final void onError(Throwable t) {
	}

	@Override
	public final void onSuccess(Object value) {
		List list = (List) value;
		RequestManager manager = ((RequestHolder) this.source).manager;
		Handler handler = manager.handler;
		Request request = (Request) this.buffer;
		int requestedWidth = this.position;
		requests.ResponseTask _critPathTask = new requests.ResponseTask(this, requestedWidth, list, request, 1);
		mediautil.HandlerUtil.postOrRun(handler, new PendingRunnable(manager, request, _critPathTask));
	}

	@Override
	public final SeekPoint seekFrame(InputReader input, long timeUs) {
		long inputPosition = input.getPosition();
		long frameOne = findFrame(input);
		long frameOneEnd = input.getPeekPosition();
		// A successful findFrame leaves the peek position on the found frame's first byte. Moving
		// at least six bytes past it stops the second search from matching the same header again.
		input.advancePeekPosition(Math.max(6,
				((SampleTable) this.buffer).minFrameSize));
		long frameTwo = findFrame(input);
		long frameTwoEnd = input.getPeekPosition();
		if (frameOne <= timeUs && frameTwo > timeUs) {
			return new SeekPoint(-9223372036854775807L, frameOneEnd, 0);
		} else if (frameTwo <= timeUs) {
			return new SeekPoint(frameTwo, frameTwoEnd, -2);
		} else {
			return new SeekPoint(frameOne, inputPosition, -1);
		}
	}

	@Override
	public final StackTraceElement[] filterStackTrace(StackTraceElement[] prevStack) {
		if (prevStack.length <= this.position) {
			return prevStack;
		}
		StackFilter[] stackTraceFilters = (StackFilter[]) this.buffer;
		int length = stackTraceFilters.length;
		StackTraceElement[] res = prevStack;
		for (int i = 0; i < length; i++) {
			StackFilter filter = stackTraceFilters[i];
			if (res.length <= this.position) {
				break;
			}
			res = filter.filterStackTrace(prevStack);
		}
		if (res.length > this.position) {
			return ((common.Limiter) this.source).filterStackTrace(res);
		} else {
			return res;
		}
	}

	/**
	 * Appends value at time to the SparseArray, whose keys stay ascending; a time earlier than the
	 * last key fails checkArgument. Repeating the last key first hands the old value to the
	 * consumer, and then append replaces it. Type 5 and the other types take the same steps,
	 * differing only in which check and consumer classes they call.
	 */
	public final void put(int time, Object value) {
		switch (this.type) {
			case 5:
			// A position of -1 means the timeline was just built or cleared. The first put after
			// that requires an empty array and resets the cursor to 0.
			if (this.position == -1) {
				base.Checks.checkState(((SparseArray) this.buffer).size() == 0);
				this.position = 0;
			}
			if (((SparseArray) this.buffer).size() > 0) {
				SparseArray sparseArray = (SparseArray) this.buffer;
				int lastKey = sparseArray.keyAt(sparseArray.size() - 1);
				base.Checks.checkArgument(time >= lastKey);
				if (lastKey == time) {
					((mediautil.ValueConsumer) this.source).accept(sparseArray.valueAt(sparseArray.size() - 1));
				}
			}
			((SparseArray) this.buffer).append(time, value);
			return;
			default:
			if (this.position == -1) {
				exoutil.Checks.checkState(((SparseArray) this.buffer).size() == 0);
				this.position = 0;
			}
			if (((SparseArray) this.buffer).size() > 0) {
				SparseArray sparseArray = (SparseArray) this.buffer;
				int lastKey = sparseArray.keyAt(sparseArray.size() - 1);
				exoutil.Checks.checkArgument(time >= lastKey);
				if (lastKey == time) {
					((exoutil.ValueConsumer) this.source).accept(sparseArray.valueAt(sparseArray.size() - 1));
				}
			}
			((SparseArray) this.buffer).append(time, value);
			return;
		}
	}

	/**
	 * Hands every stored value to the consumer in ascending key order, then empties the array. It
	 * sets position to -1, so the next put or valueAt restarts the cursor at 0.
	 */
	public final void clear2() {
		switch (this.type) {
			case 5:
			for (int i = 0; i < ((SparseArray) this.buffer).size(); i++) {
				((mediautil.ValueConsumer) this.source).accept(((SparseArray) this.buffer).valueAt(i));
			}
			this.position = -1;
			((SparseArray) this.buffer).clear();
			return;
			default:
			for (int i = 0; i < ((SparseArray) this.buffer).size(); i++) {
				((exoutil.ValueConsumer) this.source).accept(((SparseArray) this.buffer).valueAt(i));
			}
			this.position = -1;
			((SparseArray) this.buffer).clear();
			return;
		}
	}

	/**
	 * Removes the head entry only while the following key is at or before time, passing each
	 * removed value to the consumer. The last entry is never removed. For keys 0, 10 and 20 with
	 * time 15, key 0 goes because 10 <= 15, leaving 10 and 20. The cursor is decremented so it
	 * keeps pointing at the same entry.
	 */
	public final void removeBefore(int time) {
		switch (this.type) {
			case 5: {
				int index = 0;
				while (index < ((SparseArray) this.buffer).size() - 1) {
					int next = index + 1;
					if (time < ((SparseArray) this.buffer).keyAt(next)) {
						break;
					}
					((mediautil.ValueConsumer) this.source).accept(((SparseArray) this.buffer).valueAt(index));
					((SparseArray) this.buffer).removeAt(index);
					if (this.position > 0) {
						this.position--;
					}
					index = next;
				}
				return;
			}
			default: {
				int index = 0;
				while (index < ((SparseArray) this.buffer).size() - 1) {
					int next = index + 1;
					if (time < ((SparseArray) this.buffer).keyAt(next)) {
						break;
					}
					((exoutil.ValueConsumer) this.source).accept(((SparseArray) this.buffer).valueAt(index));
					((SparseArray) this.buffer).removeAt(index);
					if (this.position > 0) {
						this.position--;
					}
					index = next;
				}
				return;
			}
		}
	}

	/**
	 * Listener-list role: for each registered holder, builds a task holding this dispatcher, the
	 * listener and the data, then runs or posts it on that holder's Handler. Iterating a
	 * CopyOnWriteArrayList walks a snapshot, so listeners added or removed meanwhile do not
	 * disturb the loop.
	 */
	public final void notifyLoadStarted(MediaLoadData mediaLoadData) {
		for (ListenerHolder eventListenerHolder : (CopyOnWriteArrayList<ListenerHolder>) this.source) {
			MediaSourceEventListener eventListener = eventListenerHolder.listener;
			DispatchRunnable _critPathTask = new DispatchRunnable(this, eventListener,
					mediaLoadData, 20);
			mediautil.HandlerUtil.postOrRun(eventListenerHolder.handler, _critPathTask);
		}
	}

	/**
	 * Same dispatch as above for the SessionHolder list, using the exoutil postOrRun.
	 */
	public final void notifyMediaLoadData(MediaLoadData mediaLoadData) {
		for (SessionHolder eventListenerHolder : (CopyOnWriteArrayList<SessionHolder>) this.source) {
			EventListener eventListener = eventListenerHolder.listener;
			androidx.room.x_2 _critPathTask = new androidx.room.x_2(this, eventListener, mediaLoadData, 8);
			exoutil.HandlerUtil.postOrRun(eventListenerHolder.handler, _critPathTask);
		}
	}

	/**
	 * Grows by a single doubling, which covers any request up to twice the current length. The
	 * InputStream constructor never asks for more than that, since position never exceeds the
	 * length.
	 */
	public final void ensureCapacity(int capacity) {
		if (capacity > ((byte[]) this.buffer).length) {
			byte[] oldData = (byte[]) this.buffer;
			byte[] newData = new byte[oldData.length * 2];
			this.buffer = newData;
			System.arraycopy(oldData, 0, newData, 0, oldData.length);
		}
	}

	// Scans for the next frame whose header matches the sync code and returns its sample number.
	public final long findFrame(InputReader input) {
		// Scanning stops once the peek position is within 6 bytes of the input's length.
		while (input.getPeekPosition() < input.getLength() - 6L) {
			SampleTable table = (SampleTable) this.buffer;
			int syncCode = this.position;
			ProbeState probe = (ProbeState) this.source;
			long frameStart = input.getPeekPosition();
			byte[] header = new byte[2];
			int bytesPeeked = 0;
			input.peekFully(header, 0, 2);
			// Compares the first two peeked bytes, read as a big-endian 16-bit value, with the
			// sync code in position.
			if (((header[0] & 0xff) << 8 | header[1] & 0xff) == syncCode) {
				mediautil.ByteArrayReader scratch = new mediautil.ByteArrayReader(16);
				System.arraycopy(header, 0, scratch.data, 0, 2);
				byte[] data = scratch.data;
				int peeked;
				// Peeks up to 14 more bytes after the two-byte match, for at most 16 header bytes.
				// A return of -1 at the end of input stops early.
				for (; bytesPeeked < 14; bytesPeeked += peeked) {
					peeked = input.peek(data, 2 + bytesPeeked, 14 - bytesPeeked);
					if (peeked == -1) {
						break;
					}
				}
				scratch.setLimit(bytesPeeked);
				// Rewinds the peek position to the candidate's first byte whether or not the
				// header parses. On success the caller therefore sees the peek position at the
				// frame start.
				input.resetPeekPosition();
				input.advancePeekPosition((int) (frameStart - input.getPosition()));
				if (flac.FrameReader.readFrameHeader(scratch, table, syncCode, probe)) {
					break;
				}
			} else {
				input.resetPeekPosition();
				input.advancePeekPosition((int) (frameStart - input.getPosition()));
			}
			// No valid header at this byte, so the scan moves forward by one and tries again.
			input.advancePeekPosition(1);
		}
		// Reaching the tail moves the peek position to the end and reports totalSamples from the
		// table. Otherwise the result is the sample number held in the ProbeState that was passed
		// to readFrameHeader.
		if (input.getPeekPosition() >= input.getLength() - 6L) {
			input.advancePeekPosition((int) (input.getLength() - input.getPeekPosition()));
			return ((SampleTable) this.buffer).totalSamples;
		}
		return ((ProbeState) this.source).sampleNumber;
	}

	/**
	 * Returns the value in force at index: the entry with the largest key not above index, or the
	 * first entry when index precedes every key. The array must not be empty. The cursor moves
	 * from its last place, so nearby lookups take few steps. With keys 0, 10 and 20, cursor 0 and
	 * index 15, the cursor stops at 1 because 20 > 15, giving key 10's value.
	 */
	public final Object valueAt(int index) {
		switch (this.type) {
			case 5:
			if (this.position == -1) {
				this.position = 0;
			}
			while (this.position > 0 && index < ((SparseArray) this.buffer).keyAt(this.position)) {
				this.position--;
			}
			while (this.position < ((SparseArray) this.buffer).size() - 1 && index >= ((SparseArray) this.buffer).keyAt(this.position + 1)) {
				this.position++;
			}
			return ((SparseArray) this.buffer).valueAt(this.position);
			default:
			if (this.position == -1) {
				this.position = 0;
			}
			while (this.position > 0 && index < ((SparseArray) this.buffer).keyAt(this.position)) {
				this.position--;
			}
			while (this.position < ((SparseArray) this.buffer).size() - 1 && index >= ((SparseArray) this.buffer).keyAt(this.position + 1)) {
				this.position++;
			}
			return ((SparseArray) this.buffer).valueAt(this.position);
		}
	}

	/**
	 * Type 9: guesses the encoding from the first bytes of buffer, where position is the byte
	 * count. The answer is cached in source, so later calls skip the checks. Fewer than two bytes
	 * gives UTF-8. For bytes 3C 00 3F 00, the first byte is below 0x80, the second is zero and the
	 * third is not, so the result is UTF-16LE.
	 */
	public final String detectCharset() {
		int val = this.position;
		if ((String) this.source == null) {
			if (val < 2) {
				this.source = "UTF-8";
			} else if (((byte[]) this.buffer)[0] == 0) {
				// Under four bytes, or a nonzero second byte, gives big-endian UTF-16. Two leading
				// zero bytes lead to a 32-bit choice decided by bytes 2 and 3.
				if (val < 4 || ((byte[]) this.buffer)[1] != 0) {
					this.source = "UTF-16BE";
				} else if ((((byte[]) this.buffer)[2] & 0xFF) == 0xFE && (((byte[]) this.buffer)[3] & 0xFF) == 0xFF) {
					this.source = "UTF-32BE";
				} else {
					this.source = "UTF-32";
				}
			} else if ((((byte[]) this.buffer)[0] & 0xFF) < 0x80) {
				if (((byte[]) this.buffer)[1] != 0) {
					this.source = "UTF-8";
				} else if (val >= 4 && ((byte[]) this.buffer)[2] == 0) {
					this.source = "UTF-32LE";
				} else {
					this.source = "UTF-16LE";
				}
			} else if ((((byte[]) this.buffer)[0] & 0xFF) == 0xEF) {
				this.source = "UTF-8";
			} else if ((((byte[]) this.buffer)[0] & 0xFF) == 0xFE) {
				this.source = "UTF-16";
			} else if (val >= 4 && ((byte[]) this.buffer)[2] == 0) {
				this.source = "UTF-32";
			} else {
				this.source = "UTF-16";
			}
		}
		return (String) this.source;
	}

	/**
	 * Returns the value with the largest key and requires a non-empty array.
	 */
	public final Object lastValue() {
		switch (this.type) {
			case 5: {
				SparseArray sparseArray = (SparseArray) this.buffer;
				return sparseArray.valueAt(sparseArray.size() - 1);
			}
			default: {
				SparseArray sparseArray = (SparseArray) this.buffer;
				return sparseArray.valueAt(sparseArray.size() - 1);
			}
		}
	}

	public final boolean isEmpty() {
		switch (this.type) {
			case 5:
			return ((SparseArray) this.buffer).size() == 0;
			default:
			return ((SparseArray) this.buffer).size() == 0;
		}
	}

	/**
	 * True only for a selector holder, meaning no Shader in buffer and a ColorStateList in source
	 * that reports itself as stateful.
	 */
	public final boolean hasStatefulColor() {
		return (Shader) this.buffer == null
		&& (ColorStateList) this.source != null
		&& ((ColorStateList) this.source).isStateful();
	}

	/**
	 * Posts a cancel event for each ListenerHolder on its own Handler. The trailing constant is
	 * handed to the task unchanged.
	 */
	public final void notifyLoadCanceled(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
		for (ListenerHolder eventListenerHolder : (CopyOnWriteArrayList<ListenerHolder>) this.source) {
			MediaSourceEventListener eventListener = eventListenerHolder.listener;
			EventRunnable _critPathTask = new EventRunnable(this, eventListener, loadEventInfo, mediaLoadData, 2);
			mediautil.HandlerUtil.postOrRun(eventListenerHolder.handler, _critPathTask);
		}
	}

	/**
	 * Posts a start event for each SessionHolder on its own Handler.
	 */
	public final void notifyMediaStarted(LoadInfo loadEventInfo, MediaLoadData mediaLoadData) {
		for (SessionHolder eventListenerHolder : (CopyOnWriteArrayList<SessionHolder>) this.source) {
			EventListener eventListener = eventListenerHolder.listener;
			EventRunnable2 _critPathTask = new EventRunnable2(this, eventListener, loadEventInfo, mediaLoadData, 1);
			exoutil.HandlerUtil.postOrRun(eventListenerHolder.handler, _critPathTask);
		}
	}

	@Override
	public final String toString() {
		switch (this.type) {
			case 19: {
				StringBuilder result = new StringBuilder();
				result.append((Protocol) this.buffer == Protocol.HTTP_1_0 ? "HTTP/1.0" : "HTTP/1.1")
				.append(' ')
				.append(this.position);
				if ((String) this.source != null) {
					result.append(' ').append((String) this.source);
				}
				return result.toString();
			}
			default:
			return super.toString();
		}
	}

	/**
	 * Posts a data-received event to each ListenerHolder's Handler.
	 */
	public final void notifyDataReceived(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
		for (ListenerHolder eventListenerHolder : (CopyOnWriteArrayList<ListenerHolder>) this.source) {
			MediaSourceEventListener eventListener = eventListenerHolder.listener;
			EventRunnable _critPathTask = new EventRunnable(this, eventListener, loadEventInfo, mediaLoadData, 1);
			mediautil.HandlerUtil.postOrRun(eventListenerHolder.handler, _critPathTask);
		}
	}

	/**
	 * Posts a completion event to each SessionHolder's Handler.
	 */
	public final void notifyMediaCompleted(LoadInfo loadEventInfo, MediaLoadData mediaLoadData) {
		for (SessionHolder eventListenerHolder : (CopyOnWriteArrayList<SessionHolder>) this.source) {
			EventListener eventListener = eventListenerHolder.listener;
			EventRunnable2 _critPathTask = new EventRunnable2(this, eventListener, loadEventInfo, mediaLoadData, 0);
			exoutil.HandlerUtil.postOrRun(eventListenerHolder.handler, _critPathTask);
		}
	}

	/**
	 * Posts the error, together with the wasCanceled flag, to each ListenerHolder's Handler.
	 */
	public final void notifyLoadError(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
		for (ListenerHolder eventListenerHolder : (CopyOnWriteArrayList<ListenerHolder>) this.source) {
			MediaSourceEventListener eventListener = eventListenerHolder.listener;
			ErrorRunnable _critPathTask = new ErrorRunnable(this, eventListener, loadEventInfo, mediaLoadData, error, wasCanceled, 1);
			mediautil.HandlerUtil.postOrRun(eventListenerHolder.handler, _critPathTask);
		}
	}

	/**
	 * Posts the error and wasCanceled flag to each SessionHolder's Handler.
	 */
	public final void notifyMediaCanceled(LoadInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
		for (SessionHolder eventListenerHolder : (CopyOnWriteArrayList<SessionHolder>) this.source) {
			EventListener eventListener = eventListenerHolder.listener;
			ErrorRunnable _critPathTask = new ErrorRunnable(this, eventListener, loadEventInfo, mediaLoadData, error, wasCanceled, 3);
			exoutil.HandlerUtil.postOrRun(eventListenerHolder.handler, _critPathTask);
		}
	}

	/**
	 * Posts a load-completed event to each ListenerHolder's Handler.
	 */
	public final void notifyLoadCompleted(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
		for (ListenerHolder eventListenerHolder : (CopyOnWriteArrayList<ListenerHolder>) this.source) {
			MediaSourceEventListener eventListener = eventListenerHolder.listener;
			EventRunnable _critPathTask = new EventRunnable(this, eventListener, loadEventInfo, mediaLoadData, 0);
			mediautil.HandlerUtil.postOrRun(eventListenerHolder.handler, _critPathTask);
		}
	}

	/**
	 * Posts a response event to each SessionHolder's Handler.
	 */
	public final void notifyMediaResponse(LoadInfo loadEventInfo, MediaLoadData mediaLoadData) {
		for (SessionHolder eventListenerHolder : (CopyOnWriteArrayList<SessionHolder>) this.source) {
			EventListener eventListener = eventListenerHolder.listener;
			EventRunnable2 _critPathTask = new EventRunnable2(this, eventListener, loadEventInfo, mediaLoadData, 2);
			exoutil.HandlerUtil.postOrRun(eventListenerHolder.handler, _critPathTask);
		}
	}

	/**
	 * Delegates to the (int, SampleTable) constructor with the arguments swapped, building a
	 * type-6 frame scanner.
	 */
	public ColorHolder(SampleTable mp3Seeker, int average_size) {
		this(average_size, mp3Seeker);
	}

	/**
	 * Type 15 with the entry in buffer, a count of 1 and no source.
	 */
	public ColorHolder(base.Entry entry) {
		this(entry, 1, (Serializable) null, 15);
	}

	/**
	 * Stores the given slot values as they are; the caller supplies the type tag directly.
	 */
	public ColorHolder(Object data, int count, Serializable extra, int type) {
		this.type = type;
		this.buffer = data;
		this.position = count;
		this.source = extra;
	}

	public ColorHolder(Object data, Object extra, int count, int type) {
		this.type = type;
		this.buffer = data;
		this.source = extra;
		this.position = count;
	}

	/**
	 * Listener-list form: the list goes to source, so the notify methods can iterate it.
	 */
	public ColorHolder(CopyOnWriteArrayList listeners, int count, Object data, int type) {
		this.type = type;
		this.source = listeners;
		this.position = count;
		this.buffer = data;
	}

	/**
	 * Type 16 with the text in buffer and the count in position; source is left null.
	 */
	public ColorHolder(String text, int count) {
		this.type = 16;
		this.buffer = text;
		this.position = count;
	}

	/**
	 * Type 17 stack trimmer: traces longer than 1024 elements are filtered, and the Limiter in
	 * source makes the final cut.
	 */
	public ColorHolder(StackFilter[] stackTraceFilters) {
		this.type = 17;
		this.position = 1024;
		this.buffer = stackTraceFilters;
		this.source = new common.Limiter(1024, 3);
	}

	/**
	 * Type 9 empty buffer of the given capacity. Position counts the bytes held and starts at 0.
	 */
	public ColorHolder(int capacity) {
		this.type = 9;
		this.source = null;
		this.buffer = new byte[capacity];
		this.position = 0;
	}

	public ColorHolder(channel.Provider channel) {
		this.type = 0;
		this.buffer = new Object();
		this.source = channel;
		this.position = 0;
	}

	/**
	 * Wraps data without copying it. Position equals its length, so every byte counts as content
	 * for detectCharset.
	 */
	public ColorHolder(byte[] data) {
		this.type = 9;
		this.source = null;
		this.buffer = data;
		this.position = data.length;
	}

	/**
	 * Type 5 timeline that feeds replaced and dropped values to the consumer. The -1 cursor is
	 * reset to 0 by put or valueAt.
	 */
	public ColorHolder(sample.Consumer sampleStream) {
		this.type = 5;
		this.buffer = new SparseArray<>();
		this.source = sampleStream;
		this.position = -1;
	}

	/**
	 * Type 14 timeline; it takes the default branches, which hand values to the sink in source.
	 */
	public ColorHolder(output.Sink sink) {
		this.type = 14;
		this.buffer = new SparseArray<>();
		this.source = sink;
		this.position = -1;
	}

	/**
	 * Type 6 frame scanner. Buffer is the sample table, position is the value findFrame compares
	 * against each two-byte header, and source is a fresh ProbeState shared across scans.
	 */
	public ColorHolder(int average_size, SampleTable mp3Seeker) {
		this.type = 6;
		this.buffer = mp3Seeker;
		this.position = average_size;
		this.source = new ProbeState();
	}

	/**
	 * Reads the whole stream into buffer and leaves position as the byte count. The array is
	 * usually larger than the data it holds.
	 */
	public ColorHolder(InputStream input) throws IOException {
		this.type = 9;
		this.source = null;
		this.position = 0;
		this.buffer = new byte[16384];
		while (true) {
			// Each read may write up to 16384 bytes after position, so the buffer must always have
			// that much room past position. The ensureCapacity call below keeps it.
			int bytesRead = input.read((byte[]) this.buffer, this.position, 16384);
			if (bytesRead <= 0) {
				return;
			}
			int readToPosition = this.position + bytesRead;
			this.position = readToPosition;
			// a short read keeps reading; only 0 or -1 ends the loop
			readToPosition += 16384;
			ensureCapacity(readToPosition);
		}
	}

	/**
	 * Type 10: source is a pool built around a delegate that refers back to this holder, and
	 * buffer is the job factory.
	 */
	public ColorHolder(loader.JobFactory factory) {
		this.type = 10;
		mediasource.Delegate delegate = new mediasource.Delegate(10, this);
		pools.SyncPool pool = new pools.SyncPool(150);
		reset.Resetter resetter = poolutil.PoolUtil.EMPTY_RESETTER;
		this.source = new common.FactoryPool(pool, delegate, resetter, 3, 0);
		this.buffer = factory;
	}

	/**
	 * Type 7 request callback. onSuccess later reads the holder, request and id from these slots.
	 */
	public ColorHolder(int id, Request request, RequestHolder holder) {
		this.type = 7;
		this.source = holder;
		this.buffer = request;
		this.position = id;
	}
}
