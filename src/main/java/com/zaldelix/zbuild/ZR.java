package com.zaldelix.zbuild;

import com.yodo1tier1.ctr2together.telecom.R;

/**
 * The app's resource ids that the framework classes use, taken from the app's R.
 */
public final class ZR {
  public static final class layout {
    public static final int video_view = R.layout.video_view;
  }

  public static final class id {
    public static final int video_player = R.id.video_player;
  }
}
