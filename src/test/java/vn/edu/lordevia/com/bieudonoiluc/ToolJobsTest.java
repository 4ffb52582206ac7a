/*
 * Drives the side tools from MainActivity: the stress calculator, the section-properties screen,
 * settings, the prompts for paid features, back-key exit and NewBeamDialog. Each tool screen is
 * reached through the intent MainActivity starts. Checks go by toast text, result text, static
 * fields and the SoLan and QuangCao preferences. The buy checks hold that confirming a prompt only
 * opens a store page and changes no stored counter or flag.
 */
package vn.edu.lordevia.com.bieudonoiluc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.widget.SeekBar;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import vn.edu.lordevia.com.bieudonoiluc.calculator.CalculatorActivity;
import vn.edu.lordevia.com.bieudonoiluc.dactrunghinhhoc.DacTrungHinhHoc;
import vn.edu.lordevia.com.bieudonoiluc.dilogtaosodo.NewBeamDialog;
import vn.edu.lordevia.com.bieudonoiluc.setting.SettingActivity;

/** J13 to J18: calculator, section properties, settings, pro prompts, back, NewBeamDialog. */
public class ToolJobsTest extends AppTest {

    private int counter() {
        return main.getSharedPreferences("SoLan", Context.MODE_PRIVATE).getInt("SoLanConLai", 10);
    }

    /** Presses the prompt's buy button: only the store page opens, nothing is bought. */
    private void buyOpensStoreOnly() {
        int before = counter();
        yes();
        // The buy button starts an ACTION_VIEW intent; the counter and the ad flag are read again
        // to show nothing changed.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(before, counter());
        assertFalse(main.getSharedPreferences("QuangCao", Context.MODE_PRIVATE).getBoolean("DaXoaQuangCao", false));
    }

    /** J13 */
    @Test
    public void calculator() {
        open("sample1.bdm");
        tap(main, R.id.btn_run);
        tap(main, R.id.btn_calculator);
        CalculatorActivity calc = next(CalculatorActivity.class);
        // The calculator opens with the |Mx| max from sample1's run, 70.
        assertEquals("70.0", text(calc, R.id.edt_mxmax));
        tap(calc, R.id.btn_cal_accept);
        assertEquals(string(R.string.haynhapgiatriwx), toast());
        for (String wx : new String[] {"0", "."}) {
            // The latest toast stays readable after later taps, so it is cleared to show that each
            // refusal raises its own toast.
            ShadowToast.reset();
            type(calc, R.id.edt_cal_wx, wx);
            tap(calc, R.id.btn_cal_accept);
            assertEquals(string(R.string.haynhapgiatriwx), toast());
        }
        type(calc, R.id.edt_cal_wx, "50");
        tap(calc, R.id.btn_cal_accept);
        // 70 kNm is 7000 kNcm, and 7000 / 50 cm³ gives 140 kN/cm².
        assertTrue(text(calc, R.id.tv_cal_result).endsWith("|\u03C3| = 140.0  kN/cm\u00B2"));
    }

    private String section(DacTrungHinhHoc screen, int shape, String... values) {
        Spinner spinner = screen.findViewById(R.id.spn_dactrung);
        spinner.setSelection(shape);
        // idle lets the selection's listener run before the fields are filled.
        idle();
        int[] fields = {R.id.edt_dactrung1, R.id.edt_dactrung2, R.id.edt_dactrung3, R.id.edt_dactrung4};
        // Only as many fields as values are typed; the others keep their earlier text.
        for (int i = 0; i < values.length; i++) type(screen, fields[i], values[i]);
        tap(screen, R.id.btn_dactrung_ok);
        return text(screen, R.id.tv_dactrung_ketqua);
    }

    /** J14: all six shapes, with the empty, "." and inner-not-below-outer mistakes. */
    @Test
    public void sectionProperties() {
        tap(main, R.id.btn_section);
        DacTrungHinhHoc screen = next(DacTrungHinhHoc.class);
        String r = section(screen, 0, "2", "3");
        // Shape 0 values fit a 2 by 3 rectangle: A = 6, 2·3³/12 = 4.5 and 3·2³/12 = 2, with
        // 4.5/1.5 = 3 and 2/1 = 2 for the moduli.
        assertTrue(r, r.contains("= 6.0 cm²") && r.contains("= 4.5 cm⁴") && r.contains("= 2.0 cm⁴")
                && r.contains("= 3.0 cm³") && r.contains("= 2.0 cm³"));
        r = section(screen, 1, "4", "4", "2", "2");
        // For 4, 4, 2, 2: 16 - 4 = 12, (4·4³ - 2·2³)/12 = 20 and 20/2 = 10.
        assertTrue(r, r.contains("= 12.0 cm²") && r.contains("= 20.0 cm⁴") && r.contains("= 10.0 cm³"));
        r = section(screen, 2, "2");
        // For 2: π·2²/4 = 3.14, π·2⁴/64 = 0.79, and twice that, 1.57.
        assertTrue(r, r.contains("= 3.14 cm²") && r.contains("= 0.79 cm⁴") && r.contains("= 1.57 cm⁴"));
        r = section(screen, 3, "4", "2");
        // For 4 and 2: π(16 - 4)/4 = 9.42, π(4⁴ - 2⁴)/64 = 11.78, 11.78/2 = 5.89, and twice that,
        // 11.78.
        assertTrue(r, r.contains("= 9.42 cm²") && r.contains("= 11.78 cm⁴")
                && r.contains("= 5.89 cm³") && r.contains("= 11.78 cm³"));
        // For 6 and 6: 6·6/2 = 18, 6·6³/36 = 36, 6·6³/48 = 27 and 6·6³/12 = 108.
        r = section(screen, 4, "6", "6");
        assertTrue(r, r.contains("= 18.0 cm²") && r.contains("= 36.0 cm⁴") && r.contains("= 27.0 cm⁴")
                && r.contains("= 108.0 cm⁴"));
        // For 3 and 6: 3·6/2 = 9, 3·6³/36 = 18, 6·3³/36 = 4.5, 3·6³/12 = 54 and 6·3³/12 = 13.5.
        r = section(screen, 5, "3", "6");
        assertTrue(r, r.contains("= 9.0 cm²") && r.contains("= 18.0 cm⁴") && r.contains("= 4.5 cm⁴")
                && r.contains("= 54.0 cm⁴") && r.contains("= 13.5 cm⁴"));

        section(screen, 0, "", "3");
        assertEquals(string(R.string.giatrikhonghople), toast());
        ShadowToast.reset();
        section(screen, 2, ".");
        assertEquals(string(R.string.giatrikhonghople), toast());
        ShadowToast.reset();
        // An inner size of 4 equal to the outer 4 is refused.
        section(screen, 1, "4", "4", "4", "2");
        assertEquals(string(R.string.giatrikhonghople), toast());
    }

