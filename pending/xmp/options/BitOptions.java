/*
 * Keeps option flags in one int, bits, and lets each subclass define the allowed flags through
 * getValidOptions. setOptions checks a whole value against that mask before passing it to
 * applyOption, while setOption and isSet change and test bits without any check. Equality and hash
 * use bits alone.
 */
package xmp.options;

import com.adobe.internal.xmp.XMPException;

import app.tasks.HexUtils;

public abstract class BitOptions {
  public int bits = 0;

  public BitOptions() {
  }

  public void applyOption(int option) throws XMPException {
  }

  public final void setOptions(int options) throws XMPException {
    // Any bit outside the mask raises error 103; with mask 0x1e00, options 0x0201 leaves 0x0001
    // here and the call throws.
    final int invalidOptions = options & ~getValidOptions();
    if (invalidOptions != 0) {
      throw new XMPException("The option bit(s) 0x" + Integer.toHexString(invalidOptions) + " are invalid!", 103);
    }
    applyOption(options);
  }

  public final boolean isSet(int option) {
    // True when any bit of option is on, so isSet(0x3) holds with only 0x1 set.
    return (option & bits) != 0;
  }

  public final void setOption(int option, boolean set) {
    bits = set ? option | bits : ~option & bits;
  }

  @Override
  public final boolean equals(Object o) {
    return o instanceof BitOptions && this.bits == ((BitOptions) o).bits;
  }

  @Override
  public final int hashCode() {
    return bits;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("0x");
    return HexUtils.appendHex(bits, sb);
  }

  public abstract int getValidOptions();

  /**
   * Validation runs before bits is assigned, so a rejected value never yields an object.
   */
  public BitOptions(int options) throws XMPException {
    setOptions(options);
    setOptions(options);
    this.bits = options;
  }
}
