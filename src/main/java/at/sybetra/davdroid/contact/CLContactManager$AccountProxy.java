/*
 * Describes one contact source for copying, which is a SIM, local phone storage or an Android
 * Account, with a display title and a contact count. It can be built from an Account, from a type
 * and title, or from JSON written by jsonRepresentation. Both JSON methods share their keys and
 * the integer type codes 0, 1 and 2. specialTypedWhere adds a SQL filter on account_type for SIM
 * and local sources.
 */
package at.sybetra.davdroid.contact;

import android.accounts.Account;

import org.json.JSONException;
import org.json.JSONObject;

public class CLContactManager$AccountProxy
{
  public Account mAccount;
  /**
   * A value of -1 means the count is not known yet.
   */
  public int mCountContacts = -1;
  public CLContactManager$AccountProxy$Type mType;
  public String mTitle;

  public CLContactManager$AccountProxy(Account account)
  {
    this.mAccount = account;
    // A proxy built from an Account is always of type ACCOUNT and takes the account name as its
    // title.
    CLContactManager$AccountProxy$Type type = CLContactManager$AccountProxy$Type.ACCOUNT;
    this.mType = type;
    String title = account.name;
    this.mTitle = title;
  }

  public CLContactManager$AccountProxy(CLContactManager$AccountProxy$Type type, String title)
  {
    // mAccount stays null here, so jsonRepresentation leaves out the account keys.
    this.mType = type;
    this.mTitle = title;
  }

  public CLContactManager$AccountProxy(JSONObject object)
    throws JSONException
  {
    // An unknown type code leaves mType null instead of failing, while a missing type or title key
    // throws JSONException.
    int typeValue = object.getInt("type");
    CLContactManager$AccountProxy$Type type = typeFromInt(typeValue);
    this.mType = type;
    String title = object.getString("title");
    this.mTitle = title;
    // account_type is read only when account_name is present and not null; if account_type is then
    // missing, it throws.
    boolean noAccount = object.isNull("account_name");
    if (!noAccount)
    {
      String accountName = object.getString("account_name");
      String accountType = object.getString("account_type");
      this.mAccount = new Account(accountName, accountType);
    }
  }

  public boolean isRealAccount()
  {
    CLContactManager$AccountProxy$Type type = this.mType;
    CLContactManager$AccountProxy$Type accountType = CLContactManager$AccountProxy$Type.ACCOUNT;
    boolean realAccount = type == accountType;
    return realAccount;
  }

  // extra WHERE clause selecting raw contacts of SIM or local phone storage
  public String specialTypedWhere()
  {
    // ACCOUNT sources get an empty string, so appending the result leaves a query unchanged; a
    // null mType reaches the switch and throws NullPointerException.
    String where = "";
    boolean realAccount = isRealAccount();
    if (!realAccount)
    {
      StringBuilder builder = new StringBuilder("");
      switch (this.mType)
      {
      case SIM:
        // The clause starts with AND, so it must be appended to an existing condition; for SIM it
        // yields " AND (account_type LIKE '%.sim' OR account_type LIKE 'SIM %')".
        builder.append(" AND (").append("account_type").append(" LIKE '%.sim'");
        builder.append(" OR ").append("account_type").append(" LIKE 'SIM %'").append(")");
        break;
      case LOCAL:
        // Local storage matches a null account type or any of several phone-storage type names and
        // patterns.
        builder.append(" AND (").append("account_type").append(" ISNULL");
        builder.append(" OR ").append("account_type").append("='com.android.localphone'");
        builder.append(" OR ").append("account_type").append("='vnd.sec.contact.phone'");
        builder.append(" OR ").append("account_type").append(" LIKE '%.phone'");
        builder.append(" OR ").append("account_type").append(" LIKE '%.localphone'");
        builder.append(" OR ").append("account_type").append(" LIKE '% Phone %'").append(")");
        break;
      default:
        break;
      }
      where = builder.toString();
    }
    return where;
  }

  public JSONObject jsonRepresentation()
    throws JSONException
  {
    JSONObject object = new JSONObject();
    CLContactManager$AccountProxy$Type type = this.mType;
    int typeValue = typeToInt(type);
    object.put("type", typeValue);
    String title = this.mTitle;
    object.put("title", title);
    Account account = this.mAccount;
    // Account keys are written only when an Account is set, which matches the isNull check used
    // when reading them back.
    if (account != null)
    {
      object.put("account_name", this.mAccount.name);
      object.put("account_type", this.mAccount.type);
    }
    return object;
  }

  private int typeToInt(CLContactManager$AccountProxy$Type type)
  {
    int value;
    switch (type)
    {
    case SIM:
      value = 0;
      break;
    case LOCAL:
      value = 1;
      break;
    case ACCOUNT:
      value = 2;
      break;
    default:
      value = -1;
      break;
    }
    return value;
  }

  private CLContactManager$AccountProxy$Type typeFromInt(int value)
  {
    CLContactManager$AccountProxy$Type type;
    switch (value)
    {
    // These codes must stay in step with typeToInt, because stored JSON is read back through this
    // mapping.
    case 0:
      type = CLContactManager$AccountProxy$Type.SIM;
      break;
    case 1:
      type = CLContactManager$AccountProxy$Type.LOCAL;
      break;
    case 2:
      type = CLContactManager$AccountProxy$Type.ACCOUNT;
      break;
    default:
      type = null;
      break;
    }
    return type;
  }
}
