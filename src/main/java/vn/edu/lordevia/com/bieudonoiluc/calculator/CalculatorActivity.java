/*
 * Shows the largest Mx from MxView, rounded to two decimals and locked, takes a Wx from the user
 * and, on Accept, prints the maximum stress as Mx·100/Wx, rounded to two decimals, below the
 * inputs. Cancel closes the activity, and nothing is stored.
 */
package vn.edu.lordevia.com.bieudonoiluc.calculator;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.RoundingMode;

import vn.edu.lordevia.com.bieudonoiluc.R;
import vn.edu.lordevia.com.bieudonoiluc.views.MxView;

public class CalculatorActivity extends AppCompatActivity {

	private Button btnCancel;
	private Button btnAccept;
	private EditText edt_mxmax;
	private EditText edt_wx;
	private TextView tv_result;

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_calculator);

		edt_mxmax=findViewById(R.id.edt_mxmax);
		// new BigDecimal(float) takes the float's exact binary value, so HALF_UP rounding acts on
		// that value rather than on its decimal text, and the field then shows the rounded result
		// as a float.
		final float mxmax=MxView.getMxMax();
		BigDecimal bd=new BigDecimal(mxmax);
		bd=bd.setScale(2, RoundingMode.HALF_UP);
		edt_mxmax.setText(String.valueOf(bd.floatValue()));
		// Disabled, so the Mx used in the formula is always the one read from MxView.
		edt_mxmax.setEnabled(false);
		edt_wx=findViewById(R.id.edt_cal_wx);
		tv_result=findViewById(R.id.tv_cal_result);
		// Hidden until the first valid Accept; later Accepts overwrite the text in place.
		tv_result.setVisibility(View.GONE);

		btnCancel=findViewById(R.id.btn_cal_cancel);
		btnCancel.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CalculatorActivity.this.finish();
			}
		});

		btnAccept=findViewById(R.id.btn_cal_accept);
		btnAccept.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Empty text, text that is not a number such as "." and a Wx of 0 all ask for
				// Wx again.
				if(edt_wx.getText().toString().isEmpty()
					||edt_mxmax.getText().toString().isEmpty()
					||wx()==0)
					Toast.makeText(getApplicationContext(), R.string.haynhapgiatriwx, Toast.LENGTH_LONG).show();
				else
				{
					// Reads Mx back from the field text, so the formula uses the two-decimal value
					// the user saw, not the raw getMxMax() result.
					float mx=Float.valueOf(edt_mxmax.getText().toString());
					float wx=Float.valueOf(edt_wx.getText().toString());
					// Multiplied by 100 before dividing by Wx, e.g. Mx 12.35 and Wx 50 give 24.7.
					float xima=(mx*100)/wx;
					BigDecimal bd1=new BigDecimal(xima);
					bd1=bd1.setScale(2, BigDecimal.ROUND_HALF_UP);
					String s=CalculatorActivity.this.getString(R.string.giatriungsuatlonnhat);
					tv_result.setText(s+":\n \n"+"|\u03C3|"+" = "+bd1.floatValue()+"  kN/cm"+ '\u00B2');
					tv_result.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/** The entered Wx, or 0 for text that is not a number. */
	private float wx()
	{
		try {
			return Float.valueOf(edt_wx.getText().toString());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
