/*
 * Edits or deletes one point load in the shared static list BaseClass.lucTapTrungi, picked by the
 * index in the intent. It uses the dialog layout it shares with EditMoment. onCreate fills the
 * labels, shows the fixed position and the unsigned magnitude, and checks up or down from the
 * stored sign. OK stores a new LucTapTrung at the same index with a signed value and calls
 * BaseClass.chiaLucPhanBo when distributed loads exist. Remove, after a confirm dialog, deletes
 * the entry and its position from BaseClass.themKichThuoc. Both paths end with the same refresh of
 * BaseClass, ComponentView and MainActivity.
 */
package vn.edu.lordevia.com.bieudonoiluc.editor;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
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
import vn.edu.lordevia.com.bieudonoiluc.types.LucTapTrung;
import vn.edu.lordevia.com.bieudonoiluc.views.ComponentView;

public class EditLucTapTrung extends AppCompatActivity {

    public static Float viTriDatLuc;
    public static Float cuongDoCuaLuc;
    private TextView tvTit;
    private TextView tvInfo;
    private TextView tvTaiTrong;
    private TextView tvDonVi;
    private EditText edtViTri;
    private EditText edtCuongDo;
    private RadioGroup rdg;
    private RadioButton rdbtn1;
    private RadioButton rdbtn2;
    /**
     * Index into BaseClass.lucTapTrungi of the load being edited; also the number shown after P in
     * the title, dialog and toasts.
     */
    private int itemPosition;
    private ArrayList<Float> arrViTri;
    private boolean added = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.editor_luctaptrung_dialog);

        // The intent must carry a Bundle under "package", or bundle is null and the next line
        // throws; a missing "So_i" reads as 0 and selects the first load.
        Bundle bundle = getIntent().getBundleExtra("package");
        itemPosition = bundle.getInt("So_i");


        tvTit = findViewById(R.id.tv_them_luctaptrung_tit);
        tvTit.setText(getResources().getString(R.string.sualuctaptrung_title) + " P" +  itemPosition);
        tvInfo = findViewById(R.id.tv_themluctaptrung_info);
        tvInfo.setText("l = " + BaseClass.chieudaidam + " (m)");
        // EditMoment inflates the same layout, so the load symbol, unit and radio texts are set in
        // code rather than taken from the layout.
        tvTaiTrong = findViewById(R.id.tv_taitrong);
        tvTaiTrong.setText("P = ");
        tvDonVi = findViewById(R.id.tv_donvi);
        tvDonVi.setText("(kN)");

        // Final because the Remove and OK listeners capture it; the position field is disabled,
        // and OK always reuses this coordinate.
        final float oldPostion = BaseClass.lucTapTrungi.get(itemPosition).getX();
        float oldVal = BaseClass.lucTapTrungi.get(itemPosition).getVal();

        edtViTri = findViewById(R.id.edt_themluctaptrung_khoangcach);
        edtViTri.setText(oldPostion + "");
        edtViTri.setEnabled(false);
        edtCuongDo = findViewById(R.id.edt_themluctaptrung_giatri);
        // The magnitude is shown without its sign; a stored -10 shows "10.0" with down checked.
        edtCuongDo.setText(Math.abs(oldVal) + "");
        final ImageView imv = findViewById(R.id.imv_them_luctaptrung);
        rdbtn1 = findViewById(R.id.rdbtn_luctaptrung_down);
        rdbtn1.setText(getResources().getString(R.string.themluctaptrung_huongxuong));
        rdbtn2 = findViewById(R.id.rdbtn_luctaptrung_up);
        rdbtn2.setText(getResources().getString(R.string.themluctaptrung_huonglen));
        rdg = findViewById(R.id.rdg_themluctaptrung);

        // Only values above zero select up; zero or negative select down, so a zero load reopens
        // as down.
        if (oldVal > 0) {
            imv.setImageResource(R.drawable.p_up);
            rdg.check(R.id.rdbtn_luctaptrung_up);
        } else {
            imv.setImageResource(R.drawable.p_down);
            rdg.check(R.id.rdbtn_luctaptrung_down);
        }

        // Only the preview image follows the radio choice; the stored load changes only on OK.
        rdg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rdbtn_luctaptrung_up:
                        imv.setImageResource(R.drawable.p_up);
                        break;
                    case R.id.rdbtn_luctaptrung_down:
                        imv.setImageResource(R.drawable.p_down);
                        break;
                    default:
                        break;
                }
            }
        });

        Button btnBack;
        btnBack = findViewById(R.id.btn_luctaptrung_cancel);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel finishes without changing any shared list.
                finish();
            }
        });

        // 'this' inside the anonymous listener would be the listener, so the activity reference is
        // kept here for the AlertDialog.Builder.
        final EditLucTapTrung editLucTapTrung = this;
        Button btnRemove = findViewById(R.id.btn_luctaptrung_remove);
        btnRemove.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onClick(View view) {


                AlertDialog.Builder builder = new AlertDialog.Builder(editLucTapTrung);
                builder.setMessage("Remove P" + itemPosition + "?");
                builder.setNegativeButton("No",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removing the entry shifts every later load down one index and P number;
                        // oldPostion is then autoboxed and removed from BaseClass.themKichThuoc.
                        BaseClass.lucTapTrungi.remove(itemPosition);
                        BaseClass.themKichThuoc.remove(oldPostion);

                        // Positions are recomputed, then the beam view and info text are redrawn,
                        // the diagram flag is set false and the qyView and mxView diagrams are
                        // hidden; the OK path repeats this order.
                        BaseClass.addPosition();
                        ComponentView.updateView();
                        MainActivity.updateInfoText();


                        MainActivity.setDaVeBieuDo(false);
                        MainActivity.setVisibility();
                        MainActivity.qyView.setVisibility(View.GONE);
                        MainActivity.mxView.setVisibility(View.GONE);

                        dialog.dismiss();

                        finish();

                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.sualuctaptrung_daxoa) + " P" +  itemPosition, Toast.LENGTH_SHORT).show();

                    }
                });
                // The lists change only when Yes is pressed; No just dismisses the dialog.
                builder.show();

            }
        });

        Button btnOk = findViewById(R.id.btn_luctaptrung_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onClick(View v) {

                // An empty field and a lone dot are the only inputs rejected here; the toast is
                // shown and the activity stays open.
                if(edtCuongDo.getText().toString().isEmpty() || edtCuongDo.getText().toString().equals(".")){
                    Toast.makeText(getApplicationContext(), R.string.haynhapgiatri, Toast.LENGTH_SHORT).show();
                } else {

                    final float newVal = Float.parseFloat(edtCuongDo.getText().toString());

                    // The checked button supplies the sign: entering 10 stores
                    // LucTapTrung(oldPostion, 10) with up checked and LucTapTrung(oldPostion, -10)
                    // with down.
                    int k = rdg.getCheckedRadioButtonId();
                    switch (k){
                        case R.id.rdbtn_luctaptrung_up:
                            LucTapTrung newLtt = new LucTapTrung(oldPostion,newVal);
                            // Remove-then-add at the same index keeps the load in its slot, so no
                            // other P numbers change.
                            BaseClass.lucTapTrungi.remove(itemPosition);
                            BaseClass.lucTapTrungi.add(itemPosition,newLtt);
                            break;
                        case R.id.rdbtn_luctaptrung_down:
                            LucTapTrung newLtt1 = new LucTapTrung(oldPostion,-newVal);
                            BaseClass.lucTapTrungi.remove(itemPosition);
                            BaseClass.lucTapTrungi.add(itemPosition,newLtt1);
                            break;
                        // If no button is checked the old entry stays, but the steps below still
                        // run.
                        default:
                            break;
                    }

                    // chiaLucPhanBo runs only when at least one distributed load exists, and
                    // before addPosition and the redraws.
                    if (!BaseClass.lucPhanBoi.isEmpty()){
                        BaseClass.chiaLucPhanBo();
                    }

                    BaseClass.addPosition();
                    ComponentView.updateView();
                    MainActivity.updateInfoText();


                    MainActivity.setDaVeBieuDo(false);
                    MainActivity.setVisibility();
                    MainActivity.qyView.setVisibility(View.GONE);
                    MainActivity.mxView.setVisibility(View.GONE);

                    // The toast follows finish() and still shows, since it uses the application
                    // context and finish() does not stop this method.
                    finish();
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.sualuctaptrung_dasua) + " P"+itemPosition, Toast.LENGTH_SHORT).show();
                }

            }

        });
    }
}
