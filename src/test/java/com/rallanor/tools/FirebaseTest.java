/*
 * Checks that the app's instance-ID service logs the current token under its tag. The service is
 * started with a token-refresh intent resolved from the manifest.
 */
package com.rallanor.tools;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FirebaseTest {
    @Test
    public void tokenRefreshEventLogsTheToken() {
        Application app = RuntimeEnvironment.getApplication();
        // Setting the package limits resolution to the app's own service.
        Intent event = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(app.getPackageName());
        event.setComponent(app.getPackageManager().resolveService(event, 0).getComponentInfo().getComponentName());
        Robolectric.buildService(MyFirebaseInstanceIDService.class, event).create().startCommand(0, 1);
        // The first log entry under that tag must carry the token.
        assertEquals("Refreshed token: " + FirebaseInstanceId.getInstance().getToken(),
                ShadowLog.getLogsForTag("MyFirebaseIIDService").get(0).msg);
    }
}
