/*
 * Edits or deletes one distributed load in the shared static list BaseClass.lucPhanBoi, chosen by
 * the index passed in the intent. onCreate reads the entry and shows its start and end coordinates
 * as read-only fields. It shows the magnitude as an absolute value and turns the sign into a
 * checked radio button. OK rebuilds the entry at the same index with the same coordinates and a
 * signed magnitude. Remove deletes it after a confirm dialog. Both paths then run the same refresh
 * on BaseClass, ComponentView and MainActivity and close the activity.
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
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import vn.edu.lordevia.com.bieudonoiluc.BaseClass;
import vn.edu.lordevia.com.bieudonoiluc.MainActivity;
import vn.edu.lordevia.com.bieudonoiluc.R;
import vn.edu.lordevia.com.bieudonoiluc.types.LucPhanBo;
import vn.edu.lordevia.com.bieudonoiluc.views.ComponentView;

public class EditLucPhanBo extends AppCompatActivity {

    private TextView tvTit;
    private TextView tvInfo;
    private EditText edtViTriStart;
    private EditText edtViTriEnd;
    private EditText edtCuongDo;
    private RadioGroup rdg;
    /**
     * Index of the edited entry in BaseClass.lucPhanBoi, fixed for the activity's lifetime; it
     * also forms the q label in the title, confirm message and toasts.
     */
    private int itemPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.editor_lucphanbo_dialog);

        // The launching intent must carry a Bundle under "package", or bundle is null and the next
        // line throws; if "So_i" is absent, getInt yields 0 and the first entry is edited.
        Bundle bundle = getIntent().getBundleExtra("package");
        itemPosition = bundle.getInt("So_i");

        // These are final because the OK and Remove listeners capture them; editing never moves
        // the load, only its magnitude and sign.
        final float oldZ1 = BaseClass.lucPhanBoi.get(itemPosition).getX1();
        final float oldZ2 = BaseClass.lucPhanBoi.get(itemPosition).getX2();
        float oldVal = BaseClass.lucPhanBoi.get(itemPosition).getVal();

        tvTit = findViewById(R.id.tv_them_lucphanbo_tit);
        tvTit.setText(getResources().getString(R.string.sualuctaptrung_title) + " q"+itemPosition);
        tvInfo = findViewById(R.id.tv_themlucphanbo_info);
        tvInfo.setText("l = " + BaseClass.chieudaidam + " (m)");
        edtViTriStart = findViewById(R.id.edt_themlucphanbo_z1);
        // Both coordinate fields are disabled, so the span is shown but cannot be changed here.
        edtViTriStart.setEnabled(false);
        edtViTriStart.setText(oldZ1 + "");
        edtViTriEnd = findViewById(R.id.edt_themlucphanbo_z2);
        edtViTriEnd.setEnabled(false);
        edtViTriEnd.setText(oldZ2 + "");
        edtCuongDo = findViewById(R.id.edt_themlucphabbo_cuongdo);
        // The sign is dropped here and carried by the radio group instead; a stored -2.5 shows
        // "2.5" with the down button checked.
        edtCuongDo.setText(Math.abs(oldVal) + "");
        final ImageView imv = findViewById(R.id.imv_themlucphanbo);
        rdg = findViewById(R.id.rdg_themlucphanbo);

        // Only a strictly positive value maps to up, so a zero load reopens as down.
        if (oldVal > 0) {
            imv.setImageResource(R.drawable.q_up);
            rdg.check(R.id.rdbtn_lucphanbo_up);
        } else {
            imv.setImageResource(R.drawable.q_down);
            rdg.check(R.id.rdbtn_lucphanbo_down);
        }

        // Only swaps the preview image; the list is not touched until OK.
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

        Button btnOk = findViewById(R.id.btn_lucphanbo_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onClick(View v) {

                // An empty field and a lone dot are rejected with a toast and the activity stays
                // open; any other text goes straight to Float.parseFloat.
                if(edtCuongDo.getText().toString().isEmpty() || edtCuongDo.getText().toString().equals(".")){
                    Toast.makeText(getApplicationContext(), R.string.haynhapgiatri, Toast.LENGTH_SHORT).show();
                } else {
                    float cuongDo = Float.parseFloat(edtCuongDo.getText().toString());

                    // The checked button supplies the sign: up stores +cuongDo and down stores
                    // -cuongDo, so entering 3 with down checked stores LucPhanBo(oldZ1, oldZ2,
                    // -3).
                    int k = rdg.getCheckedRadioButtonId();
                    switch (k){
                        case R.id.rdbtn_lucphanbo_up:
                            LucPhanBo lucPhanBo = new LucPhanBo(oldZ1,oldZ2,cuongDo);
                            // Removing and then adding at the same index replaces the entry in
                            // place, so the other loads keep their indices and q numbers.
                            BaseClass.lucPhanBoi.remove(itemPosition);
                            BaseClass.lucPhanBoi.add(itemPosition, lucPhanBo);
                            break;
                        case R.id.rdbtn_lucphanbo_down:
                            LucPhanBo lucPhanBo1 = new LucPhanBo(oldZ1,oldZ2,-cuongDo);
                            BaseClass.lucPhanBoi.remove(itemPosition);
                            BaseClass.lucPhanBoi.add(itemPosition, lucPhanBo1);
                            break;
                        // With no button checked the entry is left as it was, though the refresh
                        // below still runs.
                        default:
                            break;
                    }

                    // The same refresh as the Remove path: positions are recomputed, the beam view
                    // and info text are redrawn, then the diagram flag is set false and the qyView
                    // and mxView diagrams are hidden.
                    BaseClass.addPosition();
                    ComponentView.updateView();
                    MainActivity.updateInfoText();


                    MainActivity.setDaVeBieuDo(false);
                    MainActivity.setVisibility();
                    MainActivity.qyView.setVisibility(View.GONE);
                    MainActivity.mxView.setVisibility(View.GONE);

                    // finish() only schedules the close; the toast after it still appears because
                    // it uses the application context.
                    finish();
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.sualuctaptrung_dasua) + " q"+itemPosition, Toast.LENGTH_SHORT).show();
                }

            }

        });



        // Inside the anonymous listener, 'this' would be the listener, so the activity is captured
        // here to build the AlertDialog.
        final EditLucPhanBo editLucPhanBo = this;
        Button btnRemove = findViewById(R.id.btn_lucphanbo_remove);
        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(editLucPhanBo);
                builder.setMessage("Remove q" + itemPosition + "?");
                builder.setNegativeButton("No",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletion shifts every later entry down one index; the segment's two end
                        // coordinates are then removed from BaseClass.themKichThuoc as boxed Float
                        // values.
                        BaseClass.lucPhanBoi.remove(itemPosition);
                        BaseClass.themKichThuoc.remove(Float.valueOf(oldZ1));
                        BaseClass.themKichThuoc.remove(Float.valueOf(oldZ2));

                        BaseClass.addPosition();
                        ComponentView.updateView();
                        MainActivity.updateInfoText();


                        MainActivity.setDaVeBieuDo(false);
                        MainActivity.setVisibility();
                        MainActivity.qyView.setVisibility(View.GONE);
                        MainActivity.mxView.setVisibility(View.GONE);

                        dialog.dismiss();

                        finish();

                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.sualuctaptrung_daxoa) + " q"+itemPosition, Toast.LENGTH_SHORT).show();



                    }
                });
                // Nothing changes until Yes is pressed; No only dismisses the dialog and leaves
                // this activity open.
                builder.show();


            }
        });

        Button btnBack;
        btnBack = findViewById(R.id.btn_lucphanbo_cancel);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes without touching any shared state.
                finish();
            }
        });
    }
}
