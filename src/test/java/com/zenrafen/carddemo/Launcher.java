/*
 * Finds the app's launcher activity through the package manager, builds it through Robolectric's
 * full lifecycle and prints a text dump of its visible screen. print walks the view tree depth
 * first, so lines come out in layout order, one per visible TextView, with check state added for
 * buttons that have one.
 */
package com.zenrafen.carddemo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of a start: asks the package manager for the launcher activity, starts it in
 * Robolectric and prints what its screen shows. Run with: mvn -B -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no activity is declared for MAIN and
        // LAUNCHER, and the test then fails on getComponent.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> screen =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        System.out.println("Started " + screen.getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden or gone view ends the walk for its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // CompoundButton extends TextView, so check boxes reach this branch; an unchecked mute
            // box prints as "CheckBox: <label> [ ]".
            String state = view instanceof CompoundButton
                    ? (((CompoundButton) view).isChecked() ? " [x]" : " [ ]") : "";
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText() + state);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
