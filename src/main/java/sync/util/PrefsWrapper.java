/*
 * Exposes one SharedPreferences file through both the reader and editor interfaces in a single
 * object. Reads go straight to the preferences, while puts, removes and clear all go to one editor
 * created in the constructor, which holds pending changes until apply or commit is called on this
 * wrapper.
 */
package sync.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.minonia.android.logging.Logger;

import java.util.Map;
import java.util.Set;

public class PrefsWrapper implements SharedPreferences, SharedPreferences.Editor
{

  Context context             = null;

  SharedPreferences prefs;
  Editor editor;

  @SuppressLint("CommitPrefEdits")
  public PrefsWrapper(Context context, Logger logger, String path)
  {
    this.context = context;
    // With a null context both prefs and editor stay null, and every later call except the two
    // listener methods throws NullPointerException.
    if (context != null)
    {
      prefs = context.getSharedPreferences(path, Context.MODE_PRIVATE);
      editor = prefs.edit();
    }
  }

  @Override
  public void apply()
  {
    editor.apply();
  }

  @Override
  public Editor clear()
  {
    return editor.clear();
  }

  /**
   * Delegates to the asynchronous apply, so the returned true says nothing about whether the write
   * reached disk.
   */
  @Override
  public boolean commit()
  {
    editor.apply();
    return true;
  }

  @Override
  public boolean contains(String key)
  {
    return prefs.contains(key);
  }

  /**
   * Returns a new editor, separate from the shared one; its changes are persisted only by calling
   * apply or commit on it, not on this wrapper.
   */
  @Override
  public Editor edit()
  {
    return prefs.edit();
  }

  @Override
  public Map<String, ?> getAll()
  {
    return prefs.getAll();
  }

  @Override
  public boolean getBoolean(String key, boolean defValue)
  {
    return prefs.getBoolean(key, defValue);
  }

  @Override
  public float getFloat(String key, float defValue)
  {
    return prefs.getFloat(key, defValue);
  }

  @Override
  public int getInt(String key, int defValue)
  {
    return prefs.getInt(key, defValue);
  }

  @Override
  public long getLong(String key, long defValue)
  {
    return prefs.getLong(key, defValue);
  }

  @Override
  public String getString(String key, String defValue)
  {
    return prefs.getString(key, defValue);
  }

  @Override
  public Set<String> getStringSet(String key, Set<String> defValues)
  {
    return prefs.getStringSet(key, defValues);
  }

  /**
   * Each put returns the shared editor itself, so chained calls continue on that editor and still
   * end up in this wrapper's next apply.
   */
  @Override
  public Editor putBoolean(String key, boolean value)
  {
    return editor.putBoolean(key, value);
  }

  @Override
  public Editor putFloat(String key, float value)
  {
    return editor.putFloat(key, value);
  }

  @Override
  public Editor putInt(String key, int value)
  {
    return editor.putInt(key, value);
  }

  @Override
  public Editor putLong(String key, long value)
  {
    return editor.putLong(key, value);
  }

  @Override
  public Editor putString(String key, String value)
  {
    return editor.putString(key, value);
  }

  @Override
  public Editor putStringSet(String key, Set<String> values)
  {
    return editor.putStringSet(key, values);
  }

  @Override
  public Editor remove(String key)
  {
    return editor.remove(key);
  }

  @Override
  public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener)
  {
  }

  @Override
  public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener)
  {
  }
}
