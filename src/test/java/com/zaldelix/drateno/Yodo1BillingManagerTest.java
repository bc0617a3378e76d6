/*
 * Drives the game view's billing manager under Robolectric with the local servers running, and
 * checks the payResult calls recorded by NativeCore and the purchase reported to UMGameAgent.
 * Unshadowed carrier billing leaves the order unpaid and reports false. The PaidBilling shadow
 * marks the order paid on the payment server and reports success. A second purchase made at once
 * is refused, and with the server stopped the first fails too. Setup and teardown both wait 800 ms
 * so that purchases in different tests never fall inside the SDK's refusal window.
 */
package com.zaldelix.drateno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.umeng.analytics.game.UMGameAgent;

import engine.NativeCore;

import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import server.PaymentServer;
import server.StandInServer;

/** Purchases from the game view's billing manager, through the SDK and the carrier billing. */
@RunWith(RobolectricTestRunner.class)
public class Yodo1BillingManagerTest {
	private GameActivity game;

	/** The carrier charges the purchase and tells the payment server so. */
	@Implements(EgamePay.class)
	public static class PaidBilling {
		@Implementation
		public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
			assertTrue(PaymentServer.carrierPaid(params.get("cpParams")));
			listener.paySuccess(params);
		}
	}

	@Before
	public void setUp() throws Exception {
		// The SDK refuses a purchase within 800 ms of the last one, of another test too.
		Thread.sleep(800);
		StandInServer.start();
		game = Robolectric.buildActivity(GameActivity.class).setup().get();
		game.view.finishJobs();
		shadowOf(Looper.getMainLooper()).idle();
		NativeCore.calls.clear();
		UMGameAgent.calls.clear();
		ShadowLog.clear();
	}

	@After
	public void tearDown() throws Exception {
		StandInServer.stop();
		game.finish();
		// This wait after the test, together with the one in setUp, keeps each test's purchase at
		// least 800 ms from the previous one.
		Thread.sleep(800);
	}

	private void pay() {
		// The price 6 here reappears as 6.0 in the UMGameAgent pay call that a paid purchase
		// records.
		game.view.billingManager.pay("1", "1", "p1", "gem6", 6, "6 gems", "Gems", "Ann", 1, "u1");
	}

	/** Waits until the core has received n results. */
	private void results(int n) throws Exception {
		// Polls up to 500 rounds of 20 ms, about 10 s. Each round drains the looper and the view
		// jobs, since results reach the core through both.
		for (int i = 0; i < 500 && NativeCore.calls.size() < n; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			game.view.finishJobs();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private boolean billingReached() {
		// Any log line under the EgamePay tag shows the purchase went as far as the carrier
		// billing.
		return !ShadowLog.getLogsForTag("EgamePay").isEmpty();
	}

	@Test
	public void unpaidPurchaseReportsFalse() throws Exception {
		pay();
		// The loading dialog is open while the order is pending, and it must be closed once the
		// result arrives.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		results(1);
		assertTrue(billingReached());
		assertEquals(Arrays.asList("payResult(false)"), NativeCore.calls);
		assertFalse(loading.isShowing());
		assertTrue(UMGameAgent.calls.isEmpty());
	}

	@Test
	@Config(shadows = PaidBilling.class, instrumentedPackages = "cn.egame")
	public void paidPurchaseReportsTrueOnceTheOrderIsPaid() throws Exception {
		pay();
		results(1);
		assertEquals(Arrays.asList("payResult(true)"), NativeCore.calls);
		assertEquals(Arrays.asList("pay(6.0, 1, 2)"), UMGameAgent.calls);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void secondPayIsCanceledAndFailedOrderReportsFalse() throws Exception {
		// With the server down the first order cannot be created, so it fails later, after its
		// network attempt.
		StandInServer.stop();
		pay();
		pay();
		// The refusal comes at once; the first purchase waits for the (unreachable) server.
		game.view.finishJobs();
		// The second pay is refused before any network work, so its false is already recorded
		// after one round of view jobs.
		assertEquals(Arrays.asList("payResult(false)"), NativeCore.calls);
		results(2);
		assertEquals(Arrays.asList("payResult(false)", "payResult(false)"), NativeCore.calls);
		// Neither purchase reaches the carrier billing.
		assertFalse(billingReached());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
