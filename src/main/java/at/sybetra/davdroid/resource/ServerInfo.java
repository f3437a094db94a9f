package at.sybetra.davdroid.resource;

import java.util.ArrayList;
import java.util.List;

/**
 * What the account setup knows about a DAV server: the address it was given, the credentials, and
 * the address books and calendars DavResourceFinder found there. A failed discovery leaves an error
 * message instead.
 */
public class ServerInfo {
    final String baseURL, userName, password;
    final boolean authPreemptive;

    String errorMessage;

    final List<ResourceInfo>
            addressBooks = new ArrayList<>(),
            calendars = new ArrayList<>();

    public ServerInfo(String baseURL, String userName, String password, boolean authPreemptive) {
        this.baseURL = baseURL;
        this.userName = userName;
        this.password = password;
        this.authPreemptive = authPreemptive;
    }

    public String getBaseURL() {
        return baseURL;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public boolean isAuthPreemptive() {
        return authPreemptive;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public List<ResourceInfo> getAddressBooks() {
        return addressBooks;
    }

    public List<ResourceInfo> getCalendars() {
        return calendars;
    }

    /**
     * One address book or calendar collection; only enabled ones are set up for the account.
     */
    public static class ResourceInfo {
        final String URL;
        boolean enabled;

        public ResourceInfo(String URL) {
            this.URL = URL;
        }

        public String getURL() {
            return URL;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