    /** J15 */
    @Test
    public void settings() {
        menu(R.id.setting_file);
        SettingActivity setting = next(SettingActivity.class);
        // The field opens with the reset bienDoChu, 6.
        assertEquals("6", text(setting, R.id.edt_setting_biendochu));
        type(setting, R.id.edt_setting_biendochu, "");
        tap(setting, R.id.btn_setting_ok);
        assertEquals(string(R.string.giatrikhonghople), toast());
        assertFalse(setting.isFinishing());
        type(setting, R.id.edt_setting_biendochu, "10");
        tap(setting, R.id.btn_setting_ok);
        assertEquals(10, MainActivity.bienDoChu);
        assertTrue(setting.isFinishing());

        open("sample1.bdm");
        tap(main, R.id.btn_run);
        ((SeekBar) main.findViewById(R.id.seekBar_fontsize)).setProgress(100);
        // With bienDoChu 10 the full bar gives 9 + 10/2 = 14.
        assertEquals(14f, MainActivity.coChu, 0f);
    }

    /** J16 */
    @Test
    public void proVersionPrompts() {
        newSimpleBeam("dam1", "6", "0", "6");
        tap(main, R.id.btn_add_load);
        row(dialog(), R.id.lv_them_lien_ket, 2);
        // Row 2 of the add-load list opens the paid-version prompt and adds no load.
        assertEquals(string(R.string.chico_banpro), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        buyOpensStoreOnly();
        assertTrue(BaseClass.lucPhanBoi.isEmpty());

        pointDialog(0, "3", "10", R.id.rdbtn_luctaptrung_down);
        tap(main, R.id.btn_run);
        tap(main, R.id.btn_viewsolution);
        buyOpensStoreOnly();

        tap(main, R.id.btn_buy_bdm);
        buyOpensStoreOnly();
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the buy button shows a toast instead of the prompt.
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(main, R.id.btn_buy_bdm);
        assertEquals("No network connection, please check again", toast());

        menu(R.id.exit_file);
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        // Exit opens the store intent and leaves the activity running.
        assertFalse(main.isFinishing());
    }

    private void pressBack() {
        // Both key events are sent so the activity sees a full back press.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /** J17 */
    @Test
    public void backAsksBeforeExit() {
        pressBack();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(string(R.string.thoat_ungdung_cauhoi), shadowOf(ask).getMessage().toString());
        // The negative answer dismisses the question and keeps the app open.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(main.isFinishing());
        pressBack();
        yes();
        assertTrue(main.isFinishing());
    }

    /** J18 */
    @Test
    public void newBeamDialog() {
        // The dialog is built directly on MainActivity's static context rather than through a
        // menu.
        NewBeamDialog d = new NewBeamDialog(MainActivity.context);
        d.show();
        type(d, R.id.edt_scheme_name, "dam5");
        // A length of "0." gets the missing-data toast.
        type(d, R.id.edt_nhapchieudai, "0.");
        tap(d, R.id.btn_nhapchieudai_ok);
        assertEquals(string(R.string.banphainhapdusolieu), toast());
        type(d, R.id.edt_nhapchieudai, "5");
        tap(d, R.id.btn_nhapchieudai_ok);
        assertEquals(5f, BaseClass.chieudaidam, 0f);
        // This dialog sets only the length and places no supports, yet it still uses a free
        // scheme, 10 to 9.
        assertTrue(BaseClass.goiDoi.isEmpty());
        assertEquals(9, counter());

        main.getSharedPreferences("SoLan", Context.MODE_PRIVATE).edit().putInt("SoLanConLai", 0).commit();
        d = new NewBeamDialog(MainActivity.context);
        d.show();
        type(d, R.id.edt_scheme_name, "dam6");
        type(d, R.id.edt_nhapchieudai, "4");
        tap(d, R.id.btn_nhapchieudai_ok);
        assertEquals(string(R.string.dahethan), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // With no free schemes left the prompt appears and the earlier 5 m beam is kept.
        assertEquals(5f, BaseClass.chieudaidam, 0f);
    }
}
