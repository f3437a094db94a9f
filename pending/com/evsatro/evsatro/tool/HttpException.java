/*
 * Carries an HTTP failure as a code string and an error text, and can swap that text for a
 * localized message. One static resolver, built when the class loads, maps a request type plus
 * code, or the exact server text, to a string resource. resolveErrorText passes the stored method
 * value as the code and overwrites errorText only when a resource is found. The resolver reads
 * resources through AppComponents.getContext, so a context must be available whenever
 * resolveErrorText runs.
 */
package com.evsatro.evsatro.tool;

import android.content.res.Resources;

import com.evsatro.evsatro.work.AppComponents;
import com.evsatro.evsatro.work.ServerApi.RequestType;
import com.evsatro.vodafone.R;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class HttpException extends ServerException {
    private static final long serialVersionUID = -2117786243547177581L;
    /**
     * Shared by every instance; its maps are filled once in the constructor and only read
     * afterwards.
     */
    private static ErrorMessageResolver resolver = new ErrorMessageResolver();

    /**
     * Given to the resolver as its error-code key, for example "404".
     */
    private String method;
    private String errorText;

    /**
     * A null request type changes nothing, and when the resolver returns null the server's own
     * text stays in errorText.
     */
    public void resolveErrorText(String requestType) {
        if (requestType == null)
            return;
        String dsc = resolver.resolve(requestType, method, errorText);
        if (dsc != null)
            errorText = dsc;
    }

    public String getMethod() {
        return method;
    }

    public String getErrorText() {
        return errorText;
    }

    /**
     * Passes a null message to ServerException; the failure details are held in method and
     * errorText instead.
     */
    protected HttpException() {
        super(null);
    }

    /**
     * Keeps per-request code tables keyed by request type string, with the empty string as the
     * general table, plus one table keyed by exact server error text.
     */
    private static class ErrorMessageResolver {
        private Map<String, Map<String, Integer>> messagesByRequest = new HashMap<>();
        private Map<String, Integer> messagesByErrorText = new HashMap<>();

        ErrorMessageResolver() {
            populate();
        }

        /**
         * Lookup order: the request's own code table, then the exact error text, then the general
         * table. Example: the RENAME_FILE type with code "500" and text "Invalid path" misses the
         * rename table, matches the text and gives invalidNameOrPath; REGISTER with code "404" and
         * no text falls through to the general table and gives objectNotFound. A null request type
         * or code returns null before any resource access.
         */
        public String resolve(String requestType, String errorCode, String errorText) {
            if (requestType == null || errorCode == null)
                return null;
            Resources res = AppComponents.getContext().getResources();
            Integer message = null;
            Map<String, Integer> messages = messagesByRequest.get(requestType);
            // A request type with no table of its own goes straight to the text and general
            // lookups.
            if (messages != null)
                message = messages.get(errorCode);
            if (message == null && errorText != null)
                message = messagesByErrorText.get(errorText);
            // populate always stores the general table under "", so this get returns a map and not
            // null.
            if (message == null)
                message = messagesByRequest.get("").get(errorCode);
            if (message == null)
                return null;
            // The stored value is a string resource id, turned into text through the app's
            // resources.
            return res.getString(message);
        }

        private void populate() {
            Map<String, Integer> messagesGeneral = new HashMap<>();
            // Codes are keyed as decimal strings, so String.valueOf(HTTP_UNAUTHORIZED) is the key
            // "401" that a caller's code must equal.
            messagesGeneral.put(String.valueOf(HttpURLConnection.HTTP_UNAUTHORIZED), R.string.common__error__userNotLogined);
            messagesGeneral.put("402", R.string.common__error__quotaExceeded);
            messagesGeneral.put(String.valueOf(HttpURLConnection.HTTP_FORBIDDEN), R.string.common__error__actionDenied);
            messagesGeneral.put(String.valueOf(HttpURLConnection.HTTP_NOT_FOUND), R.string.common__error__objectNotFound);
            messagesGeneral.put(String.valueOf(HttpURLConnection.HTTP_BAD_METHOD), R.string.common__error__unknownMethod);
            messagesGeneral.put(String.valueOf(415), R.string.common__error__networkError);
            messagesGeneral.put("426", R.string.common__error__accountNotApproved);
            messagesGeneral.put(String.valueOf(HttpURLConnection.HTTP_INTERNAL_ERROR), R.string.common__error__serverError);
            messagesByRequest.put("", messagesGeneral);

            // RECOVER_PASSWORD
            Map<String, Integer> messagesRecoverPassword = new HashMap<>();
            messagesRecoverPassword.put(String.valueOf(HttpURLConnection.HTTP_BAD_REQUEST), R.string.common__error__userWithEmailNotRegistered);
            messagesByRequest.put(RequestType.RECOVER_PASSWORD.toString(), messagesRecoverPassword);

            // REGISTER
            Map<String, Integer> messagesRegister = new HashMap<>();
            messagesRegister.put(String.valueOf(HttpURLConnection.HTTP_FORBIDDEN), R.string.common__error__userAlreadyExists);
            messagesByRequest.put(RequestType.REGISTER.toString(), messagesRegister);

            // OAUTH_CONFIRM
            Map<String, Integer> messagesOAuthConfirm = new HashMap<>();
            messagesOAuthConfirm.put(String.valueOf(424), R.string.common__error__noInvite);
            messagesByRequest.put(RequestType.OAUTH_CONFIRM.toString(), messagesOAuthConfirm);

            // CREATE_FOLDER
            Map<String, Integer> messagesCreateFolder = new HashMap<>();
            messagesCreateFolder.put(String.valueOf(HttpURLConnection.HTTP_FORBIDDEN), R.string.common__error__objectExists);
            messagesByRequest.put(RequestType.CREATE_FOLDER.toString(), messagesCreateFolder);

            // REMOVE
            Map<String, Integer> messagesRemove = new HashMap<>();
            messagesRemove.put(String.valueOf(HttpURLConnection.HTTP_FORBIDDEN), R.string.common__error__deleteDenied);
            messagesRemove.put(String.valueOf(HttpURLConnection.HTTP_NOT_FOUND), R.string.common__error__objectNotFound);
            messagesByRequest.put(RequestType.REMOVE.toString(), messagesRemove);
            // REMOVE and REMOVE_MULTI share one map instance, so an entry added to it applies to
            // both.
            messagesByRequest.put(RequestType.REMOVE_MULTI.toString(), messagesRemove);

            // RENAME
            Map<String, Integer> messagesRename = new HashMap<>();
            messagesRename.put(String.valueOf(HttpURLConnection.HTTP_BAD_REQUEST), R.string.common__error__renamingError);
            messagesRename.put(String.valueOf(HttpURLConnection.HTTP_FORBIDDEN), R.string.common__error__objectExists);
            messagesRename.put(String.valueOf(HttpURLConnection.HTTP_CONFLICT), R.string.common__error__objectExists);
            messagesRename.put(String.valueOf(HttpURLConnection.HTTP_NOT_FOUND), R.string.common__error__objectNotFound);
            messagesByRequest.put(RequestType.RENAME_FILE.toString(), messagesRename);

            // MOVE
            Map<String, Integer> messagesMove = new HashMap<>();
            messagesMove.put(String.valueOf(HttpURLConnection.HTTP_BAD_REQUEST), R.string.common__error__paramUndefined);
            messagesMove.put(String.valueOf(HttpURLConnection.HTTP_NOT_FOUND), R.string.common__error__objectNotFound);
            messagesMove.put(String.valueOf(HttpURLConnection.HTTP_BAD_METHOD), R.string.common__error__pathNotFolder);
            messagesMove.put(String.valueOf(HttpURLConnection.HTTP_CONFLICT), R.string.common__error__moveToSameFolder);
            messagesMove.put(String.valueOf(424), R.string.common__error__moveToChildFolder);
            messagesByRequest.put(RequestType.MOVE.toString(), messagesMove);
            // COPY reuses the move table, so a COPY code gets the same wording as the same MOVE
            // code.
            messagesByRequest.put(RequestType.COPY.toString(), messagesMove);

            // LIST_CHANNEL
            Map<String, Integer> messagesListChannel = new HashMap<>();
            messagesListChannel.put(String.valueOf(HttpURLConnection.HTTP_NOT_FOUND), R.string.common__error__objectNotFound);
            messagesListChannel.put(String.valueOf(HttpURLConnection.HTTP_FORBIDDEN), R.string.common__error__objectNotModified);
            messagesByRequest.put(RequestType.LIST_CHANNEL.toString(), messagesListChannel);

            // Keys must equal the server text exactly, case and punctuation included; a match here
            // beats the general code table but not a request-specific code entry.
            Map<String, Integer> messagesByError = new HashMap<>();
            messagesByError.put("Invalid path", R.string.common__error__invalidNameOrPath);
            messagesByError.put("File can't be renamed", R.string.common__error__renamingError);
            messagesByError.put("Folder already created", R.string.common__error__objectExists);
            messagesByError.put("Invalid symbols in name", R.string.common__error__invalidNameOrPath);
            messagesByErrorText = messagesByError;
        }
    }

}
