/*
 * Collects a point force from the user, checks it and appends it to the shared
 * BaseClass.lucTapTrungi list. onCreate fills the dialog's widgets and takes a snapshot of the
 * support positions, and onClick then validates the two text fields against that snapshot and the
 * beam length BaseClass.chieudaidam. Once a force is accepted it goes through the same refresh
 * sequence as the other loads: BaseClass.addPosition, splitting of distributed loads if any exist,
 * a view and info refresh, and hiding of the diagram views. Direction is stored as the sign of the
 * force: the down button gives a negative value and the up button a positive one.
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

import java.util.ArrayList;

import vn.edu.lordevia.com.bieudonoiluc.BaseClass;
import vn.edu.lordevia.com.bieudonoiluc.MainActivity;
import vn.edu.lordevia.com.bieudonoiluc.R;
import vn.edu.lordevia.com.bieudonoiluc.types.GoiDo;
import vn.edu.lordevia.com.bieudonoiluc.types.LucTapTrung;
import vn.edu.lordevia.com.bieudonoiluc.views.ComponentView;

public class ThemLucTapTrungDialog extends Dialog implements View.OnClickListener {

    private TextView tvTit;
    private EditText edtViTri, edtCuongDo;
    /**
     * Static, so the last accepted position and magnitude outlive the dialog; onClick sets them
     * before the support and duplicate checks, so they change even when that input is then
     * rejected.
     */
    public static Float viTriDatLuc = null, cuongDoCuaLuc = null;
    private RadioButton rdbtn1, rdbtn2;
    private RadioGroup rdg;
    /**
     * Support x positions copied in onCreate; supports added after the dialog is created are not
     * in this list.
     */
    private ArrayList<Float> arrViTri;
    private ThemLucTapTrungDialog dialog;
    private TextView tvInfo;
    /**
     * Written by checkAdded and read back in onClick instead of using the method's return value.
     */
    private boolean added = false;
    private TextView tvTaiTrong, tvDonVi;

    public ThemLucTapTrungDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.them_luctaptrung_dialog);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.them_luctaptrung_dialog);
        // The anonymous listeners below use this field to dismiss, because inside them `this` is
        // the listener and not the dialog.
        dialog = this;


        tvTit = findViewById(R.id.tv_them_luctaptrung_tit);
        tvTit.setText(getContext().getResources().getString(R.string.themluctaptrung_title));

        tvInfo = findViewById(R.id.tv_themluctaptrung_info);
        tvInfo.setText("l = " + BaseClass.chieudaidam + " (m)");

        tvTaiTrong = findViewById(R.id.tv_taitrong);
        tvTaiTrong.setText("P = ");

        tvDonVi = findViewById(R.id.tv_donvi);
        tvDonVi.setText("(kN)");

        edtViTri = findViewById(R.id.edt_themluctaptrung_khoangcach);
        edtCuongDo = findViewById(R.id.edt_themluctaptrung_giatri);

        ImageView imv = findViewById(R.id.imv_them_luctaptrung);
        imv.setImageResource(R.drawable.p_down);

        rdbtn1 = findViewById(R.id.rdbtn_luctaptrung_down);
        rdbtn1.setText(getContext().getResources().getString(R.string.themluctaptrung_huongxuong));
        rdbtn2 = findViewById(R.id.rdbtn_luctaptrung_up);
        rdbtn2.setText(getContext().getResources().getString(R.string.themluctaptrung_huonglen));

        rdg = findViewById(R.id.rdg_themluctaptrung);
        // The down button starts checked so that it matches the p_down image set above; the
        // listener swaps the image whenever the selection changes.
        rdg.check(R.id.rdbtn_luctaptrung_down);

        rdg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId){
                    case R.id.rdbtn_luctaptrung_down:
                        imv.setImageResource(R.drawable.p_down);
                        break;
                    case R.id.rdbtn_luctaptrung_up:
                        imv.setImageResource(R.drawable.p_up);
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

        // Built once here; onClick compares entered positions against these values with
        // Float.equals, so only an exact match is rejected.
        arrViTri = new ArrayList<>();
        for (GoiDo gd : BaseClass.goiDoi) {
            arrViTri.add(gd.getX());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onClick(View v) {
        // Empty text and a lone "." are both caught here, since Float.parseFloat would throw on
        // either in the branch below.
        if ((edtViTri.getText().toString().isEmpty() || edtViTri.getText().toString().equals("."))
                || (edtCuongDo.getText().toString().isEmpty() || edtCuongDo.getText().toString().equals("."))) {
            Toast.makeText(getContext(), R.string.haynhapgiatri, Toast.LENGTH_LONG).show();
        }else if ((Float.parseFloat(edtViTri.getText().toString()) < 0f ||
                Float.parseFloat(edtViTri.getText().toString()) > BaseClass.chieudaidam )
                || Float.parseFloat(edtCuongDo.getText().toString()) == 0f) {
            // The position must lie in [0, chieudaidam], with both ends included, and the
            // magnitude must be non-zero; with l = 6, a position of 6 passes, 6.5 fails, and P = 0
            // fails.
            Toast.makeText(getContext(), R.string.giatrikhonghople, Toast.LENGTH_LONG).show();
        } else {

            viTriDatLuc = Float.parseFloat(edtViTri.getText().toString());
            cuongDoCuaLuc = Float.parseFloat(edtCuongDo.getText().toString());

            // A force cannot sit exactly on a support; with a support at x = 2, entering 2 is
            // rejected and 2.01 is accepted.
            if (arrViTri.contains(viTriDatLuc)) {
                Toast.makeText(getContext(), R.string.vitrikhonghople, Toast.LENGTH_LONG).show();
            } else if (BaseClass.lucTapTrungi.isEmpty()){
                //them lan dau tien
                        int k = rdg.getCheckedRadioButtonId();
                        switch (k) {
                            case R.id.rdbtn_luctaptrung_down:

                                // Down means a negative force, so entering 10 with the down button
                                // checked stores -10.
                                LucTapTrung localLucTapTrung = new LucTapTrung(viTriDatLuc ,-1 * cuongDoCuaLuc);

                                BaseClass.lucTapTrungi.add(localLucTapTrung);
                                break;
                            case R.id.rdbtn_luctaptrung_up:

                                localLucTapTrung = new LucTapTrung(viTriDatLuc, 1 * cuongDoCuaLuc);

                                BaseClass.lucTapTrungi.add(localLucTapTrung);
                                break;
                        }
                // Runs only once the new force is already in BaseClass.lucTapTrungi, followed by
                // the optional split of distributed loads and the redraw.
                BaseClass.addPosition();
                if (!BaseClass.lucPhanBoi.isEmpty()) {
                    BaseClass.chiaLucPhanBo();
                }

                ComponentView.updateView();
                MainActivity.updateInfoText();

                // Any diagrams on screen were built from the old load set, so they are hidden and
                // the drawn flag is cleared.
                MainActivity.qyView.setVisibility(View.GONE);
                MainActivity.mxView.setVisibility(View.GONE);

                MainActivity.setDaVeBieuDo(false);
                MainActivity.setVisibility();

                dialog.dismiss();
            } else {
                // Only reached when the list already holds forces, which means checkAdded sees at
                // least one element and can set added to true.
                checkAdded(viTriDatLuc , cuongDoCuaLuc);

                if(!added){
                    //thong bao vi tri them da ton tai truoc do
                    Toast.makeText(getContext(), R.string.vitribitrung, Toast.LENGTH_LONG).show();
                }else if(added){
                    //them luc tap trung khi khac vi tri truoc
                    LucTapTrung ltt = addLucTapTrung(viTriDatLuc , cuongDoCuaLuc);
                    // The new force is appended and not merged, so several forces can exist as
                    // long as each has a different x.
                    BaseClass.lucTapTrungi.add(ltt);
                    BaseClass.addPosition();
                    if(!BaseClass.lucPhanBoi.isEmpty()) BaseClass.chiaLucPhanBo();

                    ComponentView.updateView();
                    MainActivity.updateInfoText();

                    MainActivity.setDaVeBieuDo(false);
                    MainActivity.setVisibility();

                    MainActivity.qyView.setVisibility(View.GONE);
                    MainActivity.mxView.setVisibility(View.GONE);

                    dialog.dismiss();
                }

            }
        }
    }

    /**
     * Walks every stored force but keeps only what the last iteration leaves: the last element
     * itself if its x equals viTri, or otherwise a new force with the checked direction's sign.
     * Because checkAdded has already ruled out a matching x, the caller always gets a new force,
     * for example (3, -5) for 5 entered with down at x = 3.
     */
    private LucTapTrung addLucTapTrung(float viTri, float cuongDo) {
        LucTapTrung lcLTT = null;
        for(LucTapTrung ltt : BaseClass.lucTapTrungi){
            lcLTT = ltt;
            if(ltt.getX() != viTri){
                int k = rdg.getCheckedRadioButtonId();
                switch (k) {
                    case R.id.rdbtn_luctaptrung_down:
                        lcLTT = new LucTapTrung(viTri, -1 * cuongDo);
                        break;
                    case R.id.rdbtn_luctaptrung_up:
                        lcLTT = new LucTapTrung(viTri, 1 * cuongDo);
                        break;
                }
            }
        }
        return lcLTT;
    }

    /**
     * Returns false when any stored force has exactly this x, breaking at the first match, and
     * true when none does; on an empty list it returns false, which is why onClick handles the
     * first force in a separate branch. The cuongDo argument is not read.
     */
    private boolean checkAdded(float viTri, float cuongDo) {
        added = false;
        for(LucTapTrung ltt : BaseClass.lucTapTrungi){
            if(ltt.getX() == viTri) {
                added = false;
                break;
            }else{
                added =true;
            }
        }
        return added;
    }

}
