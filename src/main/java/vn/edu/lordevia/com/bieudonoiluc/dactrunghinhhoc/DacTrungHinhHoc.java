/*
 * Computes section properties for six cross-section shapes picked from an image spinner: area,
 * second moments of area, section moduli and, for the two circular shapes, polar values. Picking
 * an item stores its position in the static k, calls setVisibility to show one to four input rows
 * and hide the last result, then relabels those rows. Pressing OK switches on the same k, checks
 * the shown fields, parses them into the static val fields, rounds each value to two decimals
 * through roundBigdecimal, and writes each formula with its numbers into tvKQ. The spinner image
 * order, both switches on k and setVisibility must stay in step.
 */
package vn.edu.lordevia.com.bieudonoiluc.dactrunghinhhoc;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.util.ArrayList;

import vn.edu.lordevia.com.bieudonoiluc.R;
import vn.edu.lordevia.com.bieudonoiluc.customview.CustomSpinnerAdapter;
import vn.edu.lordevia.com.bieudonoiluc.customview.SpinnerChild;

/**
 * The activity holds no result of its own; each OK press rebuilds the text in tvKQ only from what
 * is in the input fields at that moment.
 */
public class DacTrungHinhHoc extends AppCompatActivity {

    private Button btnCancel;
    private Button btnOk;
    /**
     * Input fields for rows one to four; a shape uses only the first n rows, where n is 2, 4, 1,
     * 2, 2 and 2 for positions 0 to 5.
     */
    private EditText edt1,edt2,edt3,edt4;
    /**
     * In each row, tvN1 is the label before edtN and is rewritten on every selection, and tvN2 is
     * the view after edtN; the tvN2 views are only shown or hidden, never given text here.
     */
    private TextView tv11,tv12,tv21,tv22,tv31,tv32,tv41,tv42;
    private Spinner spn;
    private TextView tvKQ;
    /**
     * Last parsed inputs, in row order; being static they are shared by every instance of this
     * class, but each OK branch assigns them before it reads them.
     */
    private static float val1,val2,val3,val4;

    /**
     * Index of the chosen shape, 0 to 5, matching the order of arr; being static it keeps its
     * value across instances until the spinner reports a selection again.
     */
    static int k = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requesting a window feature has to happen before setContentView, so this line must stay
        // above the layout inflation.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_dac_trung_hinh_hoc);

