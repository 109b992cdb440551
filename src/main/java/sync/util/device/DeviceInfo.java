/*
 * Builds identifying strings for the device from build properties, screen size and the configured
 * product name.
 */
package sync.util.device;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.minonia.android.logging.Logger;
import com.minonia.nab.vox.sync.config.CoreConfig;

import java.util.Locale;

import app.core.util.CoreUtils;

public class DeviceInfo
{
  /**
   * Replaces dots, spaces and dashes with underscores and lower-cases with the root locale, so the
   * result does not depend on the device language.
   */
  public static String normalize(String value)
  {
    if (value == null) {
      return null;
    }
    String result = value.replace('.', '_');
    result = result.replace(' ', '_');
    result = result.replace('-', '_');

    result = result.toLowerCase(Locale.ROOT);
    return result;
  }

  public static String getDeviceKey()
  {
    // For brand "Ab Cd", product "x-1" and model "M 2.0" the key starts ab_cd.x_1_m_2_0; a null
    // property becomes the text null.
    String deviceKey = normalize(Build.BRAND) + "." + normalize(Build.PRODUCT) + "_" + normalize(Build.MODEL) + "."
        + CoreConfig.productName.toString();

    return deviceKey;
  }

  public static String getModel()
  {
    return Build.MODEL.toLowerCase(Locale.ROOT);
  }

  public static String getManufacturer()
  {
    return Build.MANUFACTURER.toLowerCase(Locale.ROOT);
  }

  /**
   * Returns seven parts joined by " - ": fixed prefix, product name, OS and screen segment, app
   * version name, device key, then the fixed values en and 0.00.
   */
  public static String getXVoxKey(Context context, Logger logger)
  {
    String wificodeDebug = "en";
    String locationCode = "0.00";

    StringBuilder strBuilder = new StringBuilder();

    strBuilder.append("Voxmobili").append(" - ").append(CoreConfig.productName.toString()).append(" - ");

    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);
    String os = android.os.Build.VERSION.RELEASE;
    // Release a.b on a 720 by 1280 screen gives ANDROID_Vab_720x1280; a null release gives xxx.
    os = "ANDROID_V" + (os == null ? "xxx" : os).replace(".", "") + "_" + size.x + "x" + size.y;
    strBuilder.append(os).append(" - ");

    String version = CoreUtils.getVersionName2(context, logger);
    strBuilder.append(version).append(" - ");

    String manufacturer = getDeviceKey();
    strBuilder.append(manufacturer).append(" - ");

    strBuilder.append(wificodeDebug);
    strBuilder.append(" - ");

    strBuilder.append(locationCode);

    String result = strBuilder.toString();

    logger.debug("NabCoreServices", new StringBuilder("DeviceTools - getXVoxKey - XVoxKey = ").append(result).toString());

    return strBuilder.toString();
  }
}
