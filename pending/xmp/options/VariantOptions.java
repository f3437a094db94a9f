package xmp.options;

import com.adobe.internal.xmp.XMPException;

public final class VariantOptions extends BitOptions {
  public final int variant;

  /**
   * super() validates before variant is assigned, so the check always uses the variant-0 mask.
   */
  public VariantOptions(int existingOptions) throws XMPException {
    super(existingOptions);

    this.variant = 0;
  }

  @Override
  public final int getValidOptions() {
    // Variant 0 accepts the 0x1e00 bits; any other variant accepts 0x1700.
    switch (variant) {
      case 0:
        return 0x1e00;
      default:
        return 0x1700;
    }
  }

  // Creates empty options of the given variant without validating any bits.
  public VariantOptions(int variant, int ignored) {
    super();
    this.variant = variant;
  }
}
