/*
 * Dialog offering five load kinds as a list; tapping a row opens the matching input dialog, the
 * pro-version prompt or the force editor, and then dismisses this dialog. The new dialogs, the
 * adapter and the store prompt all use the static MainActivity.context rather than this dialog's
 * context. Choosing the editor first checks that BaseClass holds at least one entry in any of its
 * three load lists, then refreshes the shared BaseClass state and the MainActivity views before
 * opening it.
 */
package vn.edu.lordevia.com.bieudonoiluc.dialogthemtaitrong;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import vn.edu.lordevia.com.bieudonoiluc.BaseClass;
import vn.edu.lordevia.com.bieudonoiluc.MainActivity;
import vn.edu.lordevia.com.bieudonoiluc.R;
import vn.edu.lordevia.com.bieudonoiluc.customview.ChildView;
import vn.edu.lordevia.com.bieudonoiluc.customview.CustomListViewAdapter;
import vn.edu.lordevia.com.bieudonoiluc.editor.EditorForce;
import vn.edu.lordevia.com.bieudonoiluc.views.ComponentView;

public class ThemLucDialog extends Dialog implements View.OnClickListener {

    private ListView lvThemLienKet;
    /**
     * Set to this in onCreate so the anonymous listeners and onClick can dismiss it; it stays null
     * until onCreate has run.
     */
    private ThemLucDialog dialog;

    public ThemLucDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is set here and again in onCreate; the list view is looked up only in
        // onCreate.
        setContentView(R.layout.them_lienket_dialog);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.them_lienket_dialog);

        dialog = this;
        lvThemLienKet = findViewById(R.id.lv_them_lien_ket);

        // Row order fixes the switch positions below: 0 "P", 1 "q", 2 "q (pro version)", 3 "M", 4
        // the editor. Reordering these lines means renumbering the cases.
        List<ChildView> arrLienKet = new ArrayList<>();
        arrLienKet.add(new ChildView(R.drawable.luctaptrung, "P"));
        arrLienKet.add(new ChildView(R.drawable.lucphanbo, "q"));
        arrLienKet.add(new ChildView(R.drawable.lucbacnhat, "q (pro version)"));
        arrLienKet.add(new ChildView(R.drawable.ngauluc, "M"));
        arrLienKet.add(new ChildView(R.drawable.edit_force, getContext().getResources().getString(R.string.themluc_thaydoigiatri)));

        CustomListViewAdapter adapterLienKet = new CustomListViewAdapter(MainActivity.context, R.layout.custom_listview, arrLienKet);
        lvThemLienKet.setAdapter(adapterLienKet);
        lvThemLienKet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.N)
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ThemLucTapTrungDialog tltt;
                ThemLucPhanBoDialog tlpb;
                ThemMoment moment;
                EditorForce edltt;
                switch (position) {
                    case 0:
                        // Each input dialog is shown before this one is dismissed, and is made to
                        // ignore touches outside it so a stray tap cannot discard the entry.
                        tltt = new ThemLucTapTrungDialog(MainActivity.context);
                        tltt.show();
                        tltt.setCanceledOnTouchOutside(false);
                        dialog.dismiss();
                        break;
                    case 1:
                        tlpb = new ThemLucPhanBoDialog(MainActivity.context);
                        tlpb.show();
                        tlpb.setCanceledOnTouchOutside(false);
                        dialog.dismiss();
                        break;
                    case 2:
                        // Unlike the other rows, this one leaves the list dialog open while the
                        // alert shows; both alert buttons then dismiss it along with the alert.
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.context);
                        builder.setTitle(getContext().getResources().getString(R.string.chico_banpro));
                        builder.setMessage(getContext().getResources().getString(R.string.chico_banpro_loinhan));
                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ThemLucDialog.this.dismiss();
                            }
                        });
                        builder.setPositiveButton(getContext().getResources().getString(R.string.muabanpro), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Tries the market: scheme first; if no app handles it,
                                // ActivityNotFoundException falls back to the web address of the
                                // same listing.
                                try {
                                    MainActivity.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.vn.edu.lordevia.bieudomomenpro")));
                                    ThemLucDialog.this.dismiss();
                                } catch (ActivityNotFoundException ex) {
                                    MainActivity.context.startActivity(new Intent(
                                            Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.vn.edu.lordevia.bieudomomenpro")));
                                    ThemLucDialog.this.dismiss();
                                }
                            }
                        });
                        builder.show();
                        break;
                    case 3:
                        moment=new ThemMoment(MainActivity.context);
                        moment.show();
                        moment.setCanceledOnTouchOutside(false);
                        dialog.dismiss();
                        break;
                    case 4:
                        // When lucTapTrungi, lucPhanBoi and momenti are all empty there is nothing
                        // to edit, so only a toast shows and this dialog stays open.
                        if(BaseClass.lucTapTrungi.isEmpty()&&BaseClass.lucPhanBoi.isEmpty()&&BaseClass.momenti.isEmpty())
                            Toast.makeText(getContext(), getContext().getString(R.string.edit_nothing),Toast.LENGTH_SHORT).show();
                        else {
                            // BaseClass.chiaLucPhanBo runs before the view refreshes, so
                            // ComponentView and the info text reflect its result when EditorForce
                            // opens.
                            BaseClass.chiaLucPhanBo();
                            ComponentView.updateView();
                            MainActivity.updateInfoText();
                            MainActivity.setVisibility();
                            edltt = new EditorForce(MainActivity.context);
                            edltt.show();
                            dialog.dismiss();
                        }
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Dismisses through the field set in onCreate, so it relies on onCreate having run first.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
