package com.unionpay.mobile.android.resource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Looks up the app's own drawables by id.
 */
public final class ResourceLoader
{
  private static ResourceLoader instance = null;
  private final Context context;

  private ResourceLoader(Context context)
  {
    this.context = context;
  }

  public static synchronized ResourceLoader getInstance(Context context)
  {
    Context app = context.getApplicationContext();
    if ((instance == null) || (instance.context != app))
      instance = new ResourceLoader(app);
    return instance;
  }

  /**
   * The drawable with this id, or null when the app has none.
   */
  public final Drawable getDrawable(int id)
  {
    try
    {
      return this.context.getResources().getDrawable(id);
    }
    catch (Resources.NotFoundException e)
    {
      return null;
    }
  }
}
