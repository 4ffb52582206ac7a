/*
 * Takes a start position, a length and an intensity from the user, plus a down or up choice, and
 * adds one LucPhanBo to BaseClass.lucPhanBoi. OK validates the text, then the bounds against
 * BaseClass.chieudaidam. When loads already exist, the new span must overlap none of them
 * (checkAdded) before addLucPhanBo builds it; an empty list takes the load directly. After adding,
 * BaseClass is recomputed, MainActivity is refreshed and the dialog closes, and the daThem flag
 * limits each instance to one addition.
 */
package vn.edu.lordevia.com.bieudonoiluc.dialogthemtaitrong;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import vn.edu.lordevia.com.bieudonoiluc.BaseClass;
import vn.edu.lordevia.com.bieudonoiluc.MainActivity;
import vn.edu.lordevia.com.bieudonoiluc.R;
import vn.edu.lordevia.com.bieudonoiluc.types.LucPhanBo;
import vn.edu.lordevia.com.bieudonoiluc.views.ComponentView;

public class ThemLucPhanBoDialog extends Dialog implements View.OnClickListener {
    /**
     * Public static, so the last start, end and intensity stay readable after this dialog closes;
     * OK overwrites the first three even when the load is then refused.
     */
    public static Float viTriDau, viTriCuoi, cuongDo, valueA;
    private TextView tvTit, tvInfo;
    private EditText edtViTriStart, edtViTriEnd, edtCuongDo;
    private ThemLucPhanBoDialog dialog;
    private RadioGroup rdg;
    /**
     * Holds the result of the last checkAdded call; true means the span overlaps no existing load.
     */
    private boolean added = false;
    /**
     * 0 until this dialog has added a load, then 1; neither branch of onClick nor addLucPhanBo
     * adds anything once it is 1.
     */
    private int daThem = 0;

