package app.photos.action;

public final class Credentials extends PhotosBlockingOperation {
    public final String login;
    public final String password;

    /**
     * Both strings are stored as given, with no Intrinsics.checkNotNullParameter call.
     */
    public Credentials(String login, String password) {
        this.login = login;
        this.password = password;
    }

}
