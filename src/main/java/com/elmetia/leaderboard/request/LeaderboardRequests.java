/*
 * Builds and sends leaderboard network requests. Each method resolves an endpoint path through
 * UrlBuilder, creates a request with RequestFactory and adds parameters. It then sets
 * LeaderboardResponse as the response class so callers can cast the result, and returns whatever
 * RequestFactory.execute returns. Results reach the given RequestListener.
 */
package com.elmetia.leaderboard.request;

import com.kryptanium.net.Request;
import com.kryptanium.net.RequestListener;
import com.elmetia.core.UrlBuilder;
import com.elmetia.login.LoginManager;
import com.elmetia.model.response.LeaderboardResponse;
import com.elmetia.network.api.RequestFactory;

public class LeaderboardRequests
{

	/**
	 * user_id and type are added only when non-null; cursor and count are sent as strings, e.g. 0
	 * becomes "0".
	 */
	public static int listUsers(String userId,String leaderboardId, String type,int cursor, int count,RequestListener listener){
		String url = UrlBuilder.build("leaderboard/users/list");
		// User-list requests pass false to RequestFactory.create, whereas the friends and score
		// requests pass true.
		Request request = RequestFactory.create(url,false,listener);
		if(userId != null)
		{
			request.addParameter("user_id", (Object) userId);
		}
		request.addParameter("leaderboard_id",(Object) leaderboardId);
		if(type != null)
		{
			request.addParameter("type",(Object) type);
		}
		request.addParameter("cursor", (Object) (""+cursor));
		request.addParameter("count", (Object) (""+count));
		request.setResponseClass(LeaderboardResponse.class);
		return RequestFactory.execute(request);
	}

	public static int listFriendsLast(String leaderboard_id,int cursor, int count, RequestListener listener){
		String url = UrlBuilder.build("leaderboard/friends/list/last");
		Request request = RequestFactory.create(url,true,listener);
		// user_id comes from the logged-in user and is left out otherwise, so the caller never
		// supplies it.
		if(LoginManager.isLoggedIn())
			request.addParameter("user_id", (Object) LoginManager.getCurrentUser().userId);
		request.addParameter("leaderboard_id", (Object) leaderboard_id);
		// Here cursor and count are added as Integer objects rather than the strings listUsers
		// sends.
		request.addParameter("cursor", Integer.valueOf(cursor));
		request.addParameter("count", Integer.valueOf(count));
		request.setResponseClass(LeaderboardResponse.class);
		return RequestFactory.execute(request);
	}

	public static int listUsersLast(String user_id,String leaderboard_id, int cursor, int count, RequestListener listener){
		String url = UrlBuilder.build("leaderboard/users/list/last");
		Request request = RequestFactory.create(url,false,listener);
		// user_id is added even when null, unlike in listUsers; cursor and count are sent under
		// the names pageindex and pagesize.
		request.addParameter("user_id", (Object) user_id);
		request.addParameter("leaderboard_id", (Object) leaderboard_id);
		request.addParameter("pageindex", Integer.valueOf(cursor));
		request.addParameter("pagesize", Integer.valueOf(count));
		request.setResponseClass(LeaderboardResponse.class);
		return RequestFactory.execute(request);
	}

	public static int listFriends(String leaderboard_id, String type,String cursor,String count, RequestListener listener){
		String url = UrlBuilder.build("leaderboard/friends/list");
		Request request = RequestFactory.create(url,true,listener);
		if(LoginManager.isLoggedIn())
			request.addParameter("user_id", (Object) LoginManager.getCurrentUser().userId);
		request.addParameter("leaderboard_id", (Object) leaderboard_id);
		if (type!=null)
		{
			request.addParameter("type", (Object) type);
		}
		// Cursor and count arrive already as strings and are forwarded unchanged.
		request.addParameter("cursor", (Object) cursor);
		request.addParameter("count", (Object) count);
		request.setResponseClass(LeaderboardResponse.class);
		return RequestFactory.execute(request);
	}

	/**
	 * Uses the same endpoint as listUsers but pages with pageindex and pagesize instead of cursor
	 * and count, and reads user_id from the login state.
	 */
	@Deprecated
	public static int listUsersByPage(String leaderboard_id, String type,String pageindex,String pagesize, RequestListener listener){
		String url = UrlBuilder.build("leaderboard/users/list");
		Request request = RequestFactory.create(url,false,listener);
		if(LoginManager.isLoggedIn())
			request.addParameter("user_id", (Object) LoginManager.getCurrentUser().userId);
		request.addParameter("leaderboard_id", (Object) leaderboard_id);
		if (type!=null)
		{
			request.addParameter("type", (Object) type);
		}
		request.addParameter("pageindex", (Object) pageindex);
		request.addParameter("pagesize", (Object) pagesize);
		request.setResponseClass(LeaderboardResponse.class);
		return RequestFactory.execute(request);
	}
	
	public static int submitScore(String leaderboard_id, String scores, RequestListener listener){
		String url = UrlBuilder.build("leaderboard/score/submit");
		Request request = RequestFactory.create(url,true,listener);
		request.addParameter("leaderboard_id",(Object) leaderboard_id);
		request.addParameter("scores", (Object) scores);
		// Score submission is the only request here that sets a mode, with value 1.
		request.setMode(1);
		request.setResponseClass(LeaderboardResponse.class);
		return RequestFactory.execute(request);
	}
}
