/*
 * Checks the first start. The start screen shows a privacy dialog, and accepting it finishes that
 * screen, which leads through the launcher to a main screen whose five tabs are laid out. A second
 * launch then starts the launcher with no dialog to answer. Snapshots of the dialog and the main
 * screen are written as PNGs under target/screens.
 */
package com.raldazo.image.cam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.raldazo.image.cam.activity.LauncherActivity;
import com.raldazo.image.cam.activity.StartActivity;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import original.image.cam.R;

/**
 * Job 1 (start) and the README's start command: launcher, privacy dialog accepted, main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartJobTest {

    @Test
    public void job1_firstStartAsksPrivacyThenOpensMainWithFiveTabs() throws Exception {
        StartActivity start = Screens.launch(StartActivity.class, new Intent());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Screens.snap(dialog.getWindow().getDecorView(), "1-privacy-dialog");

        // The positive button accepts; idle runs what the click posts before finishing is checked.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertTrue(start.isFinishing());
        LauncherActivity launcher = Screens.follow(start, LauncherActivity.class);
        MainActivity main = Screens.follow(launcher, MainActivity.class);
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        assertEquals(5, tabs.getTabCount());
        // A height above zero shows the tab bar was measured and laid out, not only built.
        assertTrue(tabs.getHeight() > 0);
        Screens.snap(main.getWindow().getDecorView(), "2-main");

        // Once accepted, a later start goes straight on.
        StartActivity again = Screens.launch(StartActivity.class, new Intent());
        // started fails unless the new screen's first started intent opens the launcher, so an
        // accepted start must be remembered across launches.
        Screens.started(again, LauncherActivity.class);
    }
}
