/*
 * Lists the saved .bdm scheme files in saveFolder and lets the user load one into the shared
 * BaseClass state or delete it. A tap clears the current values and reads the file through
 * LuuDuLieu.docFlie. It then copies each field of the returned model into BaseClass, refreshes
 * ComponentView and MainActivity, and closes the activity. A long press asks for confirmation and
 * then deletes both the file and its row. The static arr holds the file names and also backs the
 * adapter, so one list position indexes both.
 */
package vn.edu.lordevia.com.bieudonoiluc.savedata;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import vn.edu.lordevia.com.bieudonoiluc.BaseClass;
import vn.edu.lordevia.com.bieudonoiluc.MainActivity;
import vn.edu.lordevia.com.bieudonoiluc.R;
import vn.edu.lordevia.com.bieudonoiluc.views.BaseClassModel;
import vn.edu.lordevia.com.bieudonoiluc.views.ComponentView;

public class ActivityLoadData extends AppCompatActivity {
    /**
     * Static, so it outlives the activity; onCreate replaces it with a fresh listing each time the
     * screen opens.
     */
    private static ArrayList<String> arr = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_loaddata);

        Button btn = findViewById(R.id.btn_load_cancel);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final ListView lv = findViewById(R.id.lv_load);
        arr = LuuDuLieu.getListFile();
        final ArrayAdapter ad = new ArrayAdapter(this, R.layout.mytextview_loaddata, arr);
        lv.setAdapter(ad);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The existing values are cleared first; the assignments below then replace them
                // with the contents of the file.
                BaseClass.clearValues();

                // docFlie uses the path as given, so the folder is prefixed here. If reading fails
                // it returns a new empty model, whose getters are copied in the same way.
                BaseClassModel baseClassModel = LuuDuLieu.docFlie(MainActivity.saveFolder + "/" + arr.get(position));
                String name = arr.get(position);
                // Drops the last four characters, the .bdm extension: e.g. beam1.bdm becomes the
                // scheme name beam1.
                String name1 = name.substring(0, name.length()-4);
                BaseClass.schemName = name1;
                BaseClass.chieudaidam = baseClassModel.getChieudaidam();
                BaseClass.soBacTuDo	= baseClassModel.getSoBacTuDo();
                BaseClass.goiDoi = baseClassModel.getGoiDoi();
                BaseClass.lucTapTrungi = baseClassModel.getLucTapTrungi();
                BaseClass.lucPhanBoi = baseClassModel.getLucPhanBoi();
                BaseClass.momenti = baseClassModel.getMomenti();

                BaseClass.addPosition();
                BaseClass.addPosition();
                ComponentView.updateView();
                MainActivity.updateBeamLength();
                MainActivity.updateInfoText();
                MainActivity.setDaVeBieuDo(false);
                MainActivity.setVisibility();

                // Both views are hidden after loading, so nothing drawn for the previous scheme is
                // left showing.
                MainActivity.qyView.setVisibility(View.GONE);
                MainActivity.mxView.setVisibility(View.GONE);

                finish();
            }
        });

        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ActivityLoadData.this);
                String name = arr.get(position);
                // The extension is stripped the same way as on load, so the prompt shows e.g.
                // beam1 rather than beam1.bdm.
                String name1 = name.substring(0, name.length()-4);
                builder.setMessage(getResources().getString(R.string.load_aler_delete) + " " + name1 + "?");
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The name is looked up at confirmation time. Because ad is backed by arr,
                        // earlier removals have already shifted arr, so the position still matches
                        // the file name.
                        File myFile = new File(MainActivity.saveFolder + "/" + arr.get(position));
                        // If the file no longer exists, nothing changes: the row stays in the list
                        // and no toast is shown.
                        if (myFile.exists()) {
                            myFile.delete();
                            ad.remove(ad.getItem(position));
                            ad.notifyDataSetChanged();
                            Toast.makeText(getBaseContext(), getResources().getString(R.string.load_toast_delete), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                builder.show();
                return true;
            }
        });
    }
}
