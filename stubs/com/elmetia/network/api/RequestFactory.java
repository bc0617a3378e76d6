/*
 * Stand-in for the social SDK's request factory (the SDK can't be had): the in-memory service
 * answers each request by its URL path and parameters; the listener gets the response class made
 * from the answer, or the KTError, on the main looper.
 */
package com.elmetia.network.api;

import com.elmetia.core.Cloud;
import com.elmetia.core.UrlBuilder;
import com.elmetia.open.KTError;
import com.elmetia.open.KTLeaderboardPaginator;
import com.kryptanium.net.Request;
import com.kryptanium.net.RequestListener;

public class RequestFactory {
  private static int ids;

  /** needsLogin: the request carries the session, which must be live. */
  public static Request create(String url, boolean needsLogin, RequestListener listener) {
    return new Request(url, needsLogin, listener);
  }

  public static synchronized int execute(final Request request) {
    try {
      KTLeaderboardPaginator answer = Cloud.leaderboard(request.url.substring(UrlBuilder.BASE.length()), request.needsLogin, request.parameters);
      final Object result = request.responseClass.getConstructor(KTLeaderboardPaginator.class).newInstance(answer);
      Cloud.post(() -> request.listener.onRequestFinished(request, true, result, null));
    } catch (final KTError e) {
      Cloud.post(() -> request.listener.onRequestFinished(request, false, null, e));
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    return ++ids;
  }
}
