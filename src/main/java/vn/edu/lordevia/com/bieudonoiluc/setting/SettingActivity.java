/*
 * Edits MainActivity.bienDoChu. The field opens with its current value. OK writes the typed number
 * back to that static field and closes the screen, and Cancel closes it with the value unchanged.
 * An empty field only shows a toast and leaves the screen open.
 */
package vn.edu.lordevia.com.bieudonoiluc.setting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import vn.edu.lordevia.com.bieudonoiluc.MainActivity;
import vn.edu.lordevia.com.bieudonoiluc.R;

/**
 * Sets MainActivity.bienDoChu, how far the text-size seek bar moves the diagrams' text size
 * around 9.
 */
public class SettingActivity extends AppCompatActivity {

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView adds content, so this call
		// stays above it.
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_setting);

		final EditText edtBienDoChu = findViewById(R.id.edt_setting_biendochu);
		edtBienDoChu.setText(String.valueOf(MainActivity.bienDoChu));

		findViewById(R.id.btn_setting_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.btn_setting_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (edtBienDoChu.getText().toString().isEmpty()) {
					Toast.makeText(getApplicationContext(), R.string.giatrikhonghople, Toast.LENGTH_LONG).show();
				} else {
					MainActivity.bienDoChu = Integer.parseInt(edtBienDoChu.getText().toString());
					finish();
				}
			}
		});
	}
}
