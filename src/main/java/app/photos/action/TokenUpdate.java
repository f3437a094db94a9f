package app.photos.action;

public final class TokenUpdate extends PhotosBlockingOperation {
    public final String token;

    /**
     * The token is stored as given, with no Intrinsics.checkNotNullParameter call.
     */
    public TokenUpdate(String token) {
        this.token = token;
    }

}
