/*
 * Converts between timestamps and the compact or dashed date strings used in sync data. parseDate
 * picks the time zone, then dispatches on whether the string contains a dash and on its length,
 * setting calendar fields from fixed substring positions. formatDate produces the same shapes, so
 * its 8, 10, 16 and 20 character outputs are lengths parseDate accepts.
 */
package sync.util;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils
{
  public static Date parseDate(String dateStr, boolean isUtc, boolean gmtExport)
  {
    Calendar calendar = null;
    if (dateStr != null)
    {
      // GMT is used when isUtc is set, or when gmtExport is off and the string has 16 characters,
      // like formatDate's compact output ending in Z; every other case uses the default zone.
      calendar = !isUtc && (gmtExport || dateStr.length() != 16) ? Calendar.getInstance()
          : Calendar.getInstance(TimeZone.getTimeZone("GMT"));
      if (dateStr.contains("-"))
      {
        int _dateStrLength = dateStr.length();
        // Dashed strings of any length other than 10, 19 or 20 skip every set call and return the
        // current time; a character at index 19 is never read.
        if (_dateStrLength != 10)
        {
          if (_dateStrLength == 20 || _dateStrLength == 19)
          {
            // yyyy-MM-ddTHH:mm:ss
            calendar.set(Calendar.YEAR, Integer.valueOf(dateStr.substring(0, 4)));
            // Calendar months count from 0, so a month field of 01 becomes 0.
            calendar.set(Calendar.MONTH, Integer.valueOf(dateStr.substring(5, 7)) - 1);
            calendar.set(Calendar.DATE, Integer.valueOf(dateStr.substring(8, 10)));
            calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(dateStr.substring(11, 13)));
            calendar.set(Calendar.MINUTE, Integer.valueOf(dateStr.substring(14, 16)));
            calendar.set(Calendar.SECOND, Integer.valueOf(dateStr.substring(17, 19)));
            calendar.set(Calendar.MILLISECOND, 0);
          }
        }
        else
        {
          // yyyy-MM-dd
          calendar.set(Calendar.YEAR, Integer.valueOf(dateStr.substring(0, 4)));
          calendar.set(Calendar.MONTH, Integer.valueOf(dateStr.substring(5, 7)) - 1);
          calendar.set(Calendar.DATE, Integer.valueOf(dateStr.substring(8, 10)));
          // Date-only strings are pinned to midnight in the chosen zone.
          calendar.set(Calendar.HOUR_OF_DAY, 0);
          calendar.set(Calendar.MINUTE, 0);
          calendar.set(Calendar.SECOND, 0);
          calendar.set(Calendar.MILLISECOND, 0);
        }
      }
      else
      {
        int _dateStrLength = dateStr.length();
        // Without a dash, length 8 is date-only and 15 or 16 is date-time with the T at index 8
        // skipped; other lengths return the current time. Non-digit text in any field makes
        // Integer.valueOf throw NumberFormatException.
        if (_dateStrLength != 8)
        {
          if (_dateStrLength == 16 || _dateStrLength == 15)
          {
            // yyyyMMddTHHmmss
            calendar.set(Calendar.YEAR, Integer.valueOf(dateStr.substring(0, 4)));
            calendar.set(Calendar.MONTH, Integer.valueOf(dateStr.substring(4, 6)) - 1);
            calendar.set(Calendar.DATE, Integer.valueOf(dateStr.substring(6, 8)));
            calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(dateStr.substring(9, 11)));
            calendar.set(Calendar.MINUTE, Integer.valueOf(dateStr.substring(11, 13)));
            calendar.set(Calendar.SECOND, Integer.valueOf(dateStr.substring(13, 15)));
            calendar.set(Calendar.MILLISECOND, 0);
          }
        }
        else
        {
          // yyyyMMdd
          calendar.set(Calendar.YEAR, Integer.valueOf(dateStr.substring(0, 4)));
          calendar.set(Calendar.MONTH, Integer.valueOf(dateStr.substring(4, 6)) - 1);
          calendar.set(Calendar.DATE, Integer.valueOf(dateStr.substring(6, 8)));
          calendar.set(Calendar.HOUR_OF_DAY, 0);
          calendar.set(Calendar.MINUTE, 0);
          calendar.set(Calendar.SECOND, 0);
          calendar.set(Calendar.MILLISECOND, 0);
        }
      }
    }
    else
    {
      calendar = Calendar.getInstance();
    }

    return calendar.getTime();
  }

  /**
   * Builds yyyyMMddTHHmmssZ, or yyyy-MM-ddTHH:mm:ssZ with separators; dateOnly stops after the day
   * and drops the T and Z, giving yyyyMMdd or yyyy-MM-dd.
   */
  public static String formatDate(long timestamp, boolean isUTC, boolean addSeparators, boolean dateOnly) {

    final int[] INT_EVENT_DATE_ARRAY = {
        Calendar.MONTH,
        Calendar.DAY_OF_MONTH,
        Calendar.HOUR_OF_DAY,
        Calendar.MINUTE,
        Calendar.SECOND
    };

    Calendar calendar = Calendar.getInstance();
    StringBuilder _stringbuilder = new StringBuilder(17);

    // Number of fields taken from the array after the year: 5 for month through second, 2 for
    // month and day.
    int nb = 5;
    if (dateOnly)
    {
      nb = 2;
    }
    if (isUTC)
    {
      calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
    }
    calendar.setTimeInMillis(timestamp);
    _stringbuilder.append(Integer.toString(calendar.get(Calendar.YEAR)));
    if (addSeparators)
    {
      _stringbuilder.append("-");
    }
    for (int j = 0; j < nb; j++)
    {
      int i = calendar.get(INT_EVENT_DATE_ARRAY[j]);
      if (j == 0)
      {
        i++;
      }
      String tempo = Integer.toString(i);
      // Single digits get a leading zero, so 7 minutes prints as 07.
      if (tempo.length() == 1)
      {
        _stringbuilder.append("0");
      }
      _stringbuilder.append(tempo);
      if (j == 1 && !dateOnly)
      {
        _stringbuilder.append("T");
      }
      else
      {
        if (addSeparators)
        {
          if (j == 0)
          {
            _stringbuilder.append("-");
          }
          else
          {
            if ((j == 2) || (j == 3))
            {
              _stringbuilder.append(":");
            }
          }
        }
      }
    }
    if (!dateOnly)
    {
      _stringbuilder.append("Z");
    }

    return _stringbuilder.toString();
  }
}
