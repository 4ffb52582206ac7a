/*
 * Drives whole user jobs through MainActivity and checks the shared static model in BaseClass, the
 * results in TinhToan and the views' texts and visibility. Each test starts from a reset app,
 * builds a scheme with the AppTest helpers, then adds loads, runs the solver or goes through the
 * save and open screens. Refused input is checked by the toast text and by the model staying
 * unchanged.
 */
package vn.edu.lordevia.com.bieudonoiluc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import vn.edu.lordevia.com.bieudonoiluc.editor.EditLucTapTrung;
import vn.edu.lordevia.com.bieudonoiluc.savedata.ActivityLoadData;
import vn.edu.lordevia.com.bieudonoiluc.savedata.ActivitySaveData;
import vn.edu.lordevia.com.bieudonoiluc.savedata.LuuDuLieu;
import vn.edu.lordevia.com.bieudonoiluc.types.DSK;
import vn.edu.lordevia.com.bieudonoiluc.views.BaseClassModel;
import vn.edu.lordevia.com.bieudonoiluc.views.MxView;

/** J2 to J12: schemes, loads, Run, diagram options, editing, saving and opening. */
public class SchemeJobsTest extends AppTest {

    private int counter() {
        // Reads the free-scheme counter from the SoLan preferences; 10 is returned when it was
        // never written, as on a fresh install.
        return main.getSharedPreferences("SoLan", Context.MODE_PRIVATE).getInt("SoLanConLai", 10);
    }

    /** J2 */
    @Test
    public void newSimpleBeam() {
        // An empty length is refused first; supports both at 2 on a 6 m beam are then refused as
        // invalid, and neither try uses a free scheme, so the counter is still 10.
        newSimpleBeam("dam1", "", "0", "6");
        assertEquals(string(R.string.banphainhapdusolieu), toast());
        type(dialog(), R.id.edt_simplebeam_length, "6");
        type(dialog(), R.id.edt_goi1, "2");
        type(dialog(), R.id.edt_goi2, "2");
        tap(dialog(), R.id.btn_damgiandon_ok);
        assertEquals(string(R.string.giatrikhonghople), toast());
        assertEquals(10, counter());

        // A valid beam uses one free scheme, 10 to 9, enables the tools and has supports c at 0
        // and d at 6.
        newSimpleBeam("dam1", "6", "0", "6");
        assertEquals(6f, BaseClass.chieudaidam, 0f);
        assertEquals(0, BaseClass.soBacTuDo);
        assertEquals("c", BaseClass.goiDoi.get(0).getType());
        assertEquals(0f, BaseClass.goiDoi.get(0).getX(), 0f);
        assertEquals("d", BaseClass.goiDoi.get(1).getType());
        assertEquals(6f, BaseClass.goiDoi.get(1).getX(), 0f);
        assertEquals(9, counter());
        assertEquals("+9", text(main, R.id.tv_show_bdm));
        assertEquals(1f, main.findViewById(R.id.btn_add_load).getAlpha(), 0f);
        assertEquals("dam1", text(main, R.id.tv_scheme_name));
        assertTrue(text(main, R.id.tv_chieudaidam).endsWith("l = 6.0 m"));
    }

    /** J3 and J7's mistake: a cantilever, fixed left or right; no moment on its fixed support. */
    @Test
    public void newCantileverRefusesMomentAtFixedSupport() {
        menu(R.id.new_file);
        row(dialog(), R.id.lv_them_lien_ket, 1);
        Dialog d = dialog();
        type(d, R.id.edt_congxon_title, "cx");
        tap(d, R.id.btn_ngam_ok);
        assertEquals(string(R.string.banphainhapdusolieu), toast());
        assertTrue(BaseClass.goiDoi.isEmpty());
        type(d, R.id.edt_congxon_length, "2");
        tap(d, R.id.btn_ngam_ok);
        assertEquals(1, BaseClass.goiDoi.size());
        assertEquals("n", BaseClass.goiDoi.get(0).getType());
        assertEquals(0f, BaseClass.goiDoi.get(0).getX(), 0f);

        // A moment at x 0 sits on the left fixed support and is refused with the position toast.
        pointDialog(3, "0", "30", R.id.rdbtn_luctaptrung_down);
        assertEquals(string(R.string.vitrikhonghople), toast());
        assertTrue(BaseClass.momenti.isEmpty());

        menu(R.id.new_file);
        row(dialog(), R.id.lv_them_lien_ket, 1);
        d = dialog();
        type(d, R.id.edt_congxon_title, "cx");
        type(d, R.id.edt_congxon_length, "2");
        // Fixing the right end puts the single support at the beam end, x 2.
        tap(d, R.id.rdbtn_ngam_phai);
        tap(d, R.id.btn_ngam_ok);
        assertEquals(1, BaseClass.goiDoi.size());
        assertEquals(2f, BaseClass.goiDoi.get(0).getX(), 0f);
    }

