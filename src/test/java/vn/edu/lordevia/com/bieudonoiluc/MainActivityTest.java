package vn.edu.lordevia.com.bieudonoiluc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        BaseClass.clearValues();
    }

    /** J1: the first start writes the samples, shows the free-scheme counter and dims the tools. */
    @Test
    public void startWritesSamplesAndDimsTools() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertTrue(new File(activity.getFilesDir(), "sample1.bdm").exists());
        assertTrue(new File(activity.getFilesDir(), "sample2.bdm").exists());
        assertEquals("+10", ((TextView) activity.findViewById(R.id.tv_show_bdm)).getText().toString());
        assertEquals(0.1f, activity.findViewById(R.id.btn_add_load).getAlpha(), 0f);
        assertEquals(0.1f, activity.findViewById(R.id.btn_run).getAlpha(), 0f);
        assertEquals(0.1f, activity.findViewById(R.id.btn_calculator).getAlpha(), 0f);
        assertEquals(View.GONE, activity.findViewById(R.id.qyView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mx_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_reaction_result).getVisibility());
    }
}
