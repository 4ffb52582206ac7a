/*
 * Edits or deletes one moment in the shared static list BaseClass.momenti, picked by the index in
 * the intent. It reuses the point-load dialog layout and relabels it with M, kNm and the moment
 * direction strings. Its sign mapping is the reverse of EditLucTapTrung's: the
 * rdbtn_luctaptrung_down button stands for a positive stored value and the up button for a
 * negative one. OK stores a new Moment at the same index and calls chiaLucPhanBo when distributed
 * loads exist. Remove, after confirmation, deletes the entry and its position from
 * BaseClass.themKichThuoc. Both paths end with the same refresh sequence.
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
import vn.edu.lordevia.com.bieudonoiluc.types.Moment;
import vn.edu.lordevia.com.bieudonoiluc.views.ComponentView;

public class EditMoment extends AppCompatActivity {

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
     * Index into BaseClass.momenti of the moment being edited; also the number shown after M in
     * every label and toast.
     */
    private int itemPosition;
    private ArrayList<Float> arrViTri;
    private boolean added = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.editor_luctaptrung_dialog);

        // A Bundle under "package" is required, or bundle is null here; a missing "So_i" reads as
        // 0 and edits the first moment.
        Bundle bundle = getIntent().getBundleExtra("package");
        itemPosition = bundle.getInt("So_i");

        tvTit = findViewById(R.id.tv_them_luctaptrung_tit);
        tvTit.setText(getResources().getString(R.string.sualuctaptrung_title) + " M" +  itemPosition);
        tvInfo = findViewById(R.id.tv_themluctaptrung_info);
        tvInfo.setText("l = " + BaseClass.chieudaidam + " (m)");
        // Texts set in code turn the shared point-load layout into a moment editor: symbol M, unit
        // kNm, and the themmomen_nguoc and themmonen_thuan labels on the two buttons.
        tvTaiTrong = findViewById(R.id.tv_taitrong);
        tvTaiTrong.setText("M = ");
        tvDonVi = findViewById(R.id.tv_donvi);
        tvDonVi.setText("(kNm)");

        // Final because the listeners below capture it; the position field is disabled, so a
        // moment keeps its place when edited.
        final float oldPostion = BaseClass.momenti.get(itemPosition).getX();
        float oldVal = BaseClass.momenti.get(itemPosition).getVal();

        edtViTri = findViewById(R.id.edt_themluctaptrung_khoangcach);
        edtViTri.setText(oldPostion + "");
        edtViTri.setEnabled(false);
        edtCuongDo = findViewById(R.id.edt_themluctaptrung_giatri);
        // The magnitude is shown unsigned; the sign goes into the radio choice.
        edtCuongDo.setText(Math.abs(oldVal) + "");
        final ImageView imv = findViewById(R.id.imv_them_luctaptrung);
        rdbtn1 = findViewById(R.id.rdbtn_luctaptrung_down);
        rdbtn1.setText(getResources().getString(R.string.themmomen_nguoc));
        rdbtn2 = findViewById(R.id.rdbtn_luctaptrung_up);
        rdbtn2.setText(getResources().getString(R.string.themmonen_thuan));
        rdg = findViewById(R.id.rdg_themluctaptrung);

        // Positive values check the down button with the moment_nguoc image; zero or negative
        // check up with moment_thuan. A stored 4 therefore reopens as "4.0" with down checked, and
        // a zero moment reopens as up.
        if (oldVal > 0) {
            imv.setImageResource(R.drawable.moment_nguoc);
            rdg.check(R.id.rdbtn_luctaptrung_down);
        } else {
            imv.setImageResource(R.drawable.moment_thuan);
            rdg.check(R.id.rdbtn_luctaptrung_up);
        }

        // Only the preview image follows the radio choice; momenti changes only on OK.
        rdg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rdbtn_luctaptrung_down:
                        imv.setImageResource(R.drawable.moment_nguoc);
                        break;
                    case R.id.rdbtn_luctaptrung_up:
                        imv.setImageResource(R.drawable.moment_thuan);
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
                // Cancel closes without changing any shared list.
                finish();
            }
        });

        // The activity is held here because 'this' inside the anonymous listener is the listener,
        // and AlertDialog.Builder needs the activity.
        final EditMoment editMoment = this;
        Button btnRemove = findViewById(R.id.btn_luctaptrung_remove);
        btnRemove.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onClick(View view) {


                AlertDialog.Builder builder = new AlertDialog.Builder(editMoment);
                builder.setMessage("Remove M" + itemPosition + "?");
                builder.setNegativeButton("No",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The entry goes first, shifting later moments down one index and M
                        // number, then oldPostion is autoboxed and removed from
                        // BaseClass.themKichThuoc.
                        BaseClass.momenti.remove(itemPosition);
                        BaseClass.themKichThuoc.remove(oldPostion);

                        // Recompute positions, redraw the beam view and info text, set the diagram
                        // flag false and hide qyView and mxView; the OK path uses the same order.
                        BaseClass.addPosition();
                        ComponentView.updateView();
                        MainActivity.updateInfoText();


                        MainActivity.setDaVeBieuDo(false);
                        MainActivity.setVisibility();
                        MainActivity.qyView.setVisibility(View.GONE);
                        MainActivity.mxView.setVisibility(View.GONE);

                        dialog.dismiss();
                        finish();
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.sualuctaptrung_daxoa) + " M" +  itemPosition, Toast.LENGTH_SHORT).show();
                    }
                });
                // Nothing is removed unless Yes is pressed; No only dismisses the dialog.
                builder.show();


            }
        });

        Button btnOk = findViewById(R.id.btn_luctaptrung_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onClick(View v) {

                // Empty text and a lone dot are rejected with a toast and the activity stays open.
                if(edtCuongDo.getText().toString().isEmpty() || edtCuongDo.getText().toString().equals(".") ){
                    Toast.makeText(getApplicationContext(), R.string.haynhapgiatri, Toast.LENGTH_SHORT).show();
                } else {

                    final float newVal = Float.parseFloat(edtCuongDo.getText().toString());

                    // Down stores +newVal and up stores -newVal, the same mapping onCreate used,
                    // so saving unchanged keeps the sign: 4 with down gives Moment(oldPostion, 4),
                    // 4 with up gives Moment(oldPostion, -4).
                    int k = rdg.getCheckedRadioButtonId();
                    switch (k){
                        case R.id.rdbtn_luctaptrung_down:
                            Moment newLtt = new Moment(oldPostion,newVal);
                            // Replacing at the same index keeps every other moment's index and M
                            // number unchanged.
                            BaseClass.momenti.remove(itemPosition);
                            BaseClass.momenti.add(itemPosition,newLtt);
                            break;
                        case R.id.rdbtn_luctaptrung_up:
                            Moment newLtt1 = new Moment(oldPostion,-newVal);
                            BaseClass.momenti.remove(itemPosition);
                            BaseClass.momenti.add(itemPosition,newLtt1);
                            break;
                        // With no button checked the old moment stays, yet the refresh below still
                        // runs.
                        default:
                            break;
                    }

                    // chiaLucPhanBo is called only when distributed loads exist, and before
                    // positions are recomputed and the views redrawn.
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

                    // The toast after finish() still shows, since finish() does not end this
                    // method and the toast uses the application context.
                    finish();
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.sualuctaptrung_dasua) + " M"+itemPosition, Toast.LENGTH_SHORT).show();
                }

            }

        });
    }
}
