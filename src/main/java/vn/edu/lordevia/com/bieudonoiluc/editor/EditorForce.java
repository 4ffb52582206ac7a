/*
 * Shows a dialog listing the current point loads, distributed loads and moments from the shared
 * BaseClass lists, one ListView each, and routes edits and deletions back to that shared state. A
 * tap opens the matching edit activity for the tapped index and closes the dialog. A long press
 * asks for confirmation, then removes the load from its list and its coordinates from
 * themKichThuoc, refreshes BaseClass, ComponentView and MainActivity, and drops the row from its
 * adapter. Row positions are used directly as indices into the BaseClass lists, so both depend on
 * the label lists being built in list order and shrunk together with them.
 */
package vn.edu.lordevia.com.bieudonoiluc.editor;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import vn.edu.lordevia.com.bieudonoiluc.BaseClass;
import vn.edu.lordevia.com.bieudonoiluc.MainActivity;
import vn.edu.lordevia.com.bieudonoiluc.R;
import vn.edu.lordevia.com.bieudonoiluc.views.ComponentView;

import static vn.edu.lordevia.com.bieudonoiluc.BaseClass.lucPhanBoi;
import static vn.edu.lordevia.com.bieudonoiluc.BaseClass.lucTapTrungi;
import static vn.edu.lordevia.com.bieudonoiluc.BaseClass.momenti;
import static vn.edu.lordevia.com.bieudonoiluc.BaseClass.themKichThuoc;

public class EditorForce extends Dialog implements android.view.View.OnClickListener{
    /**
     * Reference to this dialog, assigned in onCreate, which the anonymous listeners and onClick
     * use to dismiss it; it is null until onCreate has run.
     */
    private EditorForce editorForce;
    /**
     * The three lists are bound in onCreate from the editor_list layout: point loads, distributed
     * loads and moments.
     */
    private ListView lvLucTapTrung;
    private ListView lvLucPhanBo;
    private ListView lvMoment;

