package bueh.saron;

import static bueh.saron.MainActivityTest.assertBarsPlay;
import static bueh.saron.MainActivityTest.assertSilentBeforeLoad;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GambangTest {

    static final int[] BARS = {R.id.gambang_satu, R.id.gambang_dua, R.id.gambang_tiga,
            R.id.gambang_empat, R.id.gambang_lima, R.id.gambang_enam, R.id.gambang_tujuh,
            R.id.gambang_delapan, R.id.gambang_sembilan, R.id.gambang_sepuluh};
    /** What Sound() loads for each bar: bar 5 shares de1 with bar 1. */
    static final int[] SAMPLES = {R.raw.de1, R.raw.de2, R.raw.ae, R.raw.ae1, R.raw.de1, R.raw.ge1,
            R.raw.ce2, R.raw.ee2, R.raw.gam, R.raw.ee1};

    @Test
    public void eachBarPlaysItsSampleAtTheMusicLevel() {
        assertBarsPlay(Gambang.class, activity -> activity.soundPool, BARS, SAMPLES);
    }

    @Test
    public void bothScreensOpenFromTheLauncher() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("bueh.saron");
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        Map<String, String> labels = new HashMap<>();
        for (ResolveInfo entry : packageManager.queryIntentActivities(launcher, 0)) {
            labels.put(entry.activityInfo.name, entry.loadLabel(packageManager).toString());
        }
        assertEquals(Map.of(MainActivity.class.getName(), "Saron", Gambang.class.getName(), "Gambang"),
                labels);
    }

    @Test
    public void aTapBeforeAnySampleLoadedIsSilent() {
        assertSilentBeforeLoad(Gambang.class, activity -> activity.soundPool, BARS, SAMPLES);
    }
}
