/*
 * Runs the whole flow once under Robolectric with no assertions; the printed lines from the
 * UnityPlayer stub and from NendTest.Events show what happened. It reuses NendTest's helpers to
 * build the nend config, calling the static init before the adapter's setUp, fetch and show.
 */
package com.jalreza.interstitial.mediationadapter;

import static com.jalreza.interstitial.mediationadapter.NendTest.configs;
import static com.jalreza.interstitial.mediationadapter.NendTest.spot;

import android.app.Activity;
import android.content.DialogInterface;

import com.bellevio.unity.BelleVio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Plays the hosts' part under Robolectric: Unity calling the plug-in, and a mediation app loading
 * the nend adapter. Run it with: mvn -B test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws InterruptedException {
        // Unity: load the reward video of spot 1 and show it twice; the second show fails to start.
        BelleVio.loadVideoReward(1);
        BelleVio.showVideoReward(1);
        BelleVio.showVideoReward(1);

        // The mediation app: bellevio spots 1 and 2 on nend spots 101 and 102.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The "instl" type keeps the adapter on; NendTest expects "banner" to turn it off.
        Nend.init(activity, configs("Nend", spot(1, "example-key", "101"), spot(2, "example-key", "102")), "instl", "example-user");
        Nend nend = new Nend();
        nend.setUp(activity, new NendTest.Events());
        nend.fetch(1);
        // The load result comes from another thread: give it a second, then run the UI thread.
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        // This should open the stub's dialog, and the Close click below is expected to report
        // onClose.
        nend.show(1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Spot 3 is in no config, so going by NendTest this should print onFailed 3 and then
        // onStartFailed 3.
        nend.fetch(3);
        nend.show(3);
    }
}
