/*
 * Holds one sync's history as per-database entries with counts; Entry and Counts are inner
 * classes, so they are created from a SyncHistoryData instance.
 */
package sync.history;

import java.util.LinkedHashMap;

public class SyncHistoryData
{
  public long           syncId;
  public Entry[]        entries;

  public class Entry
  {
    public int                    databaseId;
    public Counts                 clientCounts;
    public Counts                 serverCounts;

    public LinkedHashMap<SyncHistoryAccount, Integer>  accountCounts;

  }

  public class Counts
  {
    public int       count;
  }

}