    public ThemLucPhanBoDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.them_lucphanbo_dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.them_lucphanbo_dialog);

        dialog = this;
        tvTit = findViewById(R.id.tv_them_lucphanbo_tit);
        tvTit.setText(getContext().getResources().getString(R.string.themlucphanbo_title));
        tvInfo = findViewById(R.id.tv_themlucphanbo_info);
        // Shows BaseClass.chieudaidam as l, the upper bound that the OK checks compare against.
        tvInfo.setText("l = " + BaseClass.chieudaidam + " (m)");

        edtViTriStart = findViewById(R.id.edt_themlucphanbo_z1);
        edtViTriEnd = findViewById(R.id.edt_themlucphanbo_z2);
        edtCuongDo = findViewById(R.id.edt_themlucphabbo_cuongdo);
        final ImageView imv = findViewById(R.id.imv_themlucphanbo);
        imv.setImageResource(R.drawable.q_down);
        rdg = findViewById(R.id.rdg_themlucphanbo);
        // Down is checked first to match the q_down image set just above; the listener keeps image
        // and choice in step afterwards.
        rdg.check(R.id.rdbtn_lucphanbo_down);
        rdg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rdbtn_lucphanbo_down:
                        imv.setImageResource(R.drawable.q_down);
                        break;
                    case R.id.rdbtn_lucphanbo_up:
                        imv.setImageResource(R.drawable.q_up);
                        break;
                    default:
                        break;
                }
            }
        });
        findViewById(R.id.btn_lucphanbo_ok).setOnClickListener(this);
        findViewById(R.id.btn_lucphanbo_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onClick(View v) {
        // A field that is empty or a lone "." counts as missing. The next check then rejects a
        // start beyond chieudaidam, a start plus length beyond it, or a length or intensity of
        // zero or less; for l = 6, start 4 and length 3 give 7 and are refused.
        if (edtViTriStart.getText().toString().isEmpty() || edtViTriStart.getText().toString().equals(".")
                || edtViTriEnd.getText().toString().isEmpty() || edtViTriEnd.getText().toString().equals(".")
                || edtCuongDo.getText().toString().isEmpty() || edtCuongDo.getText().toString().equals("."))
            Toast.makeText(getContext(), R.string.banphainhapdusolieu, Toast.LENGTH_LONG).show();
        else if (Float.parseFloat(edtViTriStart.getText().toString()) > BaseClass.chieudaidam
                || Float.parseFloat(edtViTriStart.getText().toString()) + Float.parseFloat(edtViTriEnd.getText().toString()) > BaseClass.chieudaidam
                || Float.parseFloat(edtViTriEnd.getText().toString()) <= 0
                || Float.parseFloat(edtCuongDo.getText().toString()) <= 0)
            Toast.makeText(getContext(), R.string.giatrikhonghople, Toast.LENGTH_LONG).show();
        else {
            // The second field is a length, not an end: start 1.5 and length 2 give viTriCuoi 3.5.
            viTriDau = Float.parseFloat(edtViTriStart.getText().toString());
            viTriCuoi = viTriDau + Float.parseFloat(edtViTriEnd.getText().toString());
            if (!BaseClass.lucPhanBoi.isEmpty())
            {
                viTriDau = Float.parseFloat(edtViTriStart.getText().toString());
                viTriCuoi = viTriDau + Float.parseFloat(edtViTriEnd.getText().toString());
                cuongDo = Float.parseFloat(edtCuongDo.getText().toString());
                // The return value is not read; checkAdded leaves its answer in the added field.
                checkAdded(viTriDau, viTriCuoi);
                // added is false when the new span overlaps any load in the list.
                if (!added)
                    Toast.makeText(getContext(), R.string.vitribitrung, Toast.LENGTH_LONG).show();
                else if (added) {
                    // checkAdded has already cleared every existing load, so the first load passes
                    // addLucPhanBo's tests and the list holds one new load unless daThem is set or
                    // no radio button is checked.
                    ArrayList<LucPhanBo> arrLpb = addLucPhanBo(viTriDau, viTriCuoi, cuongDo);
                    for (LucPhanBo lpbd : arrLpb)
                        BaseClass.lucPhanBoi.add(lpbd);
                    // Runs only after the list has changed, so addPosition, chiaLucPhanBo and the
                    // view refreshes all see the new load; qyView and mxView are hidden and
                    // setDaVeBieuDo is given false.
                    BaseClass.addPosition();
                    BaseClass.chiaLucPhanBo();
                    ComponentView.updateView();
                    MainActivity.updateInfoText();
                    MainActivity.setDaVeBieuDo(false);
                    MainActivity.setVisibility();
                    MainActivity.qyView.setVisibility(View.GONE);
                    MainActivity.mxView.setVisibility(View.GONE);
                    dialog.dismiss();
                }

            } else {
                viTriDau = Float.parseFloat(edtViTriStart.getText().toString());
                viTriCuoi = viTriDau + Float.parseFloat(edtViTriEnd.getText().toString());
                cuongDo = Float.parseFloat(edtCuongDo.getText().toString());

                int k = rdg.getCheckedRadioButtonId();
                if (daThem == 0) {
                    switch (k) {
                        case R.id.rdbtn_lucphanbo_down: {
                            // Down is stored as a negative intensity and up as positive: intensity
                            // 5 chosen as down becomes -5.
                            LucPhanBo lucPhanBo = new LucPhanBo(viTriDau, viTriCuoi, cuongDo * -1);
                            BaseClass.lucPhanBoi.add(lucPhanBo);
                            break;
                        }
                        case R.id.rdbtn_lucphanbo_up: {
                            LucPhanBo lucPhanBo = new LucPhanBo(viTriDau, viTriCuoi, cuongDo * 1);
                            BaseClass.lucPhanBoi.add(lucPhanBo);
                            break;
                        }
                        default:
                            break;
                    }
                    // Set whether or not a radio case matched, and the refresh and dismiss below
                    // run either way.
                    daThem = 1;
                    BaseClass.addPosition();
                    BaseClass.chiaLucPhanBo();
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
     * Returns at most one new load, for the first existing load that does not overlap
     * [viTriDau, viTriCuoi]. It returns an empty list once daThem is set.
     */
    private ArrayList<LucPhanBo> addLucPhanBo(float viTriDau, float viTriCuoi, float cuongDo) {
        // Uses the same overlap test as checkAdded: the new span may touch an existing one at an
        // end but not cross it.
        ArrayList<LucPhanBo> arr = new ArrayList<>();
        for (LucPhanBo lpb : BaseClass.lucPhanBoi) {
            Float z1 = lpb.getX1();
            Float z2 = lpb.getX2();
            // Covers one span containing the other, including equal spans; the next two branches
            // catch a new end strictly inside an existing span. For existing [0, 2], new [2, 5]
            // passes every test because 2 is not strictly inside (0, 2).
            if (viTriDau <= z1 && viTriCuoi >= z2 || viTriDau >= z1 && viTriCuoi <= z2)
                continue;
            else if (viTriDau > z1 && viTriDau < z2)
                continue;
            else if (viTriCuoi > z1 && viTriCuoi < z2)
                continue;
            else if (daThem != 0)
                continue;
            else {
                daThem = 1;
                int k = rdg.getCheckedRadioButtonId();
                switch (k) {
                    case R.id.rdbtn_lucphanbo_down: {
                        LucPhanBo lpb_ = new LucPhanBo(viTriDau, viTriCuoi, -1 * cuongDo);
                        arr.add(lpb_);
                        break;
                    }
                    case R.id.rdbtn_lucphanbo_up: {
                        LucPhanBo lpb_ = new LucPhanBo(viTriDau, viTriCuoi, 1 * cuongDo);
                        arr.add(lpb_);
                        break;
                    }
                    default:
                        break;
                }
                // Leaving here means arr holds the new load, or nothing when no radio case
                // matched.
                break;
            }
        }
        return arr;
    }

    /**
     * Runs the same overlap test as addLucPhanBo and stops at the first overlapping load, so any
     * load in lucPhanBoi that overlaps refuses the new span.
     */
    private boolean checkAdded(float viTriDau, float viTriCuoi) {
        // Reset before the loop, so an empty list leaves added false; onClick calls this only when
        // the list is non-empty.
        added = false;
        for (LucPhanBo lpb : BaseClass.lucPhanBoi) {
            Float z1 = lpb.getX1();
            Float z2 = lpb.getX2();
            if (viTriDau <= z1 && viTriCuoi >= z2 || viTriDau >= z1 && viTriCuoi <= z2)
                added = false;
            else if (viTriDau > z1 && viTriDau < z2)
                added = false;
            else if (viTriCuoi > z1 && viTriCuoi < z2)
                added = false;
            else
                added = true;
            // Breaking on the first refusal keeps added false; only when every load passes does
            // the loop end with it true.
            if (!added)
                break;
        }

        return added;
    }
}
