/*
 * Saves the current scheme held in BaseClass as a serialized file in saveFolder. luuSoDo copies
 * each BaseClass field into a new BaseClassModel, passes it to LuuDuLieu.luuFile and reports
 * success or failure with a toast. The activity collects a file name and validates it before it
 * calls luuSoDo.
 */
package vn.edu.lordevia.com.bieudonoiluc.savedata;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import vn.edu.lordevia.com.bieudonoiluc.BaseClass;
import vn.edu.lordevia.com.bieudonoiluc.MainActivity;
import vn.edu.lordevia.com.bieudonoiluc.R;
import vn.edu.lordevia.com.bieudonoiluc.views.BaseClassModel;

import static vn.edu.lordevia.com.bieudonoiluc.BaseClass.lucPhanBoi;
import static vn.edu.lordevia.com.bieudonoiluc.BaseClass.lucTapTrungi;
import static vn.edu.lordevia.com.bieudonoiluc.BaseClass.momenti;

public class ActivitySaveData extends AppCompatActivity {

    /**
     * Static, and it shows toasts through MainActivity.context, so it needs no instance of this
     * activity. duongdan is a file name resolved inside saveFolder by luuFile, not a full path.
     */
    public static void luuSoDo(String duongdan){
        BaseClassModel baseClassModel = new BaseClassModel();

        String name = BaseClass.schemName;
        baseClassModel.setSchemName(name);
        baseClassModel.setChieudaidam(BaseClass.chieudaidam);
        baseClassModel.setSoBacTuDo(BaseClass.soBacTuDo);
        baseClassModel.setGoiDoi(BaseClass.goiDoi);
        baseClassModel.setLucTapTrungi(BaseClass.lucTapTrungi);
        baseClassModel.setLucPhanBoi(BaseClass.lucPhanBoi);
        baseClassModel.setMomenti(BaseClass.momenti);
        boolean ktra;
        ktra = LuuDuLieu.luuFile(baseClassModel, duongdan); // 2 parameters: the object to save and the file name.
        if(ktra == true){
            Toast.makeText(MainActivity.context, R.string.save_toast_daluu, Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(MainActivity.context, R.string.save_toast_erros, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_savedata);

        final EditText edt = findViewById(R.id.edt_inputfilename);
        // Prefills the name field with the current scheme name, which ActivityLoadData sets from
        // the loaded file's name without its extension.
        edt.setText(BaseClass.schemName.toString());

        //button save
        Button btnSave = findViewById(R.id.btn_save_save);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order, and the first one that fails shows its toast and stops:
                // no loads of any kind, then a blank name after trimming, then a name already in
                // the listing. E.g. the input " beam1 " becomes beam1.bdm and is rejected only if
                // getListFile returns exactly that string.
                if (lucTapTrungi.isEmpty() && lucPhanBoi.isEmpty() && momenti.isEmpty()){
                    Toast.makeText(getBaseContext(), R.string.save_toast_nothing, Toast.LENGTH_SHORT).show();
                }else if(edt.getText().toString().trim().isEmpty()){
                    Toast.makeText(getBaseContext(), R.string.save_toast_inputname, Toast.LENGTH_SHORT).show();
                }else if (LuuDuLieu.getListFile().contains(edt.getText().toString().trim() + ".bdm")){
                    Toast.makeText(getBaseContext(), R.string.save_toast_datontai, Toast.LENGTH_SHORT).show();
                }else {
                    // Reached only when every check passes. The activity closes whether or not the
                    // write succeeds, and luuSoDo's toast reports the result.
                    luuSoDo(edt.getText().toString().trim() + ".bdm");
                    finish();
                }
            }
        });

        // button cancel
        Button btnCancel = findViewById(R.id.btn_save_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                finish();
            }
        });
    }
}
