/*
 * Stand-in for the social SDK's friendships (the SDK can't be had): friend requests, the friend
 * list and the friend-requests view, on the in-memory service.
 */
package com.elmetia.open;

import com.elmetia.core.Cloud;

import java.util.ArrayList;

public class KTFriendship {
  public interface OnAddFriendsListener {
    void onAddFriendResult(boolean isSuccess, int successUserIdsCount, KTError error);
  }

  public interface OnGetFriendsListener {
    void onGetFriendsResult(boolean isSuccess, ArrayList<KTUser> users, int userArrayCount, KTError error);
  }

  public static void showFriendRequestsView() {
    ElmeTia.showView(true);
  }

  public static void sendFriendRequests(int uidCount, ArrayList<String> uids, final OnAddFriendsListener listener) {
    try {
      final int sent = Cloud.sendFriendRequests(uidCount, uids);
      Cloud.post(() -> listener.onAddFriendResult(true, sent, null));
    } catch (final KTError e) {
      Cloud.post(() -> listener.onAddFriendResult(false, 0, e));
    }
  }

  public static void friendList(final OnGetFriendsListener listener) {
    try {
      final ArrayList<KTUser> users = new ArrayList<KTUser>(Cloud.friends());
      Cloud.post(() -> listener.onGetFriendsResult(true, users, users.size(), null));
    } catch (final KTError e) {
      Cloud.post(() -> listener.onGetFriendsResult(false, null, 0, e));
    }
  }
}
