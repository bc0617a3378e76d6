package com.zaldelix.zframework.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ZUtils {
  /**
   * A pool of core threads that queues jobs without bound; idle threads above core end after
   * 30 s.
   */
  public static ThreadPoolExecutor executor(int core, int max) {
    return new ThreadPoolExecutor(core, max, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
  }
}
