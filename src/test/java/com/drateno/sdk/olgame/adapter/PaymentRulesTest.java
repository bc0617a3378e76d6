/*
 * Checks the telecom pay adapter's order extra string and signed submit JSON, and how
 * PaymentHelper creates orders and reads order-query answers from PaymentServer. setUp starts the
 * server, fills one PayInfo and swaps the SDK singleton's user for a fresh one by reflection.
 * tearDown puts the saved user back and stops the server. The create and query helpers start an
 * asynchronous call, then idle the main looper until its listener fills an AtomicReference.
 */
package com.drateno.sdk.olgame.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.drateno.sdk.olgame.Yodo1OlGame;
import com.drateno.sdk.olgame.bean.PayInfo;
import com.drateno.sdk.olgame.bean.Yodo1UserInfo;
import com.drateno.sdk.olgame.pay.PayAdapterTelecom;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.PaymentServer;
import server.StandInServer;

/** The rules purchases rest on: the order's extra text and data, and how order queries are read. */
@RunWith(RobolectricTestRunner.class)
public class PaymentRulesTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final PayAdapterTelecom telecom = new PayAdapterTelecom();
	private final PayInfo payInfo = new PayInfo();
	private Field userField;
	private Object user;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		payInfo.setPlayerId("p1");
		payInfo.setProductId("gem6");
		payInfo.setProductPrice(6.5f);
		payInfo.setNumber(2);
		payInfo.setLevel(6);
		// A user of this test's own: no role id has been submitted yet.
		userField = Yodo1OlGame.class.getDeclaredField("userInfo");
		userField.setAccessible(true);
		// The singleton's previous user is kept so tearDown can put it back for other tests.
		user = userField.get(Yodo1OlGame.getInstance());
		userField.set(Yodo1OlGame.getInstance(), new Yodo1UserInfo());
	}

	@After
	public void tearDown() throws Exception {
		userField.set(Yodo1OlGame.getInstance(), user);
		StandInServer.stop();
	}

	@Test
	public void extraAndSubmitString() throws Exception {
		// The extra is player id, number and level joined by commas: p1, 2 and 6.
		assertEquals("p1,2,6", telecom.getExtra(context, payInfo));
		PayInfo withExtra = new PayInfo() {
			@Override
			public String getExtra() {
				return "vip";
			}
		};
		withExtra.setPlayerId("p1");
		// Overriding getExtra adds a fourth field; number and level were never set on this
		// PayInfo, so both come out as 0.
		assertEquals("p1,0,0,vip", telecom.getExtra(context, withExtra));

		JSONObject submit = new JSONObject(telecom.getSubmitString(context, "o1", payInfo));
		JSONObject data = submit.getJSONObject("data");
		// The data fields are joined so one assertion compares them all; the price 6.5f is written
		// as 6.5.
		assertEquals("telecom cn01 o1 gem6 p1 p1,2,6 6.5", data.getString("channel_code") + " "
				+ data.getString("region_code") + " " + data.getString("orderid") + " " + data.getString("item_code")
				+ " " + data.getString("uid") + " " + data.getString("extra") + " " + data.getString("order_money"));
		// The sign is pinned to exactly these inputs, so a change to the submitted data or how it
		// is signed shows up here.
		assertEquals("86259dd431d891cdd2698e63218ef246", submit.getString("sign"));

		// Once the game has submitted its role, the role id stands for the player.
		Yodo1OlGame.getInstance().getYodo1User().set("enterServer", "r9", "", "", "", "", "", "", "");
		// Role id r9 now replaces p1, both at the head of the extra and as the uid in the submit
		// data.
		assertEquals("r9,2,6", telecom.getExtra(context, payInfo));
		assertEquals("r9", new JSONObject(telecom.getSubmitString(context, "o1", payInfo)).getJSONObject("data")
				.getString("uid"));
	}

	private PaymentHelper.QueryResult query(PaymentHelper.OrderInfo order) throws Exception {
		final AtomicReference<PaymentHelper.QueryResult> result = new AtomicReference<PaymentHelper.QueryResult>();
		PaymentHelper.getInstance().netQueryPayResult(order, new PaymentHelper.SyncPayResultListener() {
			public void callBack(PaymentHelper.QueryResult queryResult, String serverCheckString) {
				result.set(queryResult);
			}
		});
		// Up to 500 rounds of idle plus a 10 ms sleep, about 5 s; if no callback came the result
		// stays null and the caller's assertion fails.
		for (int i = 0; i < 500 && result.get() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return result.get();
	}

	private Boolean create(PaymentHelper.OrderInfo order) throws Exception {
		final AtomicReference<Boolean> result = new AtomicReference<Boolean>();
		// The order is sent with the submit string built for this order's own id.
		PaymentHelper.getInstance().netCreateOrder(telecom.getSubmitString(context, order.orderId, payInfo),
				new PaymentHelper.CreateOrderListener() {
					public void callBack(boolean isSuccess) {
						result.set(isSuccess);
					}
				});
		for (int i = 0; i < 500 && result.get() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return result.get();
	}

	@Test
	public void orderCreationAndQueryResults() throws Exception {
		PaymentHelper.OrderInfo order = telecom.getOrderInfo(context, payInfo);
		// Before the order exists, the query is a failure that stops polling.
		assertEquals(PaymentHelper.QueryResult.STOP_LOOP_FAILED, query(order));
		assertTrue(create(order));
		// A second create with the same order id is refused.
		assertFalse(create(order));
		// Created but not yet paid: the answer is unknown and polling goes on.
		assertEquals(PaymentHelper.QueryResult.CONTINUE_LOOP_UNKNOWN, query(order));
		// Marks the order paid on the server, so the next query succeeds.
		PaymentServer.carrierPaid(order.orderId);
		assertEquals(PaymentHelper.QueryResult.STOP_LOOP_SUCCESSFUL, query(order));
		// No answer from the server: keep polling.
		StandInServer.stop();
		assertEquals(PaymentHelper.QueryResult.CONTINUE_LOOP_UNKNOWN, query(order));
	}
}
