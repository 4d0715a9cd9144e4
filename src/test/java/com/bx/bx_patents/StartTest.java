/*
 * Checks the app's entry through the manifest. The launcher intent resolves first to MainActivity,
 * the running application is a MyApplication, and MainActivity started with that intent opens for
 * a guest: an empty search box, the 游客 label, the drawer views present, and no authCode.
 */
package com.bx.bx_patents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bx.bx_patents.activity.MainActivity;
import com.bx.bx_patents.util.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Job 1: the app starts, through the manifest's application and launcher. */
public class StartTest extends JobTestBase {

    @Test
    public void launcherOpensTheMainScreenForAGuest() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Robolectric fills the package manager from the merged manifest, so this resolves the
        // launcher just as a device would.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        assertEquals(MainActivity.class.getName(), found.get(0).activityInfo.name);
        // instanceof also accepts a subclass of MyApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);

        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out before the checks.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        EditText search = (EditText) main.findViewById(R.id.etname);
        assertNotNull(search);
        assertEquals("", search.getText().toString());
        assertEquals("游客", ((TextView) main.findViewById(R.id.tvVersions)).getText().toString());
        assertNotNull(main.findViewById(R.id.tv_draw));
        assertNotNull(main.findViewById(R.id.sdv_head));
        // An empty authCode is how the login state reads when no one is logged in.
        assertEquals("", app().getLoginState().getAuthCode());
        assertFalse(main.isFinishing());
    }
}
