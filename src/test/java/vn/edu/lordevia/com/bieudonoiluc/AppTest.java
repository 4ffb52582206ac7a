/*
 * Base for the Robolectric UI tests. It resets the app's static state, starts MainActivity and
 * offers helpers that click, type, pick menu and list items and answer dialogs. Each helper runs
 * the main looper afterwards, so posted work finishes before the test checks anything. Dialogs and
 * started activities are found as the latest one shown or the next one asked for, so helpers must
 * be called in the order a user would act.
 */
package vn.edu.lordevia.com.bieudonoiluc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import vn.edu.lordevia.com.bieudonoiluc.views.MxView;
import vn.edu.lordevia.com.bieudonoiluc.views.QyView;

/** Starts MainActivity as a new user has it and drives it as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected MainActivity main;

    @Before
    public void startApp() {
        // Static fields outlive a single test in the same run, so they are reset before the
        // activity is created and onCreate reads the fresh values; bienDoChu 6 and coChu 9 are
        // what the font-size checks later count from.
        BaseClass.clearValues();
        MainActivity.bienDoChu = 6;
        MainActivity.coChu = 9;
        QyView.setHided(false);
        MxView.setFlip(false);
        main = Robolectric.setupActivity(MainActivity.class);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Views are looked up in the dialog's or the activity's window, so ids inside a dialog are
     * found; any other host type fails the cast.
     */
    protected View root(Object host) {
        return host instanceof Dialog ? ((Dialog) host).getWindow().getDecorView()
                : ((Activity) host).getWindow().getDecorView();
    }

    protected void tap(Object host, int id) {
        root(host).findViewById(id).performClick();
        idle();
    }

    protected void type(Object host, int id, String text) {
        ((TextView) root(host).findViewById(id)).setText(text);
    }

    protected String text(Object host, int id) {
        return ((TextView) root(host).findViewById(id)).getText().toString();
    }

    protected void menu(int itemId) {
        tap(main, R.id.btn_file);
        // Robolectric does not draw the popup, so the item is picked by calling the popup's click
        // listener directly with the menu item.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle();
    }

    /**
     * Returns whatever dialog opened last, which lets a test retype into a dialog that stayed open
     * after a refused OK.
     */
    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected ListView list(Object host, int id) {
        return (ListView) root(host).findViewById(id);
    }

    protected void row(Object host, int listId, int position) {
        ListView lv = list(host, listId);
        // getView with no recycled view builds a fresh row for the click to carry.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        idle();
    }

    protected void longPress(Object host, int listId, int position) {
        ListView lv = list(host, listId);
        // The listener is called directly with a null row view, so it has to work from the
        // position alone.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, position, position);
        idle();
    }

    /** Presses the positive button of the latest alert dialog. */
    protected static void yes() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected String string(int id) {
        return main.getString(id);
    }

    /** Starts the activity that the app asked for last. */
    protected <T extends Activity> T next(Class<T> type) {
        // Takes, and removes from the queue, the next intent started from main, then creates and
        // resumes that activity with it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected void newSimpleBeam(String name, String length, String a, String b) {
        menu(R.id.new_file);
        row(dialog(), R.id.lv_them_lien_ket, 0);
        Dialog d = dialog();
        type(d, R.id.edt_simplebeam_title, name);
        type(d, R.id.edt_simplebeam_length, length);
        type(d, R.id.edt_goi1, a);
        type(d, R.id.edt_goi2, b);
        tap(d, R.id.btn_damgiandon_ok);
    }

    /** Add-load row 0 (P) or 3 (M): position, value and the radio button to check. */
    protected Dialog pointDialog(int row, String x, String value, int radio) {
        tap(main, R.id.btn_add_load);
        row(dialog(), R.id.lv_them_lien_ket, row);
        Dialog d = dialog();
        type(d, R.id.edt_themluctaptrung_khoangcach, x);
        type(d, R.id.edt_themluctaptrung_giatri, value);
        tap(d, radio);
        tap(d, R.id.btn_luctaptrung_ok);
        return d;
    }

    protected Dialog distributedDialog(String start, String length, String q) {
        tap(main, R.id.btn_add_load);
        row(dialog(), R.id.lv_them_lien_ket, 1);
        Dialog d = dialog();
        // The second field is a length, not an end: start 0 and length 3 give a load from 0 to 3.
        type(d, R.id.edt_themlucphanbo_z1, start);
        type(d, R.id.edt_themlucphanbo_z2, length);
        type(d, R.id.edt_themlucphabbo_cuongdo, q);
        tap(d, R.id.btn_lucphanbo_ok);
        return d;
    }

    protected void open(String file) {
        menu(R.id.open_file);
        Activity load = next(vn.edu.lordevia.com.bieudonoiluc.savedata.ActivityLoadData.class);
        ListView lv = list(load, R.id.lv_load);
        // Clicks the row whose name equals the file; if none matches, nothing is opened and no
        // error is raised.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (lv.getAdapter().getItem(i).equals(file)) row(load, R.id.lv_load, i);
        }
    }
}
