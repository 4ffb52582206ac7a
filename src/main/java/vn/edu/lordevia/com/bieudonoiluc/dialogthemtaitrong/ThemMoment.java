/*
 * Collects a concentrated moment from the user and appends it to BaseClass.momenti, reusing the
 * point-force dialog layout with relabelled text, units and images. onCreate sets up the widgets,
 * and onClick checks the input against the beam length and, for the case TinhToan.getNgam reports,
 * the first support's position. Accepted moments go through the same refresh sequence as forces:
 * addPosition, splitting of distributed loads if any exist, a view and info refresh, and hiding of
 * the diagram views. Direction is stored as a sign, with the opposite convention to forces: the
 * down-id button gives a positive value and the up-id button a negative one.
 */
package vn.edu.lordevia.com.bieudonoiluc.dialogthemtaitrong;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import vn.edu.lordevia.com.bieudonoiluc.BaseClass;
import vn.edu.lordevia.com.bieudonoiluc.MainActivity;
import vn.edu.lordevia.com.bieudonoiluc.R;
import vn.edu.lordevia.com.bieudonoiluc.TinhToan;
import vn.edu.lordevia.com.bieudonoiluc.types.Moment;
import vn.edu.lordevia.com.bieudonoiluc.views.ComponentView;

public class ThemMoment extends Dialog implements View.OnClickListener {
    private TextView tvTit;
    private EditText edtViTri, edtCuongDo;
    /**
     * Static, so the last parsed position and value persist after the dialog closes; they are set
     * before the support and duplicate checks, so they change even when that input is then
     * rejected.
     */
    public static Float  viTriDatMoment = null, giaTriMoment;
    private RadioButton rdbtn1, rdbtn2;
    private RadioGroup rdg;
    private ThemMoment dialog;
    private TextView tvInfo;
    /**
     * Set by checkAdded and read back as a field by onClick.
     */
    private boolean added = false;
    private TextView tvCuongDo, tvDonVi;


    public ThemMoment(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Uses the point-force layout; onCreate below overrides its title, symbol, unit, radio
        // labels and images for moments.
        setContentView(R.layout.them_luctaptrung_dialog);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.them_luctaptrung_dialog);
        // Lets the cancel listener and the add branches dismiss the dialog from inside anonymous
        // classes.
        dialog = this;

        tvTit = findViewById(R.id.tv_them_luctaptrung_tit);
        tvTit.setText(getContext().getResources().getString(R.string.themmomen_title));


        tvCuongDo = findViewById(R.id.tv_taitrong);
        tvCuongDo.setText("M =");

        tvDonVi = findViewById(R.id.tv_donvi);
        tvDonVi.setText("(kNm)");

        tvInfo = findViewById(R.id.tv_themluctaptrung_info);
        tvInfo.setText("l = " + BaseClass.chieudaidam + " (m)");

        edtViTri = findViewById(R.id.edt_themluctaptrung_khoangcach);
        edtCuongDo = findViewById(R.id.edt_themluctaptrung_giatri);

        ImageView imv = findViewById(R.id.imv_them_luctaptrung);
        imv.setImageResource(R.drawable.moment_nguoc);

        rdbtn1 = findViewById(R.id.rdbtn_luctaptrung_down);
        rdbtn1.setText(getContext().getResources().getString(R.string.themmomen_nguoc));

        rdbtn2 = findViewById(R.id.rdbtn_luctaptrung_up);
        rdbtn2.setText(getContext().getResources().getString(R.string.themmonen_thuan));

        rdg = findViewById(R.id.rdg_themluctaptrung);
        // The down-id button starts checked to match the moment_nguoc image set above.
        rdg.check(R.id.rdbtn_luctaptrung_down);

