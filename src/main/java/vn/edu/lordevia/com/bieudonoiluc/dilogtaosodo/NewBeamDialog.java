/*
 * Dialog that reads a beam length and a scheme name and, on OK, clears the beam state held in
 * BaseClass, stores the new name and length there, and refreshes MainActivity and ComponentView.
 * Creation is gated by an integer counter kept in the "SoLan" preferences file under the key
 * "SoLanConLai", which defaults to 10 when absent. Each successful creation lowers the counter by
 * one and commits it. Once the counter is zero or below, OK shows an alert that links to a store
 * listing instead of creating anything. The other creation dialogs in this package read and write
 * the same key.
 */
package vn.edu.lordevia.com.bieudonoiluc.dilogtaosodo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import vn.edu.lordevia.com.bieudonoiluc.BaseClass;
import vn.edu.lordevia.com.bieudonoiluc.MainActivity;
import vn.edu.lordevia.com.bieudonoiluc.R;
import vn.edu.lordevia.com.bieudonoiluc.views.ComponentView;

public class NewBeamDialog extends Dialog implements View.OnClickListener {
    private NewBeamDialog dialog;
    private EditText edittext;
    /**
     * Static, so it outlives this instance; it is reassigned to the field of whichever
     * NewBeamDialog last ran onCreate.
     */
    static EditText edt_schemeName;
    private TextView tvTit;
    private int soLanConLai = 0;
    /**
     * Static holder for the last accepted length; the same value is also copied into
     * BaseClass.chieudaidam.
     */
    static Float chieuDaiDam;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * The title feature must be requested before any content view is set, which is why
     * requestWindowFeature comes first here.
     */
    public NewBeamDialog(Context context) {
        super(context);
        // tat title
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // set contentview
        setContentView(R.layout.newbeam_dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newbeam_dialog);
        // Counter read only for the title; onClick reads it again before deciding.
        soLanConLai = MainActivity.context.getSharedPreferences("SoLan", Context.MODE_PRIVATE).getInt("SoLanConLai", 10);
        tvTit = (TextView) findViewById(R.id.tv_newbeam_tit);
        // Shows the counter after the title text, e.g. "<title> (10)" on first run, so the user
        // sees the count before pressing OK.
        tvTit.setText(MainActivity.getRstring(R.string.newbeam_dialog_title) + " (" + soLanConLai + ")");

        sharedPreferences = MainActivity.context.getSharedPreferences("SoLan", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // Kept so the anonymous Cancel listener and onClick can dismiss this dialog.
        dialog = this;
        edittext = (EditText) findViewById(R.id.edt_nhapchieudai);
        edt_schemeName = (EditText) findViewById(R.id.edt_scheme_name);
        Button btnOk = (Button) findViewById(R.id.btn_nhapchieudai_ok);
        btnOk.setOnClickListener(this);
        Button btnCancel = (Button) findViewById(R.id.btn_nhapchieudai_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Resets BaseClass and redraws, so the new beam starts with no leftovers from the previous
     * one.
     */
    private void newBeam(){
        BaseClass.clearValues();
        ComponentView.updateView();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onClick(View view) {
        // Re-read on every press, so a value committed by another dialog since onCreate is the one
        // tested and decremented.
        soLanConLai = MainActivity.context.getSharedPreferences("SoLan", Context.MODE_PRIVATE).getInt("SoLanConLai", 10);
        // Empty text, a lone "." and any length that reads as zero, such as "0.0" or "00", are
        // rejected.
        if(edittext.getText().toString().isEmpty()
                || edittext.getText().toString().equals(".")
                || Float.parseFloat(edittext.getText().toString()) == 0
                || edittext.getText().toString().equals("0.")
                || edt_schemeName.getText().toString().isEmpty()){
            // Reached when any field fails the checks above; the dialog stays open for correction.
            Toast.makeText(getContext(), R.string.banphainhapdusolieu, Toast.LENGTH_LONG).show();
        }
        else{
            // Only a positive counter allows creation; at 1 the user gets one more beam and the
            // stored value becomes 0.
            if(soLanConLai > 0){
                soLanConLai -= 1;
                editor.putInt("SoLanConLai", soLanConLai);
                // commit writes synchronously, so the new count is stored before the beam is
                // built.
                editor.commit();

                MainActivity.setShowBDM(soLanConLai);

                // Clearing runs before the new name and length are assigned, and those assignments
                // come before addPosition is called.
                newBeam();
                MainActivity.clearInfoText();
                chieuDaiDam = Float.parseFloat(edittext.getText().toString());
                String name = edt_schemeName.getText().toString();
                BaseClass.schemName = name;
                BaseClass.chieudaidam = chieuDaiDam;
                BaseClass.addPosition();
                MainActivity.setDaVeBieuDo(false);
                MainActivity.updateBeamLength();
                MainActivity.setVisibility();
                MainActivity.qyView.setVisibility(View.GONE);
                MainActivity.mxView.setVisibility(View.GONE);
                ComponentView.updateView();
                dialog.dismiss();
            }
            else {
                // Built on MainActivity.context rather than this dialog's context, and shown on
                // top of the still-open dialog.
                AlertDialog.Builder al = new AlertDialog.Builder(MainActivity.context);
                al.setMessage(MainActivity.context.getResources().getString(R.string.dahethan));
                al.setNegativeButton(MainActivity.getRstring(R.string.buy_bdm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                al.setPositiveButton(MainActivity.getRstring(R.string.muabanpro), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Tries the market: scheme first; if no activity handles it, the catch
                        // opens the same listing as a web URL.
                        try {
                            MainActivity.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.vn.edu.lordevia.bieudomomenpro")));
                        } catch (ActivityNotFoundException anfe) {
                            MainActivity.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.vn.edu.lordevia.bieudomomenpro")));
                        }
                        dialog.dismiss();
                    }
                });
                al.show();
            }
        }
    }

}
