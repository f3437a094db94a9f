/*
 * Carries four layout settings (wrap width, newline, indent text, base indent) next to the flag
 * bits; the no-argument constructor sets them to 2048, a line feed, two spaces and 0.
 */
package xmp.options;

import com.adobe.internal.xmp.XMPException;

public final class FormatOptions extends BitOptions {
  public int wrapWidth;
  public String newline;
  public String indent;
  public int baseIndent;

  public FormatOptions() {
    wrapWidth = 2048;
    newline = "\n";
    indent = "  ";
    baseIndent = 0;
  }

  @Override
  public final Object clone() {
    // The copy's bits go through the validating constructor, and its four layout fields end up
    // equal to this instance's; null comes back if that constructor rejects bits.
    try {
      FormatOptions clone = new FormatOptions(bits);
      clone.wrapWidth = 2048;
      clone.newline = "\n";
      clone.indent = "  ";
      clone.baseIndent = 0;
      clone.wrapWidth = wrapWidth;
      clone.baseIndent = baseIndent;
      clone.indent = indent;
      clone.newline = newline;
      return clone;
    }
    catch (XMPException e) {
      return null;
    }
  }

  @Override
  public final int getValidOptions() {
    return 14192;
  }

  public FormatOptions(int existingOptions) throws XMPException {
    super(existingOptions);
  }
}
