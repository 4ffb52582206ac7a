/*
 * Dialog that builds a simply supported beam from a name, a length and two support positions. On
 * OK the fields are checked for presence. Each position must not exceed the length, and the two
 * positions must differ. It then lowers the shared "SoLanConLai" counter in the "SoLan"
 * preferences and calls createBeam, which clears BaseClass and sets the name and length. Last it
 * calls addGoiDo, which adds a "c" support at the first position and a "d" support at the second.
 */
package vn.edu.lordevia.com.bieudonoiluc.dilogtaosodo;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import vn.edu.lordevia.com.bieudonoiluc.BaseClass;
import vn.edu.lordevia.com.bieudonoiluc.MainActivity;
import vn.edu.lordevia.com.bieudonoiluc.R;
import vn.edu.lordevia.com.bieudonoiluc.types.GoiDo;
import vn.edu.lordevia.com.bieudonoiluc.views.ComponentView;

public class TaoDamGianDon extends Dialog implements View.OnClickListener {
    private TaoDamGianDon dialog;
    private EditText edittext1;
    private EditText edittext2;
    /**
     * Public static, so the last accepted positions stay readable from other classes after the
     * dialog closes.
     */
    public static Float viTriGoi1;
    public static Float viTriGoi2;
    private int soBacTuDoConLai = BaseClass.soBacTuDo;
    private int soLanConLai = 0;
    private TextView tvTit;
    private EditText edtBeamLength;
    private EditText edtSchemeName;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    public TaoDamGianDon(Context context) {
        super(context);
        // tat title
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // set contentview
        setContentView(R.layout.them_damgiandon_dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.them_damgiandon_dialog);
        sharedPreferences = MainActivity.context.getSharedPreferences("SoLan", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // Read once at creation; onClick decrements this copy rather than re-reading the
        // preferences.
        soLanConLai = MainActivity.context.getSharedPreferences("SoLan", Context.MODE_PRIVATE).getInt("SoLanConLai", 10);
        dialog = this;
        tvTit = (TextView) findViewById(R.id.tv_themgoi_tit);
        tvTit.setText(this.getContext().getResources().getString(R.string.taodamgiandon));

        edtSchemeName = (EditText) findViewById(R.id.edt_simplebeam_title);
        edtBeamLength = (EditText) findViewById(R.id.edt_simplebeam_length);
        edittext1 = (EditText) findViewById(R.id.edt_goi1);
        edittext2 = (EditText) findViewById(R.id.edt_goi2);
        ImageView iv = (ImageView) findViewById(R.id.imv_them_goi);
        iv.setImageResource(R.drawable.damgiandon);

        Button btnOk = (Button) findViewById(R.id.btn_damgiandon_ok);
        btnOk.setOnClickListener(this);
        Button btnCancel = (Button) findViewById(R.id.btn_damgiandon_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private void newBeam(){
        BaseClass.clearValues();
        ComponentView.updateView();
    }

    /**
     * Clears the previous beam, parses the length, stores it and the name on BaseClass, calls
     * addPosition, hides qyView and mxView, then redraws.
     */
    private void createBeam(){
        newBeam();
        MainActivity.clearInfoText();
        float chieuDaiDam = Float.parseFloat(edtBeamLength.getText().toString());
        String name = edtSchemeName.getText().toString();
        BaseClass.schemName = name;
        BaseClass.chieudaidam = chieuDaiDam;
        BaseClass.addPosition();
        MainActivity.setDaVeBieuDo(false);
        MainActivity.updateBeamLength();
        MainActivity.setVisibility();
        MainActivity.qyView.setVisibility(View.GONE);
        MainActivity.mxView.setVisibility(View.GONE);
        ComponentView.updateView();
    }

    /**
     * Must run after createBeam, since createBeam's clearValues runs first and the supports are
     * added afterwards.
     */
    private void addGoiDo(){
        BaseClass.soBacTuDo = 0;
        viTriGoi1 = Float.parseFloat(edittext1.getText().toString());
        viTriGoi2 = Float.parseFloat(edittext2.getText().toString());

        // The first field always becomes the "c" support and the second the "d" support, whichever
        // position is smaller.
        GoiDo goiCoDinh = new GoiDo("c", viTriGoi1);
        BaseClass.goiDoi.add(goiCoDinh);
        GoiDo goiDidong = new GoiDo("d", viTriGoi2);
        BaseClass.goiDoi.add(goiDidong);
        BaseClass.addPosition();
        MainActivity.setDaVeBieuDo(false);
        MainActivity.qyView.setVisibility(View.GONE);
        MainActivity.mxView.setVisibility(View.GONE);

        ComponentView.updateView();
        MainActivity.setVisibility();
    }

    @Override
    public void onClick(View view) {
        // Only presence is tested here; empty text and a lone "." are ruled out before any
        // parseFloat call below.
        if(!edtBeamLength.getText().toString().isEmpty()
                && !edtBeamLength.getText().toString().equals(".")
                && !edtBeamLength.getText().toString().equals("0")
                && !edtSchemeName.getText().toString().isEmpty()
                && !edittext1.getText().toString().isEmpty()
                && !edittext1.getText().toString().equals(".")
                && !edittext2.getText().toString().isEmpty()
                && !edittext2.getText().toString().equals(".")
                ){
            // Rejects a support past the beam end or two supports at the same spot. With length 6,
            // positions 0 and 6 pass because the test is strictly greater, 7 fails, and 3 with 3
            // fails.
            if(Float.parseFloat(edittext1.getText().toString()) > Float.parseFloat(edtBeamLength.getText().toString())
               || Float.parseFloat(edittext2.getText().toString()) > Float.parseFloat(edtBeamLength.getText().toString())
                || (Float.parseFloat((edittext1.getText().toString())) == Float.parseFloat(edittext2.getText().toString()))
                    ){
                Toast.makeText(getContext(), R.string.giatrikhonghople, Toast.LENGTH_LONG).show();
            }
            else{
                // The counter is lowered only after both the presence and the range checks pass.
                soLanConLai -= 1;
                editor.putInt("SoLanConLai", soLanConLai);
                editor.commit();
                MainActivity.setShowBDM(soLanConLai);
                createBeam();
                addGoiDo();
                dialog.dismiss();
            }
        }
        else
            Toast.makeText(getContext(), R.string.banphainhapdusolieu, Toast.LENGTH_LONG).show();
    }
}
