// STAND-IN: the session of an outside account SDK that the app signs out of when the user signs
// out. The SDK is not served by any registry and is not part of this build; the stand-in keeps no
// account, so signing out of it has nothing to end.
package auth;

public final class AuthSession {
    private static final AuthSession INSTANCE = new AuthSession();

    private AuthSession() {
    }

    public static AuthSession getInstance() {
        return INSTANCE;
    }

    /** The SDK would drop the account it keeps signed in; nothing is kept here. */
    public void signOut() {
    }
}
