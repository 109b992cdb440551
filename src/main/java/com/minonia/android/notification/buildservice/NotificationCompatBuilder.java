/*
 * One builder facade over two notification builders, both created by NotificationBuilderFactory.
 * On Oreo or later it wraps the platform Notification.Builder; otherwise it wraps AndroidX
 * NotificationCompat.Builder. Every setter branches on the choice made in the constructor,
 * forwards to whichever builder exists and returns this for chaining. Flags are held here rather
 * than in either builder and are merged into the Notification only in build(). The style setters
 * share one style slot, so whichever of setBigText, setBigPicture or setDecoratedStyle is called
 * last wins.
 */
package com.minonia.android.notification.buildservice;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.compat.OreoChecker;

import com.minonia.android.notification.factory.NotificationBuilderFactory;

public class NotificationCompatBuilder {

  /* ******************************** SECTION: fields ******************************** */

  private final boolean frameworkBuilder;
  private Notification.Builder nativeBuilder;
  private NotificationCompat.Builder compatBuilder;
  private final NotificationBuilderFactory builderFactory;
  /**
   * Extra bits that build() ORs into Notification.flags; 0 until setFlags runs.
   */
  private int flags;

  /* ******************************** SECTION: methods ******************************** */

  public NotificationCompatBuilder(final OreoChecker oreoChecker, final NotificationBuilderFactory builderFactory) {
    // builderFactory is used only here, to create the one wrapped builder.
    this.builderFactory = builderFactory;
    this.frameworkBuilder = oreoChecker.isOreoOrLater();
    if(frameworkBuilder) {
      nativeBuilder = builderFactory.createBuilder();
    } else {
      compatBuilder = builderFactory.createCompatBuilder();
    }
  }

  public NotificationCompatBuilder addAction(final int icon, final CharSequence title, final PendingIntent intent) {
    if(frameworkBuilder) {
      nativeBuilder.addAction(icon, title, intent);
    } else {
      // The compat path appends the action directly to the builder's list mActions.
      compatBuilder.mActions.add(new NotificationCompat.Action(icon, title, intent));
    }
    return this;
  }

  public Notification build() {
    final Notification notification;
    if(frameworkBuilder) {
      notification = nativeBuilder.build();
    } else {
      notification = compatBuilder.build();
    }
    // The OR keeps the flags the wrapped builder already set: with flags 2 and a built
    // notification whose flags are 16, the result is 18.
    notification.flags |= flags;
    return notification;
  }

  public NotificationCompatBuilder setAutoCancel(final boolean autoCancel) {
    if(frameworkBuilder) {
      nativeBuilder.setAutoCancel(autoCancel);
    } else {
      compatBuilder.setAutoCancel(autoCancel);
    }
    return this;
  }

  /**
   * Only the framework builder receives a channel id; on the compat path this call changes
   * nothing.
   */
  @SuppressLint("NewApi")
  public NotificationCompatBuilder setChannelId(final String channelId) {
    if(frameworkBuilder) {
      nativeBuilder.setChannelId(channelId);
    }
    return this;
  }

  public NotificationCompatBuilder setContent(final RemoteViews views) {
    if(frameworkBuilder) {
      nativeBuilder.setContent(views);
    } else {
      compatBuilder.setContent(views);
    }
    return this;
  }

  public NotificationCompatBuilder setContentIntent(final PendingIntent intent) {
    if(frameworkBuilder) {
      nativeBuilder.setContentIntent(intent);
    } else {
      compatBuilder.setContentIntent(intent);
    }
    return this;
  }

  /**
   * With apply true the text goes only into a BigTextStyle and the plain content text stays unset;
   * with false it becomes the content text. A later style setter replaces that big-text style.
   */
  public NotificationCompatBuilder setContentText(final CharSequence text, final boolean apply) {
    if(apply) {
      setBigText(text);
    } else {
      if(frameworkBuilder) {
        nativeBuilder.setContentText(text);
      } else {
        compatBuilder.setContentText(text);
      }
    }
    return this;
  }

  public NotificationCompatBuilder setContentTitle(final CharSequence text) {
    if(frameworkBuilder) {
      nativeBuilder.setContentTitle(text);
    } else {
      compatBuilder.setContentTitle(text);
    }
    return this;
  }

  @SuppressLint("NewApi")
  public NotificationCompatBuilder setCustomBigContentView(final RemoteViews views) {
    if(frameworkBuilder) {
      nativeBuilder.setCustomBigContentView(views);
    } else {
      compatBuilder.setCustomBigContentView(views);
    }
    return this;
  }