    /** J4: with no free schemes left, New shows the prompt; buying only opens the store. */
    @Test
    public void freeSchemeLimit() {
        // commit writes synchronously, so MainActivity reads 0 when New is chosen.
        main.getSharedPreferences("SoLan", Context.MODE_PRIVATE).edit().putInt("SoLanConLai", 0).commit();
        menu(R.id.new_file);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(string(R.string.dahethan), shadowOf(prompt).getMessage().toString());
        yes();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(0, counter());
        // The length is still -1, so the prompt path built no scheme.
        assertEquals(-1f, BaseClass.chieudaidam, 0f);
    }

    /** J5 */
    @Test
    public void addPointLoad() {
        tap(main, R.id.btn_add_load);
        // The literal text is compared here, not a string resource.
        assertEquals("Bạn chưa hoàn thành sơ đồ", toast());
        newSimpleBeam("dam1", "6", "0", "6");
        // A point load at 6 falls on the right support and is refused; the dialog stays open, so
        // the next lines retype into it.
        pointDialog(0, "6", "10", R.id.rdbtn_luctaptrung_down);
        assertEquals(string(R.string.vitrikhonghople), toast());
        type(dialog(), R.id.edt_themluctaptrung_giatri, "0");
        type(dialog(), R.id.edt_themluctaptrung_khoangcach, "3");
        tap(dialog(), R.id.btn_luctaptrung_ok);
        assertEquals(string(R.string.giatrikhonghople), toast());
        assertTrue(BaseClass.lucTapTrungi.isEmpty());

        pointDialog(0, "3", "10", R.id.rdbtn_luctaptrung_down);
        // Downward 10 is stored as -10, while the label shows the size 10.0.
        assertEquals("[[3.0,-10.0]]", BaseClass.lucTapTrungi.toString());
        assertEquals("{P}: P0 = 10.0 kN, ", text(main, R.id.tv_p));
        // A second load at the same x 3 is refused even though its direction differs.
        pointDialog(0, "3", "5", R.id.rdbtn_luctaptrung_up);
        assertEquals(string(R.string.vitribitrung), toast());
        assertEquals(1, BaseClass.lucTapTrungi.size());
    }

    /** J6 */
    @Test
    public void addDistributedLoad() {
        newSimpleBeam("dam1", "6", "0", "6");
        // Start 4 plus length 3 ends at 7, past the 6 m beam, so the load is refused.
        distributedDialog("4", "3", "20");
        assertEquals(string(R.string.giatrikhonghople), toast());
        distributedDialog("0", "3", "20");
        assertEquals(1, BaseClass.lucPhanBoi.size());
        assertEquals(0f, BaseClass.lucPhanBoi.get(0).getX1(), 0f);
        assertEquals(3f, BaseClass.lucPhanBoi.get(0).getX2(), 0f);
        assertEquals(-20f, BaseClass.lucPhanBoi.get(0).getVal(), 0f);
        // 2 to 4 overlaps the stored 0 to 3 load and is refused.
        distributedDialog("2", "2", "20");
        assertEquals(string(R.string.vitribitrung), toast());
        assertEquals(1, BaseClass.lucPhanBoi.size());
        // A length too small to move the float end gives a zero-length load that still draws.
        distributedDialog("4", "0.0000001", "20");
        assertEquals(2, BaseClass.lucPhanBoi.size());
    }

    /** J7 */
    @Test
    public void addMoment() {
        newSimpleBeam("dam1", "6", "0", "6");
        // Moments use the opposite sign to point loads: up 30 is stored as -30 and down 30 as +30,
        // kept in the order added.
        pointDialog(3, "4", "30", R.id.rdbtn_luctaptrung_up);
        assertEquals("[[4.0,-30.0]]", BaseClass.momenti.toString());
        pointDialog(3, "2", "30", R.id.rdbtn_luctaptrung_down);
        assertEquals("[[4.0,-30.0], [2.0,30.0]]", BaseClass.momenti.toString());
    }

