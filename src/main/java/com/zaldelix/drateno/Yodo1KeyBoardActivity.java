/*
 * Full-screen activity holding a single EditText that collects one line of text for the caller.
 * The caller passes the extras "hint", "text" and "key", and key picks the length limit and
 * masking. Pressing Done or Enter sends the text to ZEditText.setText together with the same hint
 * and key, then closes the activity.
 */
package com.zaldelix.drateno;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Yodo1KeyBoardActivity extends Activity {

	EditText et;
	/**
	 * Holds -1 when the intent has no "key" extra, and is kept in a field for the listeners.
	 */
	int intentkey;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		et= new EditText(this);

		 
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

		et.setLayoutParams(lp);
		
		et.setGravity(Gravity.TOP);
		et.setSingleLine();
		et.setImeOptions(EditorInfo.IME_ACTION_DONE);

		// Must run before setContentView; Android throws if window features are requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(et);
		
		Intent intent=getIntent();
		final String hint=intent.getStringExtra("hint");
		String text=intent.getStringExtra("text");
		intentkey=intent.getIntExtra("key", -1);
		// Keys 0, 3 and 5 allow 10 characters, and keys 1 and 4 allow 18 masked characters; key 2,
		// -1 and any other value keep the EditText's defaults.
		switch (intentkey) {
		case 0:						//hint text
		case 3:						//hint text
		case 5:						//hint text
			et.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) }); 
			break;
		case 1:			 //password
		case 4:			 //password
			et.setFilters(new InputFilter[] { new InputFilter.LengthFilter(18) });
			et.setTransformationMethod(PasswordTransformationMethod.getInstance());
			break;
		case 2:		   //email
			break;
		}
		et.setHint(hint);
		et.setText(text);
		// Puts the cursor after any prefilled text, so prefilled "abc" leaves the cursor at
		// position 3.
		CharSequence ctext = et.getText();
		if (ctext instanceof Spannable) {
		    Spannable spannable = (Spannable) ctext;
		    Selection.setSelection(spannable, ctext.length());
		}
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		et.requestFocus();
		  // SHOW_FORCED opens the soft keyboard immediately instead of waiting for a tap.
		  imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);
		  
		et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Other IME actions are ignored; returning false leaves the default editor
				// handling in place.
				if (actionId == EditorInfo.IME_ACTION_DONE) { 
					ZEditText.setText(et.getText().toString(), hint, intentkey);
					finish();
			    }  
				return false;
			}
		});
		et.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				
				// Back closes the activity without passing any text back. Enter submits once, on
				// key-down.
				if (keyCode == KeyEvent.KEYCODE_BACK ) {
					finish();
				}else if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN){
					ZEditText.setText(et.getText().toString(), hint, intentkey);
					finish();
				}
				// Returning false lets the EditText still handle every key itself.
				return false;
			}
		});
				
	}

}
