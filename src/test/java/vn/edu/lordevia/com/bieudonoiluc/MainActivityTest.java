/*
 * Checks the state a first start leaves: sample files written, the free-scheme counter shown, the
 * load, Run and calculator tools dimmed and the diagrams hidden.
 */
package vn.edu.lordevia.com.bieudonoiluc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

import java.io.File;

public class MainActivityTest extends AppTest {

    /** J1: the first start writes the samples, shows the free-scheme counter and dims the tools. */
    @Test
    public void startWritesSamplesAndDimsTools() {
        assertTrue(new File(main.getFilesDir(), "sample1.bdm").exists());
        assertTrue(new File(main.getFilesDir(), "sample2.bdm").exists());
        // Ten free schemes are shown as "+10"; 0.1 alpha is the dimmed state, which the scheme
        // tests see turn to 1 once a beam is made.
        assertEquals("+10", text(main, R.id.tv_show_bdm));
        assertEquals(0.1f, main.findViewById(R.id.btn_add_load).getAlpha(), 0f);
        assertEquals(0.1f, main.findViewById(R.id.btn_run).getAlpha(), 0f);
        assertEquals(0.1f, main.findViewById(R.id.btn_calculator).getAlpha(), 0f);
        assertEquals(View.GONE, main.findViewById(R.id.qyView).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.mx_view).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_reaction_result).getVisibility());
    }
}
