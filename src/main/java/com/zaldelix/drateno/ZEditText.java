/*
 * Manages the native text fields that sit over a GL game view for login, registration, password
 * recovery and nickname screens, all held in static state. The constructor stores the view and
 * preferences, and setEdittext must run after it and before any other method, since it reads the
 * preferences, measures the display and adds every field, hidden, to the given layout. Each show
 * method positions its group against an invisible anchor, records the group in EDIT_TEXT_TYPE and
 * attaches touch listeners that open the keyboard activity with a numeric key. That activity's
 * result comes back through setText by the same key, and the getters read the values, turning
 * empty text into null and saving login values to the preferences.
 */
package com.zaldelix.drateno;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Toast;

import com.drateno.sdk.olgame.Yodo1Interface;
import com.yodo1tier1.ctr2together.telecom.R;
import com.zaldelix.zframework.ZPreferences;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every member is static, so one set of fields and flags is shared by the whole process, and the
 * last setEdittext call decides which activity and layout all later calls act on.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ZEditText {

	/**
	 * Set by setEdittext and used to post every UI change with runOnUiThread, so calling any show
	 * or hide method before setEdittext fails on a null activity.
	 */
	public static Activity activity = null;
	public static GLSurfaceView view;
	protected static ZPreferences prefs = null;

	/**
	 * Display size in pixels, read once in setEdittext; field widths and text sizes are derived
	 * from these.
	 */
	public static double width = 0.0;
	public static double height = 0.0;
	/**
	 * Display density from DisplayMetrics, used to turn pixel widths into density-independent
	 * units and to scale the text-height offsets between fields.
	 */
	public static float density = 0.0f;
	/**
	 * Scale from the 640 by 960 design space to the screen, chosen so the whole design fits; every
	 * y passed to a show method is multiplied by it.
	 */
	public static float rate = 0.0f;

	/**
	 * Centering params assigned in setEdittext and used only when the email field is added; the
	 * show methods declare their own local params of the same name.
	 */
	public static LayoutParams lp1;
	public static LayoutParams lp2;
	public static EditText username;
	public static EditText password;
	public static EditText newusername;
	public static EditText newpassword;
	public static EditText email;
	public static EditText re_password;
	public static EditText re_username;
	public static EditText nickName;
	/**
	 * Which field group is showing: 0 for none, otherwise one of the TYPE_ values below;
	 * showTrueEdittext reads it to restore visibility.
	 */
	public static int EDIT_TEXT_TYPE = 0;

	public static int TYPE_LOGIN = 1;
	public static int TYPE_REGIST = 2;
	public static int TYPE_GET_PASSWORD = 3;
	public static int TYPE_SET_NICKNAME = 4;
	public static int TYPE_NEW_LOGIN = 5;
	/**
	 * Set true when a login field launches the keyboard activity, so other code can tell the login
	 * fields were left for input.
	 */
	public static boolean isHideEditText = false;
	/**
	 * Set true when the email or registration fields launch the keyboard activity; the login,
	 * nickname and new-login fields do not set it.
	 */
	public static boolean enterInputActivity = false;

	/**
	 * Must run before setEdittext, which reads the saved username and password through prefs; the
	 * view is kept so the hide methods can use its window token to close the soft keyboard.
	 */
	public ZEditText(GLSurfaceView gameView, ZPreferences zPreferences) {
		view = gameView;
		prefs = zPreferences;
	}

	/**
	 * Builds all eight input fields once, each GONE and transparent so only the game's drawn
	 * background shows, plus two invisible anchor fields that later layout rules refer to by id.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void setEdittext(Activity mactivity, RelativeLayout layout) {
		
		activity = mactivity;
		System.out.println("setEdittext===============");
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

		width = dm.widthPixels;
		height = dm.heightPixels;
		density = dm.density;

		// Takes the smaller of the two ratios so the design fits both ways; for a 720 by 1280
		// screen, 720/640 = 1.125 and 1280/960 ≈ 1.333, so rate becomes 1.125.
		if (width / 640.0 > height / 960.0)
			rate = (float) (height / 960.0);
		else
			rate = (float) (width / 640.0);

		LayoutParams centerParams, aboveParams;
		// Scales 18 by the screen width in dp over 320; a 1080-pixel-wide screen at density 3 is
		// 360 dp, giving 360/320 × 18 = 20.25.
		float textsize = (float) ((width / density) / 320.0) * 18;

		// Invisible anchor views that the input fields are positioned against
		centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// The first anchor, id 10, sits at the layout's center; the second anchor is placed
		// directly above it.
		centerParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

		EditText centerAnchor = new EditText(activity);
		centerAnchor.setVisibility(View.INVISIBLE);
		centerAnchor.setText("center");
		centerAnchor.setTextSize((float) ((width / density) / 320.0) * 20);
		centerAnchor.setId(10);
		layout.addView(centerAnchor, centerParams);

		aboveParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// Every show method lays its fields out BELOW this id-11 anchor, so their top margins are
		// measured from just above the screen center.
		aboveParams.addRule(RelativeLayout.ABOVE, 10);
		EditText aboveAnchor = new EditText(activity);
		aboveAnchor.setVisibility(View.INVISIBLE);
		aboveAnchor.setText("center");
		aboveAnchor.setTextSize((float) ((width / density) / 320.0) * 20);
		aboveAnchor.setId(11);
		layout.addView(aboveAnchor, aboveParams);

		lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

		username = new EditText(activity);
		// Full-screen width with centered gravity keeps the typed text centered horizontally
		// however long it is.
		username.setWidth((int) width);
		username.setGravity(Gravity.CENTER);
		username.setVisibility(View.GONE);
		username.setBackgroundColor(Color.TRANSPARENT);
		username.setTextSize(textsize);
		username.setId(1);
		// A saved username is put back as text; only when none is stored does the field show the
		// hint instead.
		String saveun = prefs.getStringForKey("username");
		if (saveun == null) {
			username.setHint("请输入用户名");
		} else {
			username.setText(saveun);
		}
		layout.addView(username);

		password = new EditText(activity);
		password.setGravity(Gravity.CENTER);
		password.setWidth((int) width);
		password.setVisibility(View.GONE);
		password.setBackgroundColor(Color.TRANSPARENT);
		// Masks the typed characters; newpassword uses the same transformation, while re_password
		// does not.
		password.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		password.setTextSize(textsize);
		String savepsd = prefs.getStringForKey("password");
		if (savepsd == null) {
			password.setHint("请输入密码");
		} else {
			password.setText(savepsd);
		}
		password.setId(2);
		layout.addView(password);

		
		// The new-login pair never reloads saved values and always starts with hints;
		// newShowUsernameAndPassword also clears them each time they are re-shown.
		newusername = new EditText(activity);
		newusername.setWidth((int) width);
		newusername.setGravity(Gravity.CENTER);
		newusername.setVisibility(View.GONE);
		newusername.setBackgroundColor(Color.TRANSPARENT);
		newusername.setTextSize(textsize);
		newusername.setId(6);
		newusername.setHint("请输入用户名");
		layout.addView(newusername);

		newpassword = new EditText(activity);
		newpassword.setGravity(Gravity.CENTER);
		newpassword.setWidth((int) width);
		newpassword.setVisibility(View.GONE);
		newpassword.setBackgroundColor(Color.TRANSPARENT);
		newpassword.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		newpassword.setTextSize(textsize);
		newpassword.setHint("请输入密码");
		newpassword.setId(7);
		layout.addView(newpassword);
		
		email = new EditText(activity);
		email.setWidth((int) (width * 0.6));
		email.setGravity(Gravity.CENTER);
		email.setVisibility(View.GONE);
		email.setBackgroundColor(Color.TRANSPARENT);
		email.setTextSize(textsize);
		email.setHint("电子邮件");
		// Only the email field gets layout params here, centered in the parent; the other fields
		// keep the layout's default params until a show method gives them new ones.
		layout.addView(email, lp1);

		re_password = new EditText(activity);
		re_password.setWidth((int) (width * 0.6));
		re_password.setGravity(Gravity.CENTER);
		re_password.setVisibility(View.GONE);
		re_password.setBackgroundColor(Color.TRANSPARENT);
		re_password.setTextSize(textsize);
		re_password.setHint("设置密码");
		layout.addView(re_password);

		re_username = new EditText(activity);
		re_username.setWidth((int) width);
		re_username.setGravity(Gravity.CENTER);
		re_username.setVisibility(View.GONE);
		re_username.setBackgroundColor(Color.TRANSPARENT);
		re_username.setTextSize(textsize);
		re_username.setHint("设置用户名");
		layout.addView(re_username);

		nickName = new EditText(activity);
		nickName.setWidth((int) (width * 0.6));
		nickName.setGravity(Gravity.CENTER);
		nickName.setVisibility(View.GONE);
		nickName.setBackgroundColor(Color.TRANSPARENT);
		nickName.setTextSize(textsize);
		nickName.setHint("设置用户名");
		layout.addView(nickName);
	}

	/**
	 * Only stores the flag and logs it; nothing in this class reads it back except the getter.
	 */
	public static void setIsHideEditText(boolean hide) {
		isHideEditText = hide;
		System.out.println("setIsHideEditText========" + isHideEditText);
	}

	public static boolean getIsHideEditText() {
		System.out.println("getIsHideEditText===========" + isHideEditText);
		return isHideEditText;
	}

	public static void HideEditText(final int type, final boolean hidden) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	public static void ShowEditText(final int type) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	/**
	 * Shows the login pair at design height y, hides the registration, email and nickname fields
	 * and sets EDIT_TEXT_TYPE to TYPE_LOGIN; all work is posted to the UI thread, so it can be
	 * called from the GL thread.
	 */
	public static void showUsernameAndPassword(final float y) {
		Log.e("kt",
				"showUsernameAndPasswordshowUsernameAndPasswordshowUsernameAndPassword");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Reloads the saved credentials each time, so values the getters saved since the
				// last call show up; a missing key leaves the current text untouched.
				String saveun = prefs.getStringForKey("username");
				if (saveun != null) {
					username.setText(saveun);
				}
				String savepsd = prefs.getStringForKey("password");

				if (savepsd != null) {
					password.setText(savepsd);
				}
				System.out.println("showUsernameAndPassword================");
				EDIT_TEXT_TYPE = TYPE_LOGIN;
				ZEditText.email.setVisibility(View.GONE);
				ZEditText.re_password.setVisibility(View.GONE);
				ZEditText.re_username.setVisibility(View.GONE);
				ZEditText.nickName.setVisibility(View.GONE);
				// A y of 0 gives jy of 0, which skips the repositioning below and leaves the
				// fields wherever their last params put them; y = 100 at rate 1.125 gives jy =
				// 112.5 and a top margin of 112.
				float jy = y * rate;
				float textHeight = getTextHeight();
				if (jy != 0) {
					// New params are built on every call; this local lp1 hides the static field of
					// the same name.
					LayoutParams lp1 = new LayoutParams(
							android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
							android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
					lp1.addRule(RelativeLayout.BELOW, 11);
					lp1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
					lp1.topMargin = (int) jy;
					username.setLayoutParams(lp1);
				}
				if (username.getVisibility() == View.GONE) {
					username.setVisibility(View.VISIBLE);
				}
				// Setting a listener replaces the one from any earlier call, so repeated shows do
				// not stack handlers.
				username.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							Intent intent = new Intent();
							intent.putExtra("hint",
									username.getHint());
							intent.putExtra("text", username.getText()
									.toString());
							// Key 0 is the code setText uses to write the keyboard activity's
							// result back into username; keys and fields must stay paired on both
							// sides.
							intent.putExtra("key", 0);
							intent.setClass(activity,
									Yodo1KeyBoardActivity.class);
							HideEditText(0, true);
							isHideEditText = true;
							activity.startActivity(intent);
						}
						// Returning false leaves the touch to the field's own handling instead of
						// consuming it.
						return false;
					}
				});

				if (jy != 0) {
					LayoutParams lp2 = new LayoutParams(
							android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
							android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
					lp2.addRule(RelativeLayout.BELOW, 11);
					lp2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
					// getTextHeight is descent plus a negative ascent, so it is usually negative
					// and subtracting 2.3 times it moves password below username; with jy = 112.5,
					// density 3 and textHeight −20, the margin is 112.5 + 138 = 250.
					lp2.topMargin = (int) (jy - density * textHeight * 2.3f);
					password.setLayoutParams(lp2);
				}
				if (password.getVisibility() == View.GONE) {
					password.setVisibility(View.VISIBLE);
				}
				password.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							Intent intent = new Intent();
							intent.putExtra("hint",
									password.getHint());
							intent.putExtra("text", password.getText()
									.toString());
							intent.putExtra("key", 1);
							intent.setClass(activity,
									Yodo1KeyBoardActivity.class);
							HideEditText(0, true);
							isHideEditText = true;
							activity.startActivity(intent);
						}
						return false;
					}
				});
			}
		});
	}
	
	/**
	 * Same layout as the login pair but for the new-login fields with keys 6 and 7; it does not
	 * hide other groups and does not set isHideEditText before launching the keyboard activity.
	 */
	public static void newShowUsernameAndPassword(final float y) {
		Log.e("kt",
				"showUsernameAndPasswordshowUsernameAndPasswordshowUsernameAndPassword");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				EDIT_TEXT_TYPE = TYPE_NEW_LOGIN;
				float jy = y * rate;
				float textHeight = getTextHeight();
				if (jy != 0) {
					LayoutParams lp1 = new LayoutParams(
							android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
							android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
					lp1.addRule(RelativeLayout.BELOW, 11);
					lp1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
					lp1.topMargin = (int) jy;
					newusername.setLayoutParams(lp1);
				}
				// Text is cleared only when the field was GONE, so a repeated call while it is
				// showing keeps what the player typed.
				if (newusername.getVisibility() == View.GONE) {
					newusername.setText("");
					newusername.setVisibility(View.VISIBLE);
				}
				newusername.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							Intent intent = new Intent();
							intent.putExtra("hint",
									newusername.getHint());
							intent.putExtra("text", newusername.getText()
									.toString());
							intent.putExtra("key", 6);
							intent.setClass(activity,
									Yodo1KeyBoardActivity.class);
							activity.startActivity(intent);
						}
						return false;
					}
				});

				if (jy != 0) {
					LayoutParams lp2 = new LayoutParams(
							android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
							android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
					lp2.addRule(RelativeLayout.BELOW, 11);
					lp2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
					lp2.topMargin = (int) (jy - density * textHeight * 2.3f);
					newpassword.setLayoutParams(lp2);
				}
				if (newpassword.getVisibility() == View.GONE) {
					newpassword.setText("");
					newpassword.setVisibility(View.VISIBLE);
					
				}
				newpassword.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							Intent intent = new Intent();
							intent.putExtra("hint",
									newpassword.getHint());
							intent.putExtra("text", newpassword.getText()
									.toString());
							intent.putExtra("key", 7);
							intent.setClass(activity,
									Yodo1KeyBoardActivity.class);
							activity.startActivity(intent);
						}
						return false;
					}
				});
			}
		});
	}

	/**
	 * Hides the login pair, resets EDIT_TEXT_TYPE to 0 so showTrueEdittext will not bring it back,
	 * and closes the soft keyboard using the game view's window token.
	 */
	public static void hiddenUsernameAndPassword() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				System.out.println("hiddenUsernameAndPassword=============");
				EDIT_TEXT_TYPE = 0;
				username.setVisibility(View.GONE);
				password.setVisibility(View.GONE);
				InputMethodManager imm = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		});
	}
	
	public static void newHiddenUsernameAndPassword() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				System.out.println("hiddenUsernameAndPassword=============");
				EDIT_TEXT_TYPE = 0;
				newusername.setVisibility(View.GONE);
				newpassword.setVisibility(View.GONE);
				InputMethodManager imm = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		});
	}

	/**
	 * Hides every other group and shows only the email field, keeping the centered params it was
	 * added with, since this method takes no y.
	 */
	public static void showPassword() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				System.out.println("showPassword============");
				EDIT_TEXT_TYPE = TYPE_GET_PASSWORD;
				username.setVisibility(View.GONE);
				password.setVisibility(View.GONE);
				email.setVisibility(View.GONE);
				re_password.setVisibility(View.GONE);
				re_username.setVisibility(View.GONE);
				nickName.setVisibility(View.GONE);
				if (email.getVisibility() == View.GONE) {
					email.setVisibility(View.VISIBLE);
				}
				email.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							Intent intent = new Intent();
							intent.putExtra("hint", email.getHint());
							intent.putExtra("text", email.getText().toString());
							// Key 2 routes the result back to the email field through setText.
							intent.putExtra("key", 2);
							intent.setClass(activity,
									Yodo1KeyBoardActivity.class);
							// Set before starting the activity so the flag is already true when
							// the game activity pauses.
							enterInputActivity = true;
							activity.startActivity(intent);
						}
						return false;
					}
				});
			}
		});
	}

	public static void hiddenPassword() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				EDIT_TEXT_TYPE = 0;
				System.out.println("hiddenPassword==============");
				email.setVisibility(View.GONE);
				InputMethodManager imm = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		});
	}

	/**
	 * Shows the registration pair at design height y with re_username one text height away from jy
	 * and re_password 1.4 text heights on the other side; because the text height is usually
	 * negative, username lands above password.
	 */
	public static void showRegist(final float y) {
		Log.e("kt", "showRegistshowRegistshowRegistshowRegist");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				System.out.println("showRegist==============");
				EDIT_TEXT_TYPE = TYPE_REGIST;
				username.setVisibility(View.GONE);
				password.setVisibility(View.GONE);
				email.setVisibility(View.GONE);
				re_password.setVisibility(View.GONE);
				re_username.setVisibility(View.GONE);
				nickName.setVisibility(View.GONE);
				float textHeight = getTextHeight();
				float jy = y * rate;
				if (jy != 0) {
					LayoutParams lp2 = new LayoutParams(
							android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
							android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
					lp2.addRule(RelativeLayout.BELOW, 11);
					lp2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
					// With jy = 112.5, density 3 and textHeight −20, re_username gets 112.5 − 60 =
					// 52 and re_password gets 112.5 + 84 = 196.
					lp2.topMargin = (int) (jy + density * textHeight);
					re_username.setLayoutParams(lp2);
					LayoutParams lp3 = new LayoutParams(
							android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
							android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
					lp3.addRule(RelativeLayout.BELOW, 11);
					lp3.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
					lp3.topMargin = (int) (jy - density * textHeight * 1.4f);
					re_password.setLayoutParams(lp3);
				}
				if (re_username.getVisibility() == View.GONE) {
					re_username.setVisibility(View.VISIBLE);
				}
				if (re_password.getVisibility() == View.GONE) {
					re_password.setVisibility(View.VISIBLE);
				}
				re_username.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							Intent intent = new Intent();
							intent.putExtra("hint",
									re_username.getHint());
							intent.putExtra("text", re_username.getText()
									.toString());
							intent.putExtra("key", 3);
							intent.setClass(activity,
									Yodo1KeyBoardActivity.class);
							activity.startActivity(intent);
							enterInputActivity = true;
						}
						return false;
					}
				});
				re_password.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							Intent intent = new Intent();
							intent.putExtra("hint",
									re_password.getHint());
							intent.putExtra("text", re_password.getText()
									.toString());
							intent.putExtra("key", 4);
							intent.setClass(activity,
									Yodo1KeyBoardActivity.class);
							enterInputActivity = true;
							activity.startActivity(intent);
						}
						return false;
					}
				});
			}
		});
	}

	/**
	 * Hides the registration pair and the soft keyboard; when success is true the typed
	 * registration values are copied into the login fields, so the next login screen starts with
	 * the new account.
	 */
	public static void hiddenRegist(final boolean success) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				System.out.println("hiddenRegist==============");
				Log.e("aaaaaaaaaaaa", "hiddenRegist");
				EDIT_TEXT_TYPE = 0;
				re_username.setVisibility(View.GONE);
				re_password.setVisibility(View.GONE);
				// Only the field text changes here; the preferences were written when the getters
				// read these values.
				if (success) {
					username.setText(re_username.getText().toString());
					password.setText(re_password.getText().toString());
				}
				InputMethodManager imm = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		});
	}

	/**
	 * Nothing is done while the nickname field is already visible except setting EDIT_TEXT_TYPE,
	 * so its position and listener are set only on the first show after it was hidden.
	 */
	public static void showNickname(final float y) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				System.out.println("showNickname=============");
				EDIT_TEXT_TYPE = TYPE_SET_NICKNAME;
				if (nickName.getVisibility() == View.GONE) {
					nickName.setVisibility(View.VISIBLE);
					LayoutParams lp3 = new LayoutParams(
							android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
							android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
					lp3.addRule(RelativeLayout.BELOW, 11);
					lp3.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
					lp3.topMargin = (int) (y * rate);
					nickName.setLayoutParams(lp3);
					nickName.setEnabled(true);
					nickName.setOnTouchListener(new OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_DOWN) {
								Intent intent = new Intent();
								intent.putExtra("hint",
										nickName.getHint());
								intent.putExtra("text", nickName.getText()
										.toString());
								intent.putExtra("key", 5);
								intent.setClass(activity,
										Yodo1KeyBoardActivity.class);
								activity.startActivity(intent);
							}
							return false;
						}
					});
				}
			}
		});
	}

	/**
	 * Hides the nickname field and resets EDIT_TEXT_TYPE; unlike the other hide methods it asks
	 * the input manager to hide the keyboard only when the manager reports it is active.
	 */
	public static void hiddenNickname() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				EDIT_TEXT_TYPE = 0;
				System.out.println("hiddenNickname=============");
				nickName.setVisibility(View.GONE);
				InputMethodManager imm = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm.isActive())
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		});
	}

	/**
	 * True when either login field is empty; as a side effect each non-empty value is saved to the
	 * preferences by its getter.
	 */
	public static boolean loginTextIsEmpty() {
		return getLoginUsername() == null || getLoginPassword() == null ? true
				: false;
	}

	/**
	 * The first visible group in this order decides the answer: login, registration, email,
	 * nickname, then new-login; with none visible the fields count as not empty. The getters it
	 * calls save non-empty credentials as they go.
	 */
	public static boolean textIsEmpty() {
		if (username.getVisibility() == View.VISIBLE
				&& password.getVisibility() == View.VISIBLE)
			return getLoginUsername() == null || getLoginPassword() == null ? true
					: false;
		else if (re_username.getVisibility() == View.VISIBLE
				&& re_password.getVisibility() == View.VISIBLE)
			return getRegistUserName() == null || getRegistPassword() == null ? true
					: false;
		else if (email.getVisibility() == View.VISIBLE) {
			return getEmail() == null ? true : false;
		} else if (nickName.getVisibility() == View.VISIBLE) {
			return getNickName() == null ? true : false;
		}else if (newusername.getVisibility() == View.VISIBLE
				&& newpassword.getVisibility() == View.VISIBLE) {
			return (getNewUserName() == null || getNewPassword() == null) ? true
					: false;
		} else
			return false;
	}

	/**
	 * Types 0 to 2 return the character count of the registration username, registration password
	 * or nickname; type 3 returns a code instead, and any other type returns 0.
	 */
	public static int isConformRules(int type) {
		// An empty field's getter gives null: its length is 0, and an empty email is not valid.
		if (type == 0) {
			String text = getRegistUserName();
			int ret = text == null ? 0 : text.length();
			return ret;
		} else if (type == 1) {
			String text = getRegistPassword();
			int ret = text == null ? 0 : text.length();
			return ret;
		} else if (type == 2) {
			String text = getNickName();
			int ret = text == null ? 0 : text.length();
			return ret;
		} else if (type == 3) {
			// Negative codes keep the email result apart from the lengths above: −2 for empty or
			// not matching the pattern, −1 for a valid address.
			if (getEmail() == null || !isValidEmail(getEmail()))
				return -2;
			return -1;
		}
		return 0;
	}

	/**
	 * Enables or disables only those of username, password, email, re_password, re_username and
	 * nickName that are currently VISIBLE; hidden ones keep their state.
	 */
	public static void setEdittextEnableState(final boolean isenable) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				System.out.println("setEdittextEnableState====="+isenable);
				if (username.getVisibility() == View.VISIBLE)
					username.setEnabled(isenable);
				if (password.getVisibility() == View.VISIBLE)
					password.setEnabled(isenable);
				if (email.getVisibility() == View.VISIBLE)
					email.setEnabled(isenable);
				if (re_password.getVisibility() == View.VISIBLE)
					re_password.setEnabled(isenable);
				if (re_username.getVisibility() == View.VISIBLE)
					re_username.setEnabled(isenable);
				if (nickName.getVisibility() == View.VISIBLE)
					nickName.setEnabled(isenable);
			}
		});
	}

	/**
	 * Hides every field but leaves EDIT_TEXT_TYPE as it was, so a later showTrueEdittext can bring
	 * back the group that was showing.
	 */
	public static void hiddenAllEdittext() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				email.setVisibility(View.GONE);
				re_password.setVisibility(View.GONE);
				re_username.setVisibility(View.GONE);
				nickName.setVisibility(View.GONE);
				password.setVisibility(View.GONE);
				username.setVisibility(View.GONE);
				newusername.setVisibility(View.GONE);
				newpassword.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Makes visible again the group EDIT_TEXT_TYPE names, keeping each field's last position; with
	 * type 0 nothing is shown.
	 */
	public static void showTrueEdittext() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.e("kt", "show true edittext");
				if (EDIT_TEXT_TYPE == TYPE_LOGIN) {
					password.setVisibility(View.VISIBLE);
					username.setVisibility(View.VISIBLE);
				} else if (EDIT_TEXT_TYPE == TYPE_REGIST) {
					re_password.setVisibility(View.VISIBLE);
					re_username.setVisibility(View.VISIBLE);
				} else if (EDIT_TEXT_TYPE == TYPE_GET_PASSWORD) {
					email.setVisibility(View.VISIBLE);
				} else if (EDIT_TEXT_TYPE == TYPE_SET_NICKNAME) {
					nickName.setVisibility(View.VISIBLE);
				}else if (EDIT_TEXT_TYPE == TYPE_NEW_LOGIN){
					newpassword.setVisibility(View.VISIBLE);
					newusername.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * Returns null for empty text; any other value is written to the preferences under "username",
	 * so reading the field also saves it.
	 */
	public static String getLoginUsername() {
		String loginusername = username.getText().toString();
		System.out.println("loginusername=========" + loginusername);
		if (loginusername == null || loginusername.isEmpty()) {
			loginusername = null;
		} else {
			prefs.setStringForKey("username", loginusername, true);
		}
		return loginusername;
	}

	public static String getLoginPassword() {
		String loginpassword = password.getText().toString();
		// Logs only a marker, not the value, unlike the username getter.
		System.out.println("loginpassword=========");
		if (loginpassword == null || loginpassword.isEmpty())
			loginpassword = null;
		else {
			prefs.setStringForKey("password", loginpassword, true);
		}
		return loginpassword;
	}
	
	/**
	 * Saves under the same "username" key as the login field, so reading a new-login or
	 * registration value replaces the saved login credentials that setEdittext and
	 * showUsernameAndPassword load.
	 */
	public static String getNewUserName(){
		String registusername = newusername.getText().toString();
		if (registusername == null || registusername.isEmpty())
			registusername = null;
		else {
			prefs.setStringForKey("username", registusername, true);
			Log.e("kt","新用户名："+prefs.getStringForKey("username"));
		}
		return registusername;
	}
	

	public static String getNewPassword(){
		String registpassword = newpassword.getText().toString();
		if (registpassword == null || registpassword.isEmpty())
			registpassword = null;
		else {
			prefs.setStringForKey("password", registpassword, true);
		}
		return registpassword;
	}

	/**
	 * Length of the new-login username, 0 when empty; unlike getNewUserName it saves nothing.
	 */
	public static int getNewUserNameCount() {
		String registusername = newusername.getText().toString();
		int count = 0;
		if (registusername == null || registusername.equals(""))
			count = 0;
		else {
			count = registusername.length();
		}
		return count;

	}

	public static int getNewPasswordCount() {
		String registpassword = newpassword.getText().toString();
		int count = 0;
		if (registpassword == null || registpassword.equals(""))
			count = 0;
		else {
			count = registpassword.length();
		}
		return count;
	}
	
	
	/**
	 * Same null-for-empty and save rule as getLoginUsername, reading the registration field and
	 * writing the shared "username" key.
	 */
	public static String getRegistUserName() {
		String registusername = re_username.getText().toString();
		if (registusername == null || registusername.isEmpty())
			registusername = null;
		else {
			prefs.setStringForKey("username", registusername, true);
		}
		return registusername;
	}

	public static String getRegistPassword() {
		String registpassword = re_password.getText().toString();
		if (registpassword == null || registpassword.isEmpty())
			registpassword = null;
		else {
			prefs.setStringForKey("password", registpassword, true);
		}
		return registpassword;
	}

	/**
	 * Email and nickname are only read; nothing is saved to the preferences.
	 */
	public static String getEmail() {
		String emailString = email.getText().toString();
		if (emailString == null || emailString.isEmpty())
			emailString = null;
		return emailString;
	}

	public static String getNickName() {
		String nicknameString = nickName.getText().toString();
		if (nicknameString == null || nicknameString.isEmpty())
			nicknameString = null;
		return nicknameString;
	}

	/**
	 * Writes text from the keyboard activity into the field whose key was sent in the launching
	 * intent: 0 username, 1 password, 2 email, 3 re_username, 4 re_password, 5 nickName, 6
	 * newusername, 7 newpassword; other keys are ignored. str must not be null because its length
	 * places the cursor at the end. It does not post to the UI thread itself, so it must be called
	 * from there.
	 */
	public static void setText(String str, String hint, int key) {
		switch (key) {
		case 0:
			username.setText(str);
			username.setSelection(str.length());
			break;
		case 1:
			password.setText(str);
			password.setSelection(str.length());
			break;
		case 2:
			email.setText(str);
			email.setSelection(str.length());
			break;
		case 3:
			re_username.setText(str);
			re_username.setSelection(str.length());
			break;
		case 4:
			re_password.setText(str);
			re_password.setSelection(str.length());
			break;
		case 5:
			nickName.setText(str);
			nickName.setSelection(str.length());
			break;
			
		case 6:
			newusername.setText(str);
			newusername.setSelection(str.length());
			break;
			
		case 7:
			newpassword.setText(str);
			newpassword.setSelection(str.length());
			break;
		}

	}

	/**
	 * Measures with the same text size the anchors use, 20 scaled by screen width in dp over 320,
	 * so offsets follow the screen size.
	 */
	public static float getTextHeight() {
		Paint p;
		Paint.FontMetrics fm = null;
		p = new Paint();
		p.setTextSize((float) ((width / density) / 320.0) * 20);
		p.setAntiAlias(true);
		fm = p.getFontMetrics();
		float ascent = fm.ascent;
		float descent = fm.descent;
		// Paint reports ascent as a negative distance above the baseline, so this sum is descent
		// minus the ascent's size, negative whenever the ascent is larger.
		float textHeight = descent + ascent;
		return textHeight;
	}

	private static boolean isValidEmail(String mail) {
		Pattern pattern = Pattern
				.compile("^[A-Za-z0-9]([\\w\\._]*[a-zA-Z0-9])?@[A-Za-z0-9-_]+(\\.[A-Za-z0-9-_]+)*\\.([A-Za-z]{2,})");
		Matcher mc = pattern.matcher(mail);
		return mc.matches();
	}

	/**
	 * Shows the string resource as a toast, posted to the UI thread so it can be called from the
	 * game thread.
	 */
	public static void showToast() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, R.string.dailytaskfailed, 500).show();
			}
		});
	}

	/**
	 * Hands the activity to the SDK's moreGame call on the UI thread.
	 */
	public static void ShowChannelMoreGame() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Yodo1Interface.moreGame(activity);
			}
		});
	}

	/**
	 * Lets the game clear the flag that the email and registration listeners set before launching
	 * the keyboard activity.
	 */
	public static void setEnterInputActivity(boolean isenter) {
		enterInputActivity = isenter;
	}

	public static boolean getEnterInputActivity() {
		return enterInputActivity;
	}
}
