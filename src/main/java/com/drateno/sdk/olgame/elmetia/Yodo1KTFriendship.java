package com.drateno.sdk.olgame.elmetia;

import com.elmetia.open.KTFriendship;

import java.util.ArrayList;

/**
 * Friendship calls reach ElmeTia only when usedKT is true. Otherwise they return silently and no
 * listener fires.
 */
public class Yodo1KTFriendship {

    public static void showFriendRequestsView() {
        if (!Yodo1ElmeTia.usedKT) return;

        KTFriendship.showFriendRequestsView();
    }

    /**
     * @param uidCount
     * @param uids
     * @param listener
     *            {@link KTFriendship.OnAddFriendsListener}
     */
    public static void sendFriendRequests(int uidCount, ArrayList<String> uids,
                                          KTFriendship.OnAddFriendsListener listener) {
        if (!Yodo1ElmeTia.usedKT) return;

        // uidCount is forwarded as given, not taken from uids.size().
        KTFriendship.sendFriendRequests(uidCount, uids, listener);
    }

    /**
     * @param listener
     *            {@link KTFriendship.OnGetFriendsListener}
     */
    public static void friendList(KTFriendship.OnGetFriendsListener listener) {
        if (!Yodo1ElmeTia.usedKT) return;

        KTFriendship.friendList(listener);
    }

}