        // All views must be looked up before the setVisibility call further down, which touches
        // every row and tvKQ.
        tvKQ = findViewById(R.id.tv_dactrung_ketqua);
        //Button
        btnCancel = findViewById(R.id.btn_dactrung_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without computing anything.
                finish();
            }
        });
        btnOk = findViewById(R.id.btn_dactrung_ok);
        //TextView
        tv11 = findViewById(R.id.tv_dactrung11);
        edt1 = findViewById(R.id.edt_dactrung1);
        tv12 = findViewById(R.id.tv_dactrung12);
        tv21 = findViewById(R.id.tv_dactrung21);
        edt2 = findViewById(R.id.edt_dactrung2);
        tv22 = findViewById(R.id.tv_dactrung22);
        tv31 = findViewById(R.id.tv_dactrung31);
        edt3 = findViewById(R.id.edt_dactrung3);
        tv32 = findViewById(R.id.tv_dactrung32);
        tv41 = findViewById(R.id.tv_dactrung41);
        edt4 = findViewById(R.id.edt_dactrung4);
        tv42 = findViewById(R.id.tv_dactrung42);
        //Spinner
        spn = findViewById(R.id.spn_dactrung);

        // The position of each image here is the k value that both switches use, so adding,
        // removing or reordering an image means changing every case to match.
        ArrayList<SpinnerChild> arr = new ArrayList<SpinnerChild>();
        arr.add(new SpinnerChild(R.drawable.dt_hcn));
        arr.add(new SpinnerChild(R.drawable.dt_hcn_rong));
        arr.add(new SpinnerChild(R.drawable.dt_tron));
        arr.add(new SpinnerChild(R.drawable.dt_vanhkhan));
        arr.add(new SpinnerChild(R.drawable.dt_tamgiaccan));
        arr.add(new SpinnerChild(R.drawable.dt_tamgiacvuong));

        // Sets the row visibility from the current k before any selection is reported; k may still
        // hold a value from an earlier instance at this point.
        setVisibility();

        CustomSpinnerAdapter ad = new CustomSpinnerAdapter(this, R.layout.custom_spinner,arr);
        spn.setAdapter(ad);

        spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the position first, because setVisibility reads k rather than taking it
                // as an argument.
                k = position;
                // Hiding tvKQ here means a result computed for one shape is never left on screen
                // under another shape's inputs.
                setVisibility();

                switch (k){
                    case 0:{
                        // Rows three and four are hidden for this shape, so only the first two
                        // labels need setting; the same holds for positions 3 to 5.
                        tv11.setText("b = ");tv21.setText("h = ");
                        break;
                    }
                    case 1:{//B,H,b,h
                        // The only shape with four inputs: outer width and height in rows one and
                        // two, cut-out width and height in rows three and four.
                        tv11.setText("B = ");tv21.setText("H = ");tv31.setText("b = ");tv41.setText("h = ");
                        break;
                    }
                    case 2:{
                        // A solid circle needs only the diameter, so row one is the only one
                        // shown.
                        tv11.setText("D = ");
                        break;
                    }
                    case 3:{
                        // Row one is the outer diameter and row two the hole diameter.
                        tv11.setText("D = ");tv21.setText("d = ");
                        break;
                    }
                    case 4:{
                        tv11.setText("b = ");tv21.setText("h = ");
                        break;
                    }
                    case 5:{
                        tv11.setText("b = ");tv21.setText("h = ");
                        break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Falls back to the first shape when the spinner reports that nothing is selected.
                k = 0;
                setVisibility();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each case reads only the rows that setVisibility showed for that k, so hidden
                // fields are ignored even if they hold text.
                switch (k){
                    case 0:{
                        // Only empty text and a lone decimal point are rejected before parsing;
                        // either one in any required field shows the same invalid-value toast and
                        // computes nothing.
                        if(edt1.getText().toString().isEmpty() || edt1.getText().toString().equals(".")
                                || edt2.getText().toString().isEmpty() || edt2.getText().toString().equals(".")) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.giatrikhonghople), Toast.LENGTH_SHORT).show();
                        }else {
                            val1 = Float.parseFloat(edt1.getText().toString());
                            val2 = Float.parseFloat(edt2.getText().toString());
                            // Solid rectangle with b = width and h = height. Example: b = 2, h = 3
                            // gives A = 6, Ix = 2*27/12 = 4.5, Iy = 3*8/12 = 2, Wx = 2*9/6 = 3, Wy
                            // = 3*4/6 = 2.
                            float _A = roundBigdecimal(val1 * val2);
                            float _Ix = roundBigdecimal(val1 * val2 * val2 * val2 / 12);//b*h^3/12
                            float _Iy = roundBigdecimal(val2 * val1 * val1 * val1 / 12);
                            // Wx is Ix divided by h/2, which simplifies to b*h²/6; Wy is the same
                            // with b and h swapped.
                            float _Wx = roundBigdecimal(val1 * val2 * val2 / 6);
                            float _Wy = roundBigdecimal(val2 * val1 * val1 / 6);
                            // The echoed inputs are the unrounded floats as Java prints them,
                            // while the results are the two-decimal rounded values.
                            String kq = "A = b*h = "+val1+"*"+val2+" = "+_A+" cm²"+"\n"+
                                    "Ix = b*h³/12 = "+val1+"*"+val2+"³/12 = "+_Ix+" cm⁴"+"\n"+
                                    "Iy = h*b³/12 = "+val2+"*"+val1+"³/12 = "+_Iy+" cm⁴"+"\n"+
                                    "Wx = b*h²/6 = "+val1+"*"+val2+"²/6 = "+_Wx+" cm³"+"\n"+
                                    "Wy = h*b²/6 = "+val2+"*"+val1+"²/6 = "+_Wy+" cm³";
                            tvKQ.setText(kq);
                            tvKQ.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                    case 1:{
                        if(edt1.getText().toString().isEmpty() || edt1.getText().toString().equals(".")//B
                                || edt2.getText().toString().isEmpty() || edt2.getText().toString().equals(".")//H
                                || edt3.getText().toString().isEmpty() || edt3.getText().toString().equals(".")//b
                                || edt4.getText().toString().isEmpty() || edt4.getText().toString().equals(".")) {//h
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.giatrikhonghople), Toast.LENGTH_SHORT).show();
                        }else {
                            val1 = Float.parseFloat(edt1.getText().toString());
                            val2 = Float.parseFloat(edt2.getText().toString());
                            val3 = Float.parseFloat(edt3.getText().toString());
                            val4 = Float.parseFloat(edt4.getText().toString());
                            // The cut-out must be strictly smaller than the outer rectangle in
                            // both directions; equal or larger sizes get the same toast as an
                            // empty field.
                            if(val3 >= val1 || val4 >= val2){
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.giatrikhonghople), Toast.LENGTH_SHORT).show();
                            }else {
                                // A and the moments are the outer rectangle minus the cut-out, and
                                // each modulus is that moment over half the outer size. Example: B
                                // = 4, H = 4, b = 2, h = 2 gives A = 16 - 4 = 12, Ix = (256 -
                                // 16)/12 = 20, Wx = (256 - 16)/24 = 10.
                                float _A = roundBigdecimal(val1 * val2 - val3 * val4);
                                float _Ix = roundBigdecimal((val1 * val2 * val2 * val2 - val3 * val4 * val4 * val4) / 12);  //Ix=(BH^3-bh^3)/12
                                float _Iy = roundBigdecimal((val2 * val1 * val1 * val1 - val4 * val3 * val3 * val3) / 12);  //Iy=(HB^3-hb^3)/12
                                // Wx divides the difference of moments by 6*H, which equals Ix
                                // over H/2, so the extreme fibre is taken at the outer edge.
                                float _Wx = roundBigdecimal((val1 * val2 * val2 * val2 - val3 * val4 * val4 * val4) / (6 * val2));//Wx=(BH^3-bh^3)/(6H)
                                float _Wy = roundBigdecimal((val2 * val1 * val1 * val1 - val4 * val3 * val3 * val3) / (6 * val1));//Wy=(HB^3-hb^3)/(6B)
                                String kq = "A = B*H - b*h = "+val1+"*"+val2+" - "+val3+"*"+val4+" = "+_A+" cm²"+"\n"+
                                        "Ix = (B*H³ - b*h³)/12 = ("+val1+"*"+val2+"³ - "+val3+"*"+val4+"³)/12= "+_Ix+" cm⁴"+"\n"+
                                        "Iy = (H*B³ - h*b³)/12 = ("+val2+"*"+val1+"³ - "+val4+"*"+val3+"³)/12= "+_Iy+" cm⁴"+"\n"+
                                        "Wx = (B*H³ - b*h³)/(6*H) = ("+val1+"*"+val2+"³ - "+val3+"*"+val4+"³)/(6*"+val2+") = "+_Wx+" cm³"+"\n"+
                                        "Wy = (H*B³ - h*b³)/(6*B) = ("+val2+"*"+val1+"³ - "+val4+"*"+val3+"³)/(6*"+val1+") = "+_Wy+" cm³";
                                tvKQ.setText(kq);
                                tvKQ.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    }
                    case 2:{
                        if(edt1.getText().toString().isEmpty() || edt1.getText().toString().equals("."))  {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.giatrikhonghople), Toast.LENGTH_SHORT).show();
                        }else {
                            val1 = Float.parseFloat(edt1.getText().toString());
                            // Solid circle of diameter D. Example: D = 2 gives A = π = 3.14, Ix =
                            // π*16/64 = 0.79, Wx = π*8/32 = 0.79, Ip = π*16/32 = 1.57, Wp = π*8/16
                            // = 1.57.
                            float _A = roundBigdecimal((float) Math.PI * val1 * val1 / 4);
                            float _Ix = roundBigdecimal((float) Math.PI * val1 * val1 * val1 * val1 / 64);//pi*D^4/64
                            float _Wx = roundBigdecimal((float) Math.PI * val1 * val1 * val1 / 32);//pi*D^3/32
                            // The polar moment is twice Ix, and Wp is twice Wx, so each pair of
                            // results differs by a factor of two apart from rounding.
                            float _Ip = roundBigdecimal((float) Math.PI * val1 * val1 * val1 * val1 / 32);//pi*D^4/32
                            float _Wp = roundBigdecimal((float) Math.PI * val1 * val1 * val1 / 16);
                            String kq = "A = π*D²/4 = π*"+val1+"²/4 = "+_A+" cm²"+"\n"+
                                    "Ix = Iy = π*D⁴/64 = π*"+val1+"⁴/64 = "+_Ix+" cm⁴"+"\n"+
                                    "Wx = Wy = π*D³/32 = π*"+val1+"³/32 = "+_Wx+" cm³"+"\n"+
                                    "Ip = π*D⁴/32 = π*"+val1+"⁴/32 = "+_Ip+" cm⁴"+"\n"+
                                    "Wp = π*D³/16 = π*"+val1+"³/16 = "+_Wp+" cm³";
                            tvKQ.setText(kq);
                            tvKQ.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                    case 3:{
                        if(edt1.getText().toString().isEmpty() || edt1.getText().toString().equals(".")
                                || edt2.getText().toString().isEmpty() || edt2.getText().toString().equals(".") )  {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.giatrikhonghople), Toast.LENGTH_SHORT).show();
                        }else {
                            val1 = Float.parseFloat(edt1.getText().toString());
                            val2 = Float.parseFloat(edt2.getText().toString());
                            // The hole must be strictly smaller than the outer diameter; d >= D
                            // shows the invalid-value toast.
                            if(val2 >= val1){
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.giatrikhonghople), Toast.LENGTH_SHORT).show();
                            }else {
                                // A and the moments are the full circle minus the hole, and each
                                // modulus is that moment over D/2. Example: D = 4, d = 2 gives A =
                                // π*12/4 = 9.42, Ix = π*240/64 = 11.78 and Wx = π*240/128 = 5.89.
                                float _A = roundBigdecimal((float) Math.PI * (val1 * val1 - val2 * val2) / 4);
                                float _Ix = roundBigdecimal((float) Math.PI * (val1 * val1 * val1 * val1 - val2 * val2 * val2 * val2) / 64);
                                // Uses D⁴ - d⁴ over 32*D, which is Ix divided by D/2, so the
                                // modulus is measured at the outer surface.
                                float _Wx = roundBigdecimal((float) Math.PI * (val1 * val1 * val1 * val1 - val2 * val2 * val2 * val2) / (32 * val1));
                                float _Ip = roundBigdecimal((float) Math.PI * (val1 * val1 * val1 * val1 - val2 * val2 * val2 * val2) / 32);
                                float _Wp = roundBigdecimal((float) Math.PI * (val1 * val1 * val1 * val1 - val2 * val2 * val2 * val2) / (16 * val1));
                                String kq = "A = π*(D² - d²)/4 = π*(" + val1 + "² - " + val2 + "²)/4 = " + _A + " cm²" + "\n" +
                                        "Ix = Iy = π*(D⁴ - d⁴)/64 = π*(" + val1 + "⁴ - " + val2 + "⁴)/64 = " + _Ix + " cm⁴" + "\n" +
                                        "Wx = Wy = π*(D⁴ - d⁴)/(32*D) = π*(" + val1 + "⁴ - " + val2 + "⁴)/(32*" + val1 + ") = " + _Wx + " cm³" + "\n" +
                                        "Ip = π*(D⁴ - d⁴)/32 = π*(" + val1 + "⁴ - " + val2 + "⁴)/32 = " + _Ip + " cm⁴" + "\n" +
                                        "Wp = π*(D⁴ - d⁴)/(16*D) = π*(" + val1 + "⁴ - " + val2 + "⁴)/(16*" + val1 + ") = " + _Wp + " cm³";
                                tvKQ.setText(kq);
                                tvKQ.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    }
                    case 4:{
                        if(edt1.getText().toString().isEmpty() || edt1.getText().toString().equals(".")
                                || edt2.getText().toString().isEmpty() || edt2.getText().toString().equals("."))  {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.giatrikhonghople), Toast.LENGTH_SHORT).show();
                        }else {
                            val1 = Float.parseFloat(edt1.getText().toString());
                            val2 = Float.parseFloat(edt2.getText().toString());
                            // Triangle with base b and height h. Example: b = 6, h = 3 gives A =
                            // 9, Ix = 6*27/36 = 4.5, Iy = 3*216/48 = 13.5, Ix₁ = 6*27/12 = 13.5.
                            float _A = roundBigdecimal(val1 * val2 / 2);
                            float _Ix = roundBigdecimal(val1 * val2 * val2 * val2 / 36);//b*h^3/36
                            float _Iy = roundBigdecimal(val2 * val1 * val1 * val1 / 48);//h*b^3/48
                            // Ix₁ is b*h³/12, three times the Ix above it; the two moments differ
                            // only in the divisor.
                            float _Ix1 = roundBigdecimal(val1 * val2 * val2 * val2 / 12);//b*h^3/12
                            String kq = "A = b*h/2 = "+val1+"*"+val2+"/2 = "+_A+" cm²"+"\n"+
                                    "Ix = b*h³/36 = "+val1+"*"+val2+"³/36 = "+_Ix+" cm⁴"+"\n"+
                                    "Iy = h*b³/48 = "+val2+"*"+val1+"³/48 = "+_Iy+" cm⁴"+"\n"+
                                    "Ix₁ = b*h³/12 = "+val1+"*"+val2+"³/12 = "+_Ix1+" cm⁴";

                            tvKQ.setText(kq);
                            tvKQ.setVisibility(View.VISIBLE);
                        }

                        break;
                    }
                    case 5:{
                        if(edt1.getText().toString().isEmpty() || edt1.getText().toString().equals(".")
                                || edt2.getText().toString().isEmpty() || edt2.getText().toString().equals("."))  {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.giatrikhonghople), Toast.LENGTH_SHORT).show();
                        }else {
                            val1 = Float.parseFloat(edt1.getText().toString());
                            val2 = Float.parseFloat(edt2.getText().toString());
                            // Same area and Ix as the previous shape, but Iy uses 36 instead of
                            // 48, and both Ix₁ and Iy₁ are added. Example: b = 3, h = 6 gives A =
                            // 9, Ix = 3*216/36 = 18, Iy = 6*27/36 = 4.5, Ix₁ = 54, Iy₁ = 13.5.
                            float _A = roundBigdecimal(val1 * val2 / 2);
                            float _Ix = roundBigdecimal(val1 * val2 * val2 * val2 / 36);//b*h^3/36
                            float _Iy = roundBigdecimal(val2 * val1 * val1 * val1 / 36);//h*b^3/36
                            float _Ix1 = roundBigdecimal(val1 * val2 * val2 * val2 / 12);//b*h^3/12
                            // Iy₁ is h*b³/12, three times Iy, just as Ix₁ is three times Ix.
                            float _Iy1 = roundBigdecimal(val2 * val1 * val1 * val1 / 12);//h*b^3/12
                            String kq = "A = b*h/2 = "+val1+"*"+val2+"/2 = "+_A+" cm²"+"\n"+
                                    "Ix = b*h³/36 = "+val1+"*"+val2+"³/36 = "+_Ix+" cm⁴"+"\n"+
                                    "Iy = h*b³/36 = "+val2+"*"+val1+"³/36 = "+_Iy+" cm⁴"+"\n"+
                                    "Ix₁ = b*h³/12 = "+val1+"*"+val2+"³/12 = "+_Ix1+" cm⁴"+"\n"+
                                    "Iy₁ = h*b³/12 = "+val2+"*"+val1+"³/12 = "+_Iy1+" cm⁴";

                            tvKQ.setText(kq);
                            tvKQ.setVisibility(View.VISIBLE);
                        }

                        break;
                    }
                }
            }
        });
    }
    //round float to 2 digits
    private float roundBigdecimal(float value){
        // The float is widened to a double and converted exactly, rounded half-up at two decimals,
        // then narrowed back to float. Example: 0.785398 becomes 0.79 and 12.3456 becomes 12.35;
        // the float nearest that decimal is what gets printed.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public void setVisibility(){
        // Every call hides the result first, whatever the shape, so the output only reappears
        // after a later OK press.
        tvKQ.setVisibility(View.GONE);
        // Shows the first n input rows (label, field and trailing view together) and hides the
        // rest with GONE so they take no layout space; n is 2, 4, 1, 2, 2, 2 for k = 0 to 5.
        switch (k){
            case 0:{
                tv11.setVisibility(View.VISIBLE);	edt1.setVisibility(View.VISIBLE);	tv12.setVisibility(View.VISIBLE);
                tv21.setVisibility(View.VISIBLE);	edt2.setVisibility(View.VISIBLE);	tv22.setVisibility(View.VISIBLE);
                tv31.setVisibility(View.GONE);		edt3.setVisibility(View.GONE);		tv32.setVisibility(View.GONE);
                tv41.setVisibility(View.GONE);		edt4.setVisibility(View.GONE);		tv42.setVisibility(View.GONE);
                break;
            }
            // The only case that shows rows three and four.
            case 1:{
                tv11.setVisibility(View.VISIBLE);	edt1.setVisibility(View.VISIBLE);	tv12.setVisibility(View.VISIBLE);
                tv21.setVisibility(View.VISIBLE);	edt2.setVisibility(View.VISIBLE);	tv22.setVisibility(View.VISIBLE);
                tv31.setVisibility(View.VISIBLE);	edt3.setVisibility(View.VISIBLE);	tv32.setVisibility(View.VISIBLE);
                tv41.setVisibility(View.VISIBLE);	edt4.setVisibility(View.VISIBLE);	tv42.setVisibility(View.VISIBLE);
                break;
            }
            // Only row one stays visible; rows two to four are removed from the layout.
            case 2:{
                tv11.setVisibility(View.VISIBLE);	edt1.setVisibility(View.VISIBLE);	tv12.setVisibility(View.VISIBLE);
                tv21.setVisibility(View.GONE);		edt2.setVisibility(View.GONE);		tv22.setVisibility(View.GONE);
                tv31.setVisibility(View.GONE);		edt3.setVisibility(View.GONE);		tv32.setVisibility(View.GONE);
                tv41.setVisibility(View.GONE);		edt4.setVisibility(View.GONE);		tv42.setVisibility(View.GONE);
                break;
            }
            // Same two-row layout as cases 0, 4 and 5; only the labels set by the selection
            // listener differ.
            case 3:{
                tv11.setVisibility(View.VISIBLE);	edt1.setVisibility(View.VISIBLE);	tv12.setVisibility(View.VISIBLE);
                tv21.setVisibility(View.VISIBLE);	edt2.setVisibility(View.VISIBLE);	tv22.setVisibility(View.VISIBLE);
                tv31.setVisibility(View.GONE);		edt3.setVisibility(View.GONE);		tv32.setVisibility(View.GONE);
                tv41.setVisibility(View.GONE);		edt4.setVisibility(View.GONE);		tv42.setVisibility(View.GONE);
                break;
            }
            case 4:{
                tv11.setVisibility(View.VISIBLE);	edt1.setVisibility(View.VISIBLE);	tv12.setVisibility(View.VISIBLE);
                tv21.setVisibility(View.VISIBLE);	edt2.setVisibility(View.VISIBLE);	tv22.setVisibility(View.VISIBLE);
                tv31.setVisibility(View.GONE);		edt3.setVisibility(View.GONE);		tv32.setVisibility(View.GONE);
                tv41.setVisibility(View.GONE);		edt4.setVisibility(View.GONE);		tv42.setVisibility(View.GONE);
                break;
            }
            // Each case sets all twelve views, so the result does not depend on which shape was
            // shown before.
            case 5:{
                tv11.setVisibility(View.VISIBLE);	edt1.setVisibility(View.VISIBLE);	tv12.setVisibility(View.VISIBLE);
                tv21.setVisibility(View.VISIBLE);	edt2.setVisibility(View.VISIBLE);	tv22.setVisibility(View.VISIBLE);
                tv31.setVisibility(View.GONE);		edt3.setVisibility(View.GONE);		tv32.setVisibility(View.GONE);
                tv41.setVisibility(View.GONE);		edt4.setVisibility(View.GONE);		tv42.setVisibility(View.GONE);
                break;
            }
        }
    }

}
