/*
 * Resolves the launcher intent from the manifest, builds and sets up that activity, and prints its
 * class, the three button labels and the gallery's item count and selection. It asserts nothing,
 * so it fails only if a lookup, cast or setup throws.
 */
package com.beltavo.natural.lotusflaower.wallpapers.hd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.Gallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The host's part of a start: launches the manifest's launcher activity and prints its screen. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The intent comes from the manifest's launcher entry; without one this is null and the
        // next line throws.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        System.out.println("Started " + screen.getLocalClassName());
        // The cast expects each of the three ids to be a Button.
        for (int id : new int[]{R.id.mira, R.id.chaaruhaas, R.id.shutdown}) {
            System.out.println("Button: " + ((Button) screen.findViewById(id)).getText());
        }
        Gallery gallery = screen.findViewById(R.id.olivier);
        System.out.println("Gallery items: " + gallery.getCount() + ", selected: " + gallery.getSelectedItemPosition());
    }
}
