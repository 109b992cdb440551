/*
 * Describes one contact account in a sync history result and carries it across process boundaries
 * as a Parcelable. An instance holds display name, account name, type and three flags, plus a
 * count that only the seven-argument constructor or a parcel sets. Equality depends only on type
 * and name, which lets the account serve as a key in the history's per-account count maps.
 */
package sync.history;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

public class SyncHistoryAccount implements Parcelable
{

  private String  accountDisplayName = null;
  private String  accountName        = null;
  private String  accountType        = null;
  private boolean isDefault;
  private boolean isReadWrite;
  private boolean isSynced;

  private int     contactsCount      = 0;

  @Override
  public int describeContents()
  {
    return 0;
  }

  public String getAccountDisplayName()
  {
    return accountDisplayName;
  }

  public String getAccountName()
  {
    return accountName;
  }

  public String getAccountType()
  {
    return accountType;
  }

  public int getContactsCount()
  {
    return contactsCount;
  }

  @Override
  public boolean equals(Object o)
  {
    // TextUtils.equals treats two nulls as equal, so accounts with null type and null name match
    // each other; display name, flags and count are ignored.
    if (!(o instanceof SyncHistoryAccount) || o == null)
      return false;

    SyncHistoryAccount t = (SyncHistoryAccount) o;

    return !TextUtils.equals(t.accountType, accountType) ? false : TextUtils.equals(t.accountName, accountName);

  }

  @Override
  public int hashCode()
  {
    // A constant hash agrees with equals for any pair, leaving hash maps to tell keys apart with
    // equals alone.
    return 0;
  }

  public boolean isDefault()
  {
    return isDefault;
  }

  public boolean isReadWrite()
  {
    return isReadWrite;
  }

  /**
   * CREATOR builds through this constructor and then fills the fields from the parcel.
   */
  protected SyncHistoryAccount()
  {
    ;
  }
  public SyncHistoryAccount(String accountDisplayName, String accountName, String accountType, boolean isDefault, boolean isReadWrite,
      boolean isSynced)
  {
    this.accountDisplayName = accountDisplayName;
    this.accountName = accountName;
    this.accountType = accountType;
    this.isDefault = isDefault;
    this.isReadWrite = isReadWrite;
    this.isSynced = isSynced;
  }

  public SyncHistoryAccount(String accountDisplayName, String accountName, String accountType, boolean isDefault, boolean isReadWrite,
      boolean isSynced, int contactsCount)
  {
    this.accountDisplayName = accountDisplayName;
    this.accountName = accountName;
    this.accountType = accountType;
    this.isDefault = isDefault;
    this.isReadWrite = isReadWrite;
    this.isSynced = isSynced;
    this.contactsCount = contactsCount;
  }

  @Override
  public String toString()
  {
    String separator = System.getProperty("line.separator");
    String res = " Account {" + separator;
    res += " AccountDisplayName: " + accountDisplayName + separator;
    res += " AccountName: " + accountName + separator;
    res += " AccountType: " + accountType + separator;
    res += " IsDefault: " + isDefault + separator;
    res += " IsReadWrite: " + isReadWrite + separator;
    res += " IsSynced: " + isSynced + separator;
    res += " ContactsCount: " + contactsCount + separator;
    res += "}";
    return res;
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them: three strings, three booleans
   * stored as ints, then the count; a failure is logged and the unread fields keep their current
   * values.
   */
  public void readFromParcel(Parcel parcel)
  {
    try
    {
      accountDisplayName = parcel.readString();
      accountName = parcel.readString();
      accountType = parcel.readString();
      isDefault = readBoolean(parcel);
      isReadWrite = readBoolean(parcel);
      isSynced = readBoolean(parcel);
      contactsCount = parcel.readInt();
    }
    catch (Exception e)
    {
      Log.e("SyncHistoryAccount", "writeToParcel - readFromParcel: ", e);
    }
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    try
    {
      // Changing this order requires the same change in readFromParcel, or every field after the
      // change is read into the wrong member.
      parcel.writeString(accountDisplayName);
      parcel.writeString(accountName);
      parcel.writeString(accountType);
      writeBoolean(parcel, isDefault);
      writeBoolean(parcel, isReadWrite);
      writeBoolean(parcel, isSynced);
      parcel.writeInt(contactsCount);
    }
    catch (Exception e)
    {
      Log.e("SyncHistoryAccount", "writeToParcel - Exception: ", e);
    }
  }

  private boolean readBoolean(Parcel parcel)
  {
    Integer i = parcel.readInt();
    // Any positive int reads as true; writeBoolean only writes 1 or 0.
    return i > 0;
  }

  private void writeBoolean(Parcel parcel, boolean val)
  {
    if (val)
    {
      parcel.writeInt(1);
    }
    else
    {
      parcel.writeInt(0);
    }
  }

  public static final Parcelable.Creator<SyncHistoryAccount> CREATOR = new Parcelable.Creator()
  {
    @Override
    public Object createFromParcel(Parcel parcel)
    {
      SyncHistoryAccount sha = new SyncHistoryAccount();
      sha.readFromParcel(parcel);
      return sha;
    }

    @Override
    public Object[] newArray(int size)
    {
      return new SyncHistoryAccount[size];
    }
  };
}
