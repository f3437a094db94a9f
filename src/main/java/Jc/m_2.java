// Forwards to java.util.logging: a = the "okio.Okio" logger that Okio's JVM file functions use.
package Jc;

import java.util.logging.Logger;

public final class m_2 {
    public static final Logger a = Logger.getLogger("okio.Okio");

    private m_2() {
    }
}
