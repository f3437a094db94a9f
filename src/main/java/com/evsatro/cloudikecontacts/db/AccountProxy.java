/*
 * Describes where contacts come from: a real Android Account or a name/type pair (kind ACCOUNT),
 * or one of two shared singletons for SIM and device-local contacts. getName and getType choose
 * their values by kind. getUri limits the RawContacts content URI to an account's name and type
 * only for ACCOUNT. getSelection instead gives an extra SQL condition only for the SIM and local
 * kinds. sortOrder is mutable, starts at -1 and is parceled with the rest.
 */
package com.evsatro.cloudikecontacts.db;

import android.accounts.Account;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.ContactsContract;

public class AccountProxy implements Parcelable {

    public static final Parcelable.Creator<AccountProxy> CREATOR = new AccountProxyCreator();
    public final Account account;
    public final int kind;
    private final String name;
    private final String type;
    /**
     * One instance per kind is shared by every caller, so setSortOrder on either singleton is seen
     * everywhere it is held.
     */
    private static final AccountProxy simAccount = new AccountProxy(Kind.SIM_CARD);
    private static final AccountProxy localAccount = new AccountProxy(Kind.LOCAL_ONLY);
    /**
     * Stays -1 until setSortOrder is called. It is parceled, so it survives a round trip.
     */
    private int sortOrder = -1;

    private AccountProxy(int kind) {
        this.kind = kind;

        this.account = null;
        name = null;
        type = null;
    }

    /**
     * name and type stay null here, because getName and getType read from the account instead.
     */
    public AccountProxy(Account account) {
        this.account = account;
        this.kind = Kind.ACCOUNT;

        name = null;
        type = null;
    }

    /**
     * Reads account, kind, name, type, sortOrder, the same order writeToParcel uses.
     */
    protected AccountProxy(Parcel in) {
        account = in.readParcelable(Account.class.getClassLoader());
        this.kind = in.readInt();
        name = in.readString();
        type = in.readString();
        sortOrder = in.readInt();
    }

    /**
     * account is null, so getName and getType fall back to these two fields.
     */
    public AccountProxy(String name, String type) {
        this.name = name;
        this.type = type;

        this.account = null;
        this.kind = Kind.ACCOUNT;
    }

    public static AccountProxy getLocalAccount() {
        return localAccount;
    }

    public static AccountProxy getSimAccount() {
        return simAccount;
    }

    // Extra WHERE clause that picks the raw contacts of SIM or device-local accounts.
    public String getSelection() {
        String selection = "";
        // ACCOUNT kind gets an empty string; getUri scopes that kind through query parameters
        // instead.
        if (kind == Kind.ACCOUNT) return selection;

        StringBuilder builder = new StringBuilder(selection);

        // The clause starts with AND, so it must follow an existing condition. For SIM the result
        // is " AND (account_type LIKE '%.sim' OR account_type LIKE 'SIM %')". A kind value other
        // than the three constants leaves the builder empty and returns "".
        if (kind == Kind.SIM_CARD) {
            builder.append(" AND (")
                    .append("account_type")
                    .append(" LIKE '%.sim'");
            builder.append(" OR ")
                    .append("account_type")
                    .append(" LIKE 'SIM %')");
        } else if (kind == Kind.LOCAL_ONLY) {
            // ISNULL catches raw contacts with no account type. The exact types and LIKE patterns
            // that follow match device-local account types. The closing parenthesis is appended in
            // the last OR.
            builder.append(" AND (")
                    .append("account_type")
                    .append(" ISNULL");
            builder.append(" OR ")
                    .append("account_type")
                    .append("='com.android.localphone'");
            builder.append(" OR ")
                    .append("account_type")
                    .append("='vnd.sec.contact.phone'");
            builder.append(" OR ")
                    .append("account_type")
                    .append("='com.htc.android.pcsc'");
            builder.append(" OR ")
                    .append("account_type")
                    .append("='com.lge.sync'");
            builder.append(" OR ")
                    .append("account_type")
                    .append(" LIKE '%.phone'");
            builder.append(" OR ")
                    .append("account_type")
                    .append(" LIKE '%.localphone'");
            builder.append(" OR ")
                    .append("account_type")
                    .append(" LIKE '% Phone %')");
        }

        selection = builder.toString();

        return selection;
    }

    public Uri getUri() {
        Uri uri = ContactsContract.RawContacts.CONTENT_URI;
        // Only ACCOUNT kind is filtered here. SIM and local return the bare CONTENT_URI and depend
        // on getSelection for filtering.
        if (hasAccount()) {
            uri = uri.buildUpon()
                    .appendQueryParameter(ContactsContract.RawContacts.ACCOUNT_NAME, getName())
                    .appendQueryParameter(ContactsContract.RawContacts.ACCOUNT_TYPE, getType())
                    .build();
        }
        return uri;
    }

    public String getName() {
        // For ACCOUNT, a wrapped Account's name wins over the name field. SIM and local return the
        // placeholders "SIM" and "LOCAL", and any other kind returns "".
        return kind == Kind.ACCOUNT ? (account != null ? account.name : name) :
               kind == Kind.LOCAL_ONLY ? "LOCAL" :
               kind == Kind.SIM_CARD ? "SIM" : "";
    }

    public String getType() {
        // Follows the same precedence as getName, with "SIM_TYPE" and "LOCAL_TYPE" for the
        // singletons.
        return kind == Kind.ACCOUNT ? (account != null ? account.type : type) :
                kind == Kind.LOCAL_ONLY ? "LOCAL_TYPE" :
                    kind == Kind.SIM_CARD ? "SIM_TYPE" : "";
    }

    public boolean hasAccount() {
        return kind == Kind.ACCOUNT;
    }

    @Override
    public String toString() {
        // Goes through the getters, so the local singleton prints as "{LOCAL, LOCAL_TYPE}".
        return "{" + getName() + ", " + getType() + "}";
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor. A null account is written as a null
        // parcelable and reads back null.
        dest.writeParcelable(this.account, flags);
        dest.writeInt(this.kind);
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeInt(this.sortOrder);
    }

    /**
     * Plain int constants, stored in kind and parceled with writeInt.
     */
    public static class Kind {
        public static final int ACCOUNT = 0;
        public static final int SIM_CARD = 1;
        public static final int LOCAL_ONLY = 2;
    }
}
