/*
 * Turns leaderboard loads and score reports into requests from LeaderboardRequests and maps each
 * callback onto the matching public listener. On success the result is cast to LeaderboardResponse
 * and its paginator is handed over with a null error. On failure the paginator is null and the
 * failure object is cast to KTError. The variants differ in which request they send and how offset
 * and limit are encoded.
 */
package com.elmetia.leaderboard;

import com.kryptanium.net.Request;
import com.kryptanium.net.RequestListener;
import com.elmetia.leaderboard.request.LeaderboardRequests;
import com.elmetia.login.LoginManager;
import com.elmetia.model.response.LeaderboardResponse;
import com.elmetia.open.KTError;
import com.elmetia.open.KTLeaderboard;
import com.elmetia.open.KTLeaderboardPaginator;

public class LeaderboardApi
{
	public static void loadLeaderboard(final String boardId, int offset, int limit, final KTLeaderboard.OnGetLeaderboardListener listener)
	{
		// A null user id when logged out makes listUsers leave out the user_id parameter.
		String userId = LoginManager.isLoggedIn() ? LoginManager.getCurrentUser().userId : null;
		LeaderboardRequests.listUsers(userId, boardId, null, offset, limit, new RequestListener()
		{
			@Override
			public void onRequestFinished(Request request, boolean succe, Object result, Object failure)
			{
				if(succe)
				{
					// The load methods skip the callback entirely when the listener is null.
					if(listener != null)
					{
						// The cast holds because LeaderboardRequests sets LeaderboardResponse as
						// each request's response class.
						LeaderboardResponse lbResp = (LeaderboardResponse) result;
						listener.onGetLeaderboardResult(succe, boardId, lbResp.getResult(), null);
					}
				}
				else
				{
					if(listener != null)
					{
						listener.onGetLeaderboardResult(succe, boardId, null, (KTError)failure);
					}
				}
			}
		});
	}

	public final static void loadFriendsLeaderboard(final String boardId, int offset, int limit, final KTLeaderboard.OnGetFriendsLeaderboardListener listener)
	{
		// No user id is passed here; listFriendsLast adds one itself when a user is logged in.
		LeaderboardRequests.listFriendsLast(boardId, offset, limit, new RequestListener()
		{
			@Override
			public void onRequestFinished(Request request, boolean succe, Object result, Object failure)
			{
				if(succe)
				{
					if(listener != null)
					{
						LeaderboardResponse lbResp = (LeaderboardResponse) result;
						listener.onGetFriendsLeaderboardResult(succe, boardId,lbResp.getResult(), null);
					}
				}
				else
				{
					if(listener != null)
					{
						listener.onGetFriendsLeaderboardResult(succe, boardId, null, (KTError)failure);
					}
				}
			}
		});
	}

	public final static void loadGameLeaderboard(final String boardId, int offset, int limit, final KTLeaderboard.OnGetGameLeaderboardListener listener)
	{
		// listUsersLast sends user_id even when this is null, and maps offset to pageindex and
		// limit to pagesize.
		String userId = LoginManager.isLoggedIn() ? LoginManager.getCurrentUser().userId : null;
		LeaderboardRequests.listUsersLast(userId, boardId, offset, limit, new RequestListener()
		{
			@Override
			public void onRequestFinished(Request request, boolean succe, Object result, Object failure)
			{
				if(succe)
				{
					if(listener != null)
					{
						LeaderboardResponse lbResp = (LeaderboardResponse) result;
						listener.onGetGameLeaderboardResult(succe, boardId, lbResp.getResult(), null);
					}
				}
				else
				{
					if(listener != null)
					{
						listener.onGetGameLeaderboardResult(succe, boardId, null, (KTError)failure);
					}
				}
			}
		});
	}


	public static void loadFriendsLeaderboardPaginated(final String boardId, int offset, int limit, final KTLeaderboard.OnGetFriendsLeaderboardListener listener)
	{
		// Offset and limit go as decimal strings for cursor and count, e.g. offset 20 and limit 10
		// become "20" and "10"; type is left out.
		LeaderboardRequests.listFriends(boardId, null,""+offset,""+ limit, new RequestListener()
		{
			@Override
			public void onRequestFinished(Request request, boolean succe, Object result, Object failure)
			{
				if(succe)
				{
					if(listener != null)
					{
						LeaderboardResponse lbResp = (LeaderboardResponse) result;
						KTLeaderboardPaginator paginator = lbResp.getResult();
						listener.onGetFriendsLeaderboardResult(succe, boardId, paginator, null);
					}
				}
				else if(listener != null)
				{
					listener.onGetFriendsLeaderboardResult(succe, boardId, null, (KTError)failure);
				}
			}
		});

	}

	public static void loadGameLeaderboardPaginated(final String boardId, int offset, int limit, final KTLeaderboard.OnGetGameLeaderboardListener listener)
	{
		// The deprecated listUsersByPage receives offset as pageindex and limit as pagesize, so
		// offset 2 with limit 10 sends pageindex "2" and pagesize "10".
		LeaderboardRequests.listUsersByPage(boardId, null,""+offset,""+ limit, new RequestListener()
		{
			@Override
			public void onRequestFinished(Request request, boolean succe, Object result, Object failure)
			{
				if (succe){
					if (listener != null){
						LeaderboardResponse lbResp = (LeaderboardResponse) result;
						KTLeaderboardPaginator paginator = lbResp.getResult();
						listener.onGetGameLeaderboardResult(true, boardId, paginator, null);
					}
				}else if (listener != null){
					listener.onGetGameLeaderboardResult(false, boardId, null, (KTError)failure);
				}

			}
		});
	}

	/**
	 * @param boardId leaderboard_id
	 * @param score game score
	 **/
	public static void reportScore(final String boardId,final long score, final KTLeaderboard.OnReportScoreListener listener)
	{
		// The score goes as its decimal string, e.g. 1500 becomes "1500". Both branches call the
		// listener without a null check, so a listener is required here.
		LeaderboardRequests.submitScore(boardId,String.valueOf(score), new RequestListener()
		{
			@Override
			public void onRequestFinished(Request request, boolean succe, Object result, Object failure)
			{
				if(succe)
				{
					listener.onReportScoreResult(succe ,boardId, score, null);
				}
				else
				{
					listener.onReportScoreResult(succe ,boardId, score ,(KTError)failure);
				}
			}
		});
	}
	
}
