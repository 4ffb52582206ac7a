/*
 * Checks two slips: a distributed load overlapping an earlier one is refused, and Hide Qy still
 * works after Run is pressed again.
 */
package vn.edu.lordevia.com.bieudonoiluc;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;

/** Issue 5: an overlapping distributed load, and Hide Qy after a second Run. */
public class SlipsTest extends AppTest {

    @Test
    public void distributedLoadOverlappingAnyLoadIsRefused() {
        newSimpleBeam("dam1", "6", "0", "6");
        distributedDialog("0", "2", "10");
        distributedDialog("4", "2", "10");
        // 1 to 3 overlaps the 0 to 2 load; the 4 to 6 load was taken.
        distributedDialog("1", "2", "10");
        assertEquals(string(R.string.vitribitrung), toast());
        assertEquals(2, BaseClass.lucPhanBoi.size());
        tap(main, R.id.btn_run);
        // With only the two accepted loads, the shear still closes to zero at the beam's end.
        assertEquals(0f, TinhToan.getQy().get(TinhToan.getQy().size() - 1).getY(), 1e-3f);
    }

    @Test
    public void hideQyHidesAfterSecondRun() {
        open("sample1.bdm");
        tap(main, R.id.btn_run);
        tap(main, R.id.btn_hide_qy);
        // A second Run shows the Qy diagram again even though it was hidden.
        tap(main, R.id.btn_run);
        assertEquals(View.VISIBLE, main.findViewById(R.id.qyView).getVisibility());
        tap(main, R.id.btn_hide_qy);
        assertEquals(View.GONE, main.findViewById(R.id.qyView).getVisibility());
        assertEquals(string(R.string.show_qy), text(main, R.id.btn_hide_qy));
    }
}
