/*
 * Dialog that builds a new cantilever scheme from a title, a length and a left/right choice made
 * with a radio group. On OK it checks the fields, lowers the shared "SoLanConLai" counter in the
 * "SoLan" preferences, and rebuilds the beam in BaseClass through creatScheme. It then calls
 * addGoiDo, which places one support of type "n" at the chosen end. The radio group also swaps the
 * preview image between a left and a right drawing. creatScheme must run before addGoiDo, because
 * creatScheme clears BaseClass and then sets the length that a right-end support is placed at.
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
import android.widget.RadioGroup;
import android.widget.Toast;

import vn.edu.lordevia.com.bieudonoiluc.BaseClass;
import vn.edu.lordevia.com.bieudonoiluc.MainActivity;
import vn.edu.lordevia.com.bieudonoiluc.R;
import vn.edu.lordevia.com.bieudonoiluc.types.GoiDo;
import vn.edu.lordevia.com.bieudonoiluc.views.ComponentView;

public class TaoDamCongXonDialog extends Dialog implements View.OnClickListener {
    private TaoDamCongXonDialog dialog;
    private int soLanConLai = 0;
    private EditText edtLength;
    private EditText edtTit;
    /**
     * Parsed from edtLength in creatScheme and copied into BaseClass.chieudaidam.
     */
    private float chieuDaiDam;
    private ImageView imvThemNgam;
    /**
     * Left is checked in onCreate, and radio buttons cannot be unchecked by tapping, so one of the
     * two cases in addGoiDo always matches.
     */
    private RadioGroup rdg;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    public TaoDamCongXonDialog(Context context) {
        super(context);
        // tat title
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // set contentview
        setContentView(R.layout.them_ngam_dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.them_ngam_dialog);
        // Read only once here; onClick decrements this cached copy, so a change committed
        // elsewhere after onCreate is not seen.
        soLanConLai = MainActivity.context.getSharedPreferences("SoLan", Context.MODE_PRIVATE).getInt("SoLanConLai", 10);
        sharedPreferences = MainActivity.context.getSharedPreferences("SoLan", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        dialog = this;
        edtTit = (EditText)findViewById(R.id.edt_congxon_title);
        edtLength = (EditText)findViewById(R.id.edt_congxon_length);
        imvThemNgam = (ImageView) findViewById(R.id.imv_them_ngam);
        // The initial image matches the initially checked left button set below.
        imvThemNgam.setImageResource(R.drawable.ngambentrai);
        Button btnOk = (Button) findViewById(R.id.btn_ngam_ok);
        btnOk.setOnClickListener(this);
        Button btnCancel = (Button) findViewById(R.id.btn_ngam_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        rdg = (RadioGroup) findViewById(R.id.radioGroupNgam);
        rdg.check(R.id.rdbtn_ngam_trai);
        rdg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Reads the group's current selection and maps each button to its preview drawing.
                int idChecked = rdg.getCheckedRadioButtonId();
                switch (idChecked){
                    case R.id.rdbtn_ngam_trai:
                        imvThemNgam.setImageResource(R.drawable.ngambentrai);
                        break;
                    case R.id.rdbtn_ngam_phai:
                        imvThemNgam.setImageResource(R.drawable.ngambenphai);
                        break;
                }
            }
        });
    }

    private void newBeam(){
        BaseClass.clearValues();
        ComponentView.updateView();
    }

    /**
     * Same sequence as NewBeamDialog: clear, set name and length, addPosition, hide the two result
     * views, redraw.
     */
    private void creatScheme(){
        newBeam();
        MainActivity.clearInfoText();
        chieuDaiDam = Float.parseFloat(edtLength.getText().toString());
        String name = edtTit.getText().toString();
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
     * Sets soBacTuDo to 0 and adds one "n" support at 0 for left, or at BaseClass.chieudaidam for
     * right; with length 5 a right support sits at 5.0.
     */
    private void addGoiDo(){
        int idChecked = rdg.getCheckedRadioButtonId();
        switch (idChecked){
            case R.id.rdbtn_ngam_trai:
                BaseClass.soBacTuDo = 0;
                GoiDo ngamTrai = new GoiDo("n", 0F);
                BaseClass.goiDoi.add(ngamTrai);

                // addPosition is called again after the support is added, following the pattern
                // used when the beam was created.
                BaseClass.addPosition();
                ComponentView.updateView();
                MainActivity.setVisibility();

                dialog.dismiss();
                break;
            case R.id.rdbtn_ngam_phai:
                BaseClass.soBacTuDo = 0;
                GoiDo ngamPhai = new GoiDo("n", BaseClass.chieudaidam);
                BaseClass.goiDoi.add(ngamPhai);

                BaseClass.addPosition();
                ComponentView.updateView();
                MainActivity.setVisibility();

                dialog.dismiss();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // A length that reads as zero, such as "0." or "0.00", is rejected.
        if(!edtLength.getText().toString().isEmpty()
                && !edtLength.getText().toString().equals(".")
                && Float.parseFloat(edtLength.getText().toString()) != 0
                && !edtTit.getText().toString().isEmpty()){
            soLanConLai -= 1;
            editor.putInt("SoLanConLai", soLanConLai);
            // Committed before the scheme is built, so the lowered count is stored even if
            // building fails later.
            editor.commit();
            MainActivity.setShowBDM(soLanConLai);
            creatScheme();
            addGoiDo();
            dialog.dismiss();
        }
        else
            Toast.makeText(getContext(), R.string.banphainhapdusolieu, Toast.LENGTH_LONG).show();
    }
}
