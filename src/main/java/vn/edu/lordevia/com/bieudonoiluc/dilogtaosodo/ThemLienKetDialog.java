/*
 * Chooser dialog listing two scheme types, each shown as an image and a label in a ListView.
 * Tapping a row opens the matching creation dialog on MainActivity.context, then dismisses this
 * chooser.
 */
package vn.edu.lordevia.com.bieudonoiluc.dilogtaosodo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import vn.edu.lordevia.com.bieudonoiluc.MainActivity;
import vn.edu.lordevia.com.bieudonoiluc.R;
import vn.edu.lordevia.com.bieudonoiluc.customview.ChildView;
import vn.edu.lordevia.com.bieudonoiluc.customview.CustomListViewAdapter;

public class ThemLienKetDialog extends Dialog{
    private ThemLienKetDialog dialog;
    private ListView lvThemLienKet;
    public ThemLienKetDialog(Context context) {
        super(context);
        // tat title
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // set contentview
        setContentView(R.layout.them_lienket_dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.them_lienket_dialog);

        dialog = this;
        lvThemLienKet = findViewById(R.id.lv_them_lien_ket);

        // Row order matters: index 0 is the simply supported entry and index 1 the cantilever
        // entry, matching the switch cases below.
        List<ChildView> arrLienKet = new ArrayList<ChildView>();
        arrLienKet.add(new ChildView(R.drawable.sodo_damgiandon, this.getContext().getResources().getString(R.string.taodamgiandon)));
        arrLienKet.add(new ChildView(R.drawable.sodo_damcongxon, this.getContext().getResources().getString(R.string.taodamcongxon)));

        CustomListViewAdapter adapterLienKet = new CustomListViewAdapter(MainActivity.context, R.layout.custom_listview_thiemlienket, arrLienKet);
        lvThemLienKet.setAdapter(adapterLienKet);

        lvThemLienKet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Any other position matches no case and leaves this chooser open.
                switch (i){
                    case 0:
                        TaoDamGianDon dgd = new TaoDamGianDon(MainActivity.context);
                        dgd.show();
                        // Set after show so a tap outside the new dialog does not close it without
                        // input.
                        dgd.setCanceledOnTouchOutside(false);
                        // Only the chooser closes; the newly shown dialog stays open.
                        dialog.dismiss();
                        break;
                    case 1:
                        TaoDamCongXonDialog lkNgam = new TaoDamCongXonDialog(MainActivity.context);
                        lkNgam.show();
                        lkNgam.setCanceledOnTouchOutside(false);
                        dialog.dismiss();
                        break;
                }
            }
        });
    }

}