    public EditorForce(@NonNull Context context) {
        super(context);
        // The title feature has to be requested before any content view is set, because Android
        // rejects requestWindowFeature after setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.editor_list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editor_list);

        editorForce = this;
        lvLucTapTrung = findViewById(R.id.lv_editor_luctaptrung);
        lvLucPhanBo = findViewById(R.id.lv_editor_lucphanbo);
        lvMoment = findViewById(R.id.lv_editor_moment);

        // Labels are built in list order, so row i shows element i with i as its suffix, e.g. the
        // third point load reads P2= followed by its value and kN. The click handlers rely on this
        // and use the row position directly as the list index.
        final ArrayList<String> arrLucTapTrung = new ArrayList<>();
        {
            for (int i = 0; i < lucTapTrungi.size(); i++) {
                arrLucTapTrung.add("P" + i + "=" + lucTapTrungi.get(i).getVal() + "kN");
            }
        }
        final ArrayList<String> arrLucPhanBo = new ArrayList<>();
        {
            for (int i = 0; i < lucPhanBoi.size(); i++) {
                arrLucPhanBo.add("q" + i + "=" + lucPhanBoi.get(i).getVal() + "kN/m");
            }
        }
        final ArrayList<String> arrMoment = new ArrayList<>();
        {
            for (int i = 0; i < momenti.size(); i++) {
                arrMoment.add("M" + i + "=" + momenti.get(i).getVal() + "kNm");
            }
        }

        // Each adapter is backed by its label list, so adapter.remove in the long-press handlers
        // also shrinks that list. Distributed loads use their own row layout.
        final ArrayAdapter adLucTapTrung = new ArrayAdapter(MainActivity.context, R.layout.mytextview, arrLucTapTrung);
        final ArrayAdapter adLucPhanBo = new ArrayAdapter(MainActivity.context, R.layout.mytextview_lpb, arrLucPhanBo);
        final ArrayAdapter adMoment = new ArrayAdapter(MainActivity.context, R.layout.mytextview, arrMoment);

        lvLucTapTrung.setAdapter(adLucTapTrung);
        lvLucPhanBo.setAdapter(adLucPhanBo);
        lvMoment.setAdapter(adMoment);

        // One Bundle is shared by all three tap handlers. Each tap overwrites So_i with the tapped
        // position before the bundle is attached, so the launched activity receives the latest
        // index.
        final Bundle bundle = new Bundle();

        lvLucTapTrung.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The edit activity is started from MainActivity.context rather than from the
                // dialog, and the dialog is dismissed right after the launch.
                Intent it = new Intent(MainActivity.context, EditLucTapTrung.class);
                bundle.putInt("So_i", position);
                it.putExtra("package", bundle);
                MainActivity.context.startActivity(it);
                editorForce.dismiss();
            }
        });

        lvLucPhanBo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent(MainActivity.context, EditLucPhanBo.class);
                bundle.putInt("So_i", position);
                it.putExtra("package", bundle);
                MainActivity.context.startActivity(it);
                editorForce.dismiss();
            }
        });

        lvMoment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent(MainActivity.context, EditMoment.class);
                bundle.putInt("So_i", position);
                it.putExtra("package", bundle);
                MainActivity.context.startActivity(it);
                editorForce.dismiss();
            }
        });
        lvLucTapTrung.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The coordinate is read before the Yes handler removes the load, because
                // afterwards get(position) would return a different element or fail.
                final float oldPostion = lucTapTrungi.get(position).getX();
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.context);
                builder.setMessage("Remove P" + position + "?");
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        lucTapTrungi.remove(position);
                        // Boxing to Float makes this an object argument. If themKichThuoc is a
                        // List, the call therefore removes the matching coordinate value rather
                        // than the element at that index.
                        themKichThuoc.remove((Float)oldPostion);

                        // After both removals the shared state is rebuilt and redrawn and the
                        // drawn-diagram flag is cleared. qyView and mxView are hidden so that
                        // nothing computed from the old loads stays visible.
                        BaseClass.addPosition();
                        ComponentView.updateView();
                        MainActivity.updateInfoText();
                        MainActivity.setDaVeBieuDo(false);
                        MainActivity.setVisibility();
                        MainActivity.qyView.setVisibility(View.GONE);
                        MainActivity.mxView.setVisibility(View.GONE);

                        // Removes this row's label object from the adapter and its backing list,
                        // keeping later positions aligned with lucTapTrungi; the remaining labels
                        // keep their text.
                        adLucTapTrung.remove(adLucTapTrung.getItem(position));
                        adLucTapTrung.notifyDataSetChanged();
                        dialog.dismiss();
                        // The toast names the removed load by the index it had when the dialog
                        // opened.
                        Toast.makeText(getContext(), getContext().getString(R.string.sualuctaptrung_daxoa) + " P" + position, Toast.LENGTH_SHORT).show();
                    }
                });
                builder.show();
                return true;
            }
        });

        lvLucPhanBo.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Both ends of the distributed load are captured first, since each end coordinate
                // is removed from themKichThuoc separately below.
                final float oldZ1 = lucPhanBoi.get(position).getX1();
                final float oldZ2 = lucPhanBoi.get(position).getX2();
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.context);
                builder.setMessage("Remove q" + position + "?");
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        lucPhanBoi.remove(position);
                        // Two separate removals, one per end coordinate, in the same boxed form
                        // used for point loads.
                        themKichThuoc.remove((Float)oldZ1);
                        themKichThuoc.remove((Float)oldZ2);
                        BaseClass.addPosition();
                        ComponentView.updateView();
                        MainActivity.updateInfoText();
                        MainActivity.setDaVeBieuDo(false);
                        MainActivity.setVisibility();
                        MainActivity.qyView.setVisibility(View.GONE);
                        MainActivity.mxView.setVisibility(View.GONE);

                        adLucPhanBo.remove(adLucPhanBo.getItem(position));
                        adLucPhanBo.notifyDataSetChanged();
                        dialog.dismiss();
                        Toast.makeText(getContext(),getContext().getString(R.string.sualuctaptrung_daxoa) + " q" + position, Toast.LENGTH_SHORT).show();
                    }
                });
                builder.show();
                return true;
            }
        });

        lvMoment.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Same steps as for point loads: capture the moment's coordinate, then remove it
                // from themKichThuoc after the moment itself is removed.
                final float oldPostion = momenti.get(position).getX();
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.context);
                builder.setMessage("Remove M" + position + "?");
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        momenti.remove(position);
                        themKichThuoc.remove((Float)oldPostion);

                        BaseClass.addPosition();
                        ComponentView.updateView();
                        MainActivity.updateInfoText();
                        MainActivity.setDaVeBieuDo(false);
                        MainActivity.setVisibility();
                        MainActivity.qyView.setVisibility(View.GONE);
                        MainActivity.mxView.setVisibility(View.GONE);

                        adMoment.remove(adMoment.getItem(position));
                        adMoment.notifyDataSetChanged();
                        dialog.dismiss();
                        Toast.makeText(getContext(),getContext().getString(R.string.sualuctaptrung_daxoa) + " M" + position, Toast.LENGTH_SHORT).show();
                    }
                });
                builder.show();
                return true;
            }
        });

    }

    /**
     * Dismisses the dialog through the reference assigned in onCreate.
     */
    @Override
    public void onClick(View v) {
        editorForce.dismiss();
    }
}
