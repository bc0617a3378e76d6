/*
 * Tests the static EditText fields of ZEditText: showing and hiding field groups, filling the
 * login fields from ZPreferences, and editing through the Yodo1KeyBoardActivity that a touch on a
 * field starts. Done or Enter copy the keyboard's text back, cut to the field's limit, while Back
 * leaves the field as it was. Typed login values also go back to the preferences. The user name
 * and password are stored before the activity is built, so the login fields show them once shown.
 */
package com.zaldelix.drateno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.yodo1tier1.ctr2together.telecom.R;
import com.zaldelix.zframework.ZPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The game activity's text fields and the keyboard activity they open. */
@RunWith(RobolectricTestRunner.class)
public class ZEditTextTest {
	private GameActivity game;
	private ZPreferences prefs;

	@Before
	public void setUp() {
		// Written before the activity is built, so the fields can load these values when shown.
		prefs = new ZPreferences(RuntimeEnvironment.getApplication());
		prefs.setStringForKey("username", "alice", true);
		prefs.setStringForKey("password", "secret", true);
		game = Robolectric.buildActivity(GameActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		game.finish();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Touches the field and opens the keyboard activity it starts. */
	private Yodo1KeyBoardActivity keyboard(EditText field) {
		long now = SystemClock.uptimeMillis();
		// A down touch at (1, 1) is enough to start the keyboard activity.
		field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		Intent started = shadowOf(game).getNextStartedActivity();
		assertEquals(Yodo1KeyBoardActivity.class.getName(), started.getComponent().getClassName());
		// Built from the started intent, so the keyboard gets what the field put in it.
		return Robolectric.buildActivity(Yodo1KeyBoardActivity.class, started).setup().get();
	}

	@Test
	public void loginFieldsTypeThroughTheKeyboard() {
		assertEquals(View.GONE, ZEditText.username.getVisibility());
		ZEditText.showUsernameAndPassword(100);
		// Idling runs the posted visibility change before the checks.
		idle();
		assertEquals(View.VISIBLE, ZEditText.username.getVisibility());
		assertEquals(View.VISIBLE, ZEditText.password.getVisibility());
		assertEquals("alice", ZEditText.username.getText().toString());
		assertEquals("secret", ZEditText.password.getText().toString());

		// Done writes back, at most 10 characters for a name.
		Yodo1KeyBoardActivity kb = keyboard(ZEditText.username);
		assertEquals("alice", kb.et.getText().toString());
		kb.et.setText("bobbobbobbobbob");
		kb.et.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertTrue(kb.isFinishing());
		// Fifteen characters are cut to the first ten.
		assertEquals("bobbobbobb", ZEditText.username.getText().toString());

		// A password is masked, at most 18 characters; Enter writes back.
		kb = keyboard(ZEditText.password);
		// The keyboard masks a password field.
		assertTrue(kb.et.getTransformationMethod() instanceof PasswordTransformationMethod);
		kb.et.setText("0123456789abcdefghij");
		kb.et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertTrue(kb.isFinishing());
		// Twenty characters are cut to the first eighteen.
		assertEquals("0123456789abcdefgh", ZEditText.password.getText().toString());

		// Back cancels.
		kb = keyboard(ZEditText.username);
		kb.et.setText("zed");
		kb.et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(kb.isFinishing());
		assertEquals("bobbobbobb", ZEditText.username.getText().toString());

		// The getters keep what was typed.
		assertFalse(ZEditText.textIsEmpty());
		assertEquals("bobbobbobb", ZEditText.getLoginUsername());
		assertEquals("0123456789abcdefgh", ZEditText.getLoginPassword());
		// The login values typed through the keyboard were stored back into the preferences.
		assertEquals("bobbobbobb", prefs.getStringForKey("username"));
		assertEquals("0123456789abcdefgh", prefs.getStringForKey("password"));
	}

	@Test
	public void otherFieldsAndRules() {
		ZEditText.showRegist(100);
		idle();
		// The registration group replaces the login fields.
		assertEquals(View.GONE, ZEditText.username.getVisibility());
		assertEquals(View.VISIBLE, ZEditText.re_username.getVisibility());
		assertTrue(ZEditText.textIsEmpty());
		assertEquals(0, ZEditText.isConformRules(0));
		assertEquals(0, ZEditText.isConformRules(1));
		assertEquals(0, ZEditText.isConformRules(2));
		// With empty fields, rules 0 to 2 give 0 and rule 3 gives -2.
		assertEquals(-2, ZEditText.isConformRules(3));
		// The third argument picks the field; 3 and 4 are the registration name and password.
		ZEditText.setText("carol", null, 3);
		ZEditText.setText("pass1234", null, 4);
		assertFalse(ZEditText.textIsEmpty());
		assertEquals(5, ZEditText.isConformRules(0));
		// Rules 0 and 1 give the lengths of those fields: "carol" is 5 and "pass1234" is 8.
		assertEquals(8, ZEditText.isConformRules(1));
		ZEditText.hiddenRegist(true);
		idle();
		assertEquals(View.GONE, ZEditText.re_username.getVisibility());
		// Hiding the registration group with true copies its name into the login field.
		assertEquals("carol", ZEditText.username.getText().toString());

		ZEditText.showPassword();
		idle();
		assertEquals(View.VISIBLE, ZEditText.email.getVisibility());
		ZEditText.setText("not-mail", null, 2);
		assertEquals(-2, ZEditText.isConformRules(3));
		ZEditText.setText("carol@example.com", null, 2);
		// Rule 3 checks the mail field: "not-mail" gives -2 and a well-formed address gives -1.
		assertEquals(-1, ZEditText.isConformRules(3));

		ZEditText.showNickname(50);
		ZEditText.newShowUsernameAndPassword(80);
		idle();
		assertEquals(View.VISIBLE, ZEditText.nickName.getVisibility());
		assertEquals(View.VISIBLE, ZEditText.newusername.getVisibility());
		// Hides all eight fields, whichever group showed them.
		ZEditText.hiddenAllEdittext();
		idle();
		for (EditText field : new EditText[] {ZEditText.username, ZEditText.password, ZEditText.email,
				ZEditText.re_username, ZEditText.re_password, ZEditText.nickName, ZEditText.newusername,
				ZEditText.newpassword})
			assertEquals(View.GONE, field.getVisibility());

		ZEditText.showToast();
		idle();
		// The toast shows the dailytaskfailed string.
		assertEquals(game.getString(R.string.dailytaskfailed), ShadowToast.getTextOfLatestToast());
	}
}
