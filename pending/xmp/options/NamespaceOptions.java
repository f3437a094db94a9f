/*
 * Flag set with mask 125 whose instances start with bits 88 on and an empty alias map.
 */
package xmp.options;

import java.util.HashMap;

public final class NamespaceOptions extends BitOptions {

  public final HashMap aliases = new HashMap<>();

  {
    setOption(88, true);
  }

  public NamespaceOptions() {
  }

  @Override
  public final int getValidOptions() {
    return 125;
  }
}