        rdg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId){
                    case R.id.rdbtn_luctaptrung_down:
                        imv.setImageResource(R.drawable.moment_nguoc);
                        break;
                    case R.id.rdbtn_luctaptrung_up:
                        imv.setImageResource(R.drawable.moment_thuan);
                        break;
                }

            }
        });

        Button btnOK = findViewById(R.id.btn_luctaptrung_ok);
        btnOK.setOnClickListener(this);

        Button btnCancel = findViewById(R.id.btn_luctaptrung_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onClick(View v) {
        // Empty text or a lone "." is stopped here because Float.parseFloat would throw on it in
        // the next branch.
        if ((edtViTri.getText().toString().isEmpty() || edtViTri.getText().toString().equals("."))
                || (edtCuongDo.getText().toString().isEmpty() || edtCuongDo.getText().toString().equals("."))) {
            Toast.makeText(getContext(), R.string.haynhapgiatri, Toast.LENGTH_LONG).show();
        } else if ((Float.parseFloat(edtViTri.getText().toString()) < 0f || Float.parseFloat(edtViTri.getText().toString()) > BaseClass.chieudaidam)
                || Float.parseFloat(edtCuongDo.getText().toString()) == 0f) {
            // Same range rule as for forces, with both ends allowed: 0 ≤ x ≤ chieudaidam and M ≠
            // 0. This one uses a short toast.
            Toast.makeText(getContext(), R.string.giatrikhonghople, Toast.LENGTH_SHORT).show();
        } else {

            viTriDatMoment = Float.parseFloat(edtViTri.getText().toString());
            giaTriMoment = Float.parseFloat(edtCuongDo.getText().toString());

            // Only the first support in BaseClass.goiDoi is compared, and only when
            // TinhToan.getNgam returns true; otherwise a moment may be placed at any support
            // position.
            if(TinhToan.getNgam(BaseClass.goiDoi) && BaseClass.goiDoi.get(0).getX() == viTriDatMoment){
                //position of momen can't be same location of goi do I
                Toast.makeText(getContext(), R.string.vitrikhonghople, Toast.LENGTH_LONG).show();
            } else if (!BaseClass.momenti.isEmpty()){
                    // Reached only with a non-empty list, so checkAdded can return true when no
                    // stored moment shares this exact x.
                    checkAdded(viTriDatMoment , giaTriMoment);

                    if(!added){
                        //thong bao vi tri them da ton tai truoc do
                        Toast.makeText(getContext(), R.string.vitribitrung, Toast.LENGTH_LONG).show();
                    }else if(added){
                        //them moment khi khac vi tri truoc
                        Moment mm = addMoment(viTriDatMoment , giaTriMoment);
                        // Appended as a separate entry; moments at different positions are never
                        // combined.
                        BaseClass.momenti.add(mm);
                        BaseClass.addPosition();
                        if(!BaseClass.lucPhanBoi.isEmpty()){
                            BaseClass.chiaLucPhanBo();
                        }
                        ComponentView.updateView();
                        MainActivity.updateInfoText();

                        MainActivity.setDaVeBieuDo(false);
                        MainActivity.setVisibility();

                        MainActivity.qyView.setVisibility(View.GONE);
                        MainActivity.mxView.setVisibility(View.GONE);

                        dialog.dismiss();
                    }

            } else {
                //them lan dau tien
                int k = rdg.getCheckedRadioButtonId();
                switch (k){
                    case R.id.rdbtn_luctaptrung_down:
                        // The down-id button keeps the entered sign and the up-id button flips it,
                        // so 5 becomes +5 or -5 respectively.
                        Moment localMoment = new Moment(viTriDatMoment , 1 * giaTriMoment);

                        BaseClass.momenti.add(localMoment);
                        break;
                    case R.id.rdbtn_luctaptrung_up:
                        localMoment = new Moment(viTriDatMoment , -1 * giaTriMoment);

                        BaseClass.momenti.add(localMoment);

                        break;
                }

                // Runs after the first moment is already in BaseClass.momenti; the rest of this
                // branch matches the refresh done when a later moment is added.
                BaseClass.addPosition();

                if(!BaseClass.lucPhanBoi.isEmpty()) BaseClass.chiaLucPhanBo();
                ComponentView.updateView();
                MainActivity.updateInfoText();

                MainActivity.setDaVeBieuDo(false);
                MainActivity.setVisibility();

                // Diagrams drawn for the previous load set are hidden until they are recomputed.
                MainActivity.qyView.setVisibility(View.GONE);
                MainActivity.mxView.setVisibility(View.GONE);

                dialog.dismiss();
            }
        }
    }

    /**
     * Keeps only what the final iteration leaves: the last stored moment if its x equals viTri, or
     * otherwise a new moment signed by the checked button. After checkAdded succeeds, no x
     * matches, so a new moment is returned, for example (4, -8) for 8 entered with the up-id
     * button at x = 4.
     */
    private Moment addMoment(float viTri, float cuongDo) {
        Moment lcMM = null;
        for(Moment mm : BaseClass.momenti){
            lcMM = mm;
            if(mm.getX() != viTri){
                int k = rdg.getCheckedRadioButtonId();
                switch (k) {
                    case R.id.rdbtn_luctaptrung_down:
                        lcMM = new Moment(viTri, 1 * cuongDo);
                        break;
                    case R.id.rdbtn_luctaptrung_up:
                        lcMM = new Moment(viTri, -1 * cuongDo);
                        break;
                }
            }
        }
        return lcMM;
    }

    /**
     * False as soon as one stored moment has exactly this x, and true when none does; an empty
     * list gives false, so the first moment is added by the separate branch in onClick. The
     * cuongDo argument is not read.
     */
    private boolean checkAdded(float viTri, float cuongDo) {
        added = false;
        for(Moment mm : BaseClass.momenti){
            if(mm.getX() == viTri) {
                added = false;
                break;
            }else{
                added =true;
            }
        }
        return added;
    }
}
