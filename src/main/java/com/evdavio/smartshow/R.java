package com.evdavio.smartshow;

public final class R {
	private R() {}
  public static final class dimen {
		private dimen() {}
    public static final int activity_horizontal_margin=0x7f070057;
    public static final int activity_vertical_margin=0x7f070058;
  }
  public static final class id {
		private id() {}
    public static final int webView=0x7f0a0641;
  }
  public static final class layout {
		private layout() {}
    public static final int smartshow_fragment=0x7f0d01b6;
  }
  public static final class string {
		private string() {}
    public static final int app_name=0x7f1200b3;
    public static final int webview_error_message = 0x7f120b4a;
  }
}