    /** J8 */
    @Test
    public void runSample1() {
        open("sample1.bdm");
        tap(main, R.id.btn_run);
        // The reactions 20 and 60 balance the loads' sum of -80.
        assertEquals("R A = 20.00 kN\nR B = 60.00 kN \n", text(main, R.id.tv_reaction_result));
        assertEquals("\u2211 Py = -80.00\n\u2211 M(A) = -240.00\n", text(main, R.id.tv_reaction));
        assertEquals("|Mx| max = 70.000 kNm", text(main, R.id.tv_mmax));
        // Each x appears twice where the shear jumps, once for each side: at 0 from 0 to 20, at 4
        // from -40 to 20 and at 6 from 20 to 0.
        float[][] qy = {{0, 0}, {0, 20}, {3, -40}, {3, -40}, {4, -40}, {4, 20}, {6, 20}, {6, 0}};
        assertEquals(qy.length, TinhToan.getQy().size());
        for (int i = 0; i < qy.length; i++) {
            DSK p = TinhToan.getQy().get(i);
            assertEquals(qy[i][0], p.getX(), 1e-4f);
            assertEquals(qy[i][1], p.getY(), 1e-3f);
        }
        java.util.ArrayList<DSK> mx = TinhToan.getMx();
        assertEquals(0f, mx.get(mx.size() - 1).getY(), 1e-3f);
        assertEquals(4f, mx.get(4).getX(), 0f);
        // The moment at 4 is the area under the shear from 0 to 4: 10 from 0 to 1, -40 from 1 to 3
        // and -40 from 3 to 4. That gives -70, whose size is the 70.000 shown as |Mx| max.
        assertEquals(-70f, mx.get(4).getY(), 1e-3f);
        assertEquals(View.VISIBLE, main.findViewById(R.id.qyView).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.mx_view).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_reaction_result).getVisibility());
        // Run is what makes the diagrams and the reaction text visible and enables the calculator.
        assertEquals(1f, main.findViewById(R.id.btn_calculator).getAlpha(), 0f);
    }

    /** J8 on the fixed-end sample. */
    @Test
    public void runSample2() {
        open("sample2.bdm");
        tap(main, R.id.btn_run);
        // The fixed-end sample reports one force and one moment instead of two support forces.
        assertEquals("R = 95.00 kN\nM = 80.00 kNm \n", text(main, R.id.tv_reaction_result));
        assertEquals("|Mx| max = 100.500 kNm", text(main, R.id.tv_mmax));
    }

    /** J9 */
    @Test
    public void diagramOptions() {
        open("sample1.bdm");
        tap(main, R.id.btn_run);
        // Flip is a static toggle on MxView, so two taps bring it back to false.
        tap(main, R.id.btn_flip);
        assertTrue(MxView.getFlip());
        tap(main, R.id.btn_flip);
        assertFalse(MxView.getFlip());
        tap(main, R.id.btn_hide_qy);
        assertEquals(View.GONE, main.findViewById(R.id.qyView).getVisibility());
        assertEquals(string(R.string.show_qy), text(main, R.id.btn_hide_qy));
        tap(main, R.id.btn_hide_qy);
        assertEquals(View.VISIBLE, main.findViewById(R.id.qyView).getVisibility());
        assertEquals(string(R.string.hide_qy), text(main, R.id.btn_hide_qy));
        SeekBar seekBar = main.findViewById(R.id.seekBar_fontsize);
        // bienDoChu is 6 after the reset, so the ends of the bar give 9 + 3 and 9 - 3.
        seekBar.setProgress(100);
        assertEquals(12f, MainActivity.coChu, 0f);
        seekBar.setProgress(0);
        assertEquals(6f, MainActivity.coChu, 0f);
    }

    /** J10 */
    @Test
    public void editLoads() {
        newSimpleBeam("dam1", "6", "0", "6");
        tap(main, R.id.btn_add_load);
        // Row 4 opens the load editor; with no loads it only shows a toast.
        row(dialog(), R.id.lv_them_lien_ket, 4);
        assertEquals(string(R.string.edit_nothing), toast());

        pointDialog(0, "3", "10", R.id.rdbtn_luctaptrung_down);
        pointDialog(0, "5", "10", R.id.rdbtn_luctaptrung_down);
        distributedDialog("0", "2", "5");
        pointDialog(3, "4", "30", R.id.rdbtn_luctaptrung_down);
        tap(main, R.id.btn_add_load);
        row(dialog(), R.id.lv_them_lien_ket, 4);
        Dialog editor = dialog();
        // Editor rows show the stored signed value, -10.0, unlike the P label's size; the moment
        // added downward shows 30.0.
        assertEquals("P0=-10.0kN", list(editor, R.id.lv_editor_luctaptrung).getAdapter().getItem(0));
        assertEquals("q0=-5.0kN/m", list(editor, R.id.lv_editor_lucphanbo).getAdapter().getItem(0));
        assertEquals("M0=30.0kNm", list(editor, R.id.lv_editor_moment).getAdapter().getItem(0));

        // Row 0 of the point list is the load at 3, the first one added.
        row(editor, R.id.lv_editor_luctaptrung, 0);
        EditLucTapTrung edit = next(EditLucTapTrung.class);
        type(edit, R.id.edt_themluctaptrung_giatri, "15");
        tap(edit, R.id.rdbtn_luctaptrung_up);
        tap(edit, R.id.btn_luctaptrung_ok);
        assertEquals("[3.0,15.0]", BaseClass.lucTapTrungi.get(0).toString());

        tap(main, R.id.btn_add_load);
        row(dialog(), R.id.lv_them_lien_ket, 4);
        // Row 1 is the load at 5; after the confirmation only the edited load at 3 is left.
        row(dialog(), R.id.lv_editor_luctaptrung, 1);
        edit = next(EditLucTapTrung.class);
        tap(edit, R.id.btn_luctaptrung_remove);
        yes();
        assertEquals("[[3.0,15.0]]", BaseClass.lucTapTrungi.toString());

        tap(main, R.id.btn_add_load);
        row(dialog(), R.id.lv_them_lien_ket, 4);
        // A long press on a moment row deletes it after the same yes confirmation.
        longPress(dialog(), R.id.lv_editor_moment, 0);
        yes();
        assertTrue(BaseClass.momenti.isEmpty());
    }

    /** J11 */
    @Test
    public void saveScheme() {
        newSimpleBeam("dam1", "6", "0", "6");
        menu(R.id.save_file);
        // A scheme with no loads cannot be saved.
        assertEquals(string(R.string.save_toast_nothing), toast());

        pointDialog(0, "3", "10", R.id.rdbtn_luctaptrung_down);
        menu(R.id.save_file);
        ActivitySaveData save = next(ActivitySaveData.class);
        type(save, R.id.edt_inputfilename, "");
        tap(save, R.id.btn_save_save);
        assertEquals(string(R.string.save_toast_inputname), toast());
        // sample1 is taken by a sample written on first start, so the name is refused.
        type(save, R.id.edt_inputfilename, "sample1");
        tap(save, R.id.btn_save_save);
        assertEquals(string(R.string.save_toast_datontai), toast());
        type(save, R.id.edt_inputfilename, "dam1");
        tap(save, R.id.btn_save_save);
        assertEquals(string(R.string.save_toast_daluu), toast());

        File file = new File(main.getFilesDir(), "dam1.bdm");
        // Reading the file back checks that the name, the length, both supports and the signed
        // point load were written.
        BaseClassModel saved = LuuDuLieu.docFlie(file.getPath());
        assertEquals("dam1", saved.getSchemName());
        assertEquals(6f, saved.getChieudaidam(), 0f);
        assertEquals(2, saved.getGoiDoi().size());
        assertEquals("[[3.0,-10.0]]", saved.getLucTapTrungi().toString());
    }

    /** J12 */
    @Test
    public void openAndDeleteScheme() {
        open("sample1.bdm");
        assertEquals("sample1", BaseClass.schemName);
        assertEquals(6f, BaseClass.chieudaidam, 0f);
        assertTrue(text(main, R.id.tv_reaction_result).startsWith("R A = 20.00"));
        // Opening fills the reaction text, but the diagrams stay hidden until Run.
        assertEquals(View.GONE, main.findViewById(R.id.qyView).getVisibility());

        menu(R.id.open_file);
        ActivityLoadData load = next(ActivityLoadData.class);
        int rows = list(load, R.id.lv_load).getAdapter().getCount();
        String first = (String) list(load, R.id.lv_load).getAdapter().getItem(0);
        longPress(load, R.id.lv_load, 0);
        yes();
        // first is the name shown in the row, and the file of that name in the app's files folder
        // must be gone.
        assertFalse(new File(main.getFilesDir(), first).exists());
        assertEquals(rows - 1, list(load, R.id.lv_load).getAdapter().getCount());

        // Deletes every remaining file so the open menu has nothing to list.
        while (list(load, R.id.lv_load).getAdapter().getCount() > 0) {
            longPress(load, R.id.lv_load, 0);
            yes();
        }
        menu(R.id.open_file);
        assertEquals("Nothing to open", toast());
    }
}