  /**
   * Wraps the custom RemoteViews given to setContent or setCustomBigContentView in the standard
   * notification decoration, replacing any style set earlier.
   */
  public NotificationCompatBuilder setDecoratedStyle() {
    if(frameworkBuilder) {
      final Notification.Style style = new Notification.DecoratedCustomViewStyle();
      nativeBuilder.setStyle(style);
    } else {
      final NotificationCompat.DecoratedCustomViewStyle compatStyle = new NotificationCompat.DecoratedCustomViewStyle();
      compatBuilder.setStyle(compatStyle);
    }
    return this;
  }

  public NotificationCompatBuilder setDefaults(final int defaults) {
    if(frameworkBuilder) {
      nativeBuilder.setDefaults(defaults);
    } else {
      compatBuilder.setDefaults(defaults);
    }
    return this;
  }

  public NotificationCompatBuilder setDeleteIntent(final PendingIntent intent) {
    if(frameworkBuilder) {
      nativeBuilder.setDeleteIntent(intent);
    } else {
      compatBuilder.setDeleteIntent(intent);
    }
    return this;
  }

  /**
   * Replaces earlier setFlags values rather than merging with them; the bits reach the
   * Notification only in build().
   */
  public NotificationCompatBuilder setFlags(final int flags) {
    this.flags = flags;
    return this;
  }

  @SuppressLint("NewApi")
  public NotificationCompatBuilder setGroup(final String group) {
    if(frameworkBuilder) {
      nativeBuilder.setGroup(group);
    } else {
      compatBuilder.setGroup(group);
    }
    return this;
  }

  public NotificationCompatBuilder setLargeIcon(final Bitmap icon) {
    if(frameworkBuilder) {
      nativeBuilder.setLargeIcon(icon);
    } else {
      compatBuilder.setLargeIcon(icon);
    }
    return this;
  }

  public NotificationCompatBuilder setNumber(final int number) {
    if(frameworkBuilder) {
      nativeBuilder.setNumber(number);
    } else {
      compatBuilder.setNumber(number);
    }
    return this;
  }

  public NotificationCompatBuilder setOngoing(final boolean ongoing) {
    if(frameworkBuilder) {
      nativeBuilder.setOngoing(ongoing);
    } else {
      compatBuilder.setOngoing(ongoing);
    }
    return this;
  }

  public NotificationCompatBuilder setPriority(final int priority) {
    if(frameworkBuilder) {
      nativeBuilder.setPriority(priority);
    } else {
      compatBuilder.setPriority(priority);
    }
    return this;
  }

  public NotificationCompatBuilder setShowWhen(final boolean show) {
    if(frameworkBuilder) {
      nativeBuilder.setShowWhen(show);
    } else {
      compatBuilder.setShowWhen(show);
    }
    return this;
  }

  public NotificationCompatBuilder setSmallIcon(final int icon) {
    if(frameworkBuilder) {
      nativeBuilder.setSmallIcon(icon);
    } else {
      compatBuilder.setSmallIcon(icon);
    }
    return this;
  }

  /**
   * Each call builds a new style object, replacing any big-picture or decorated style set before.
   */
  public NotificationCompatBuilder setBigText(final CharSequence text) {
    if(frameworkBuilder) {
      final Notification.Style style = new Notification.BigTextStyle().bigText(text);
      nativeBuilder.setStyle(style);
    } else {
      final NotificationCompat.BigTextStyle compatStyle = new NotificationCompat.BigTextStyle();
      compatStyle.bigText(text);
      compatBuilder.setStyle(compatStyle);
    }
    return this;
  }

  /**
   * The image becomes the expanded picture and the summary the text shown with it; this replaces
   * any earlier style.
   */
  public NotificationCompatBuilder setBigPicture(final CharSequence summary, final Bitmap image) {
    if(frameworkBuilder) {
      final Notification.Style style = new Notification.BigPictureStyle().bigPicture(image).setSummaryText(summary);
      nativeBuilder.setStyle(style);
    } else {
      final NotificationCompat.BigPictureStyle compatStyle = new NotificationCompat.BigPictureStyle();
      compatStyle.bigPicture(image);
      compatStyle.setSummaryText(summary);
      compatBuilder.setStyle(compatStyle);
    }
    return this;
  }

  public NotificationCompatBuilder setTicker(final CharSequence ticker) {
    if(frameworkBuilder) {
      nativeBuilder.setTicker(ticker);
    } else {
      compatBuilder.setTicker(ticker);
    }
    return this;
  }

  @SuppressLint("NewApi")
  public NotificationCompatBuilder setVisibility(final int visibility) {
    if(frameworkBuilder) {
      nativeBuilder.setVisibility(visibility);
    } else {
      compatBuilder.setVisibility(visibility);
    }
    return this;
  }

  public NotificationCompatBuilder setWhen(final long when) {
    if(frameworkBuilder) {
      nativeBuilder.setWhen(when);
    } else {
      compatBuilder.setWhen(when);
    }
    return this;
  }

}
