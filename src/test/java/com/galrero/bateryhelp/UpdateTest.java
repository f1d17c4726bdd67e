/*
 * Tests how MainActivity's update controller uses the in-app update stubs. Each test sets the
 * stub's static updateAvailable flag, builds the activity with setup(), and may fake
 * install-status broadcasts for the registry's ACTION. Assertions read the stub service's
 * completed counter, its listener set and whether a receiver for ACTION is still registered. The
 * @After step tears down an activity a test left alive.
 */
package com.galrero.bateryhelp;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import app.update.ListenerRegistry;
import app.update.UpdateController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityController<MainActivity> controller;

    @Before
    public void reset() {
        // The flag is static, so without this reset a true set by one test would leak into the
        // next.
        ListenerRegistry.updateAvailable = false;
    }

    // Stops what a test started: the process lifecycle is static across the tests of this class.
    @After
    public void stop() {
        // Tests that destroy the activity themselves are skipped here, so the lifecycle is never
        // driven twice.
        if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
    }

    /**
     * Returns the activity's updateManager, which is null when the activity made no controller, as
     * in the offline test.
     */
    private UpdateController start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get().updateManager;
    }

    private void install(String pkg, int status) {
        app.sendBroadcast(new Intent(ListenerRegistry.ACTION).putExtra("package.name", pkg).putExtra("install.status", status));
        // sendBroadcast only queues delivery; idling the main looper delivers it before the
        // assertions run.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void onlineStartFindsStartsAndCompletesTheUpdateUntilDestroyed() {
        // Set before start, so the info reports an update and the stub's startUpdate broadcasts
        // status 11 (downloaded) during setup, giving one completion.
        ListenerRegistry.updateAvailable = true;
        UpdateController update = start();
        assertTrue(update.service.listeners.contains(update.stateHandler));
        assertEquals(1, update.service.completed);
        // Destroy removes the listener; with the set empty the stub unregisters its receiver.
        controller.pause().stop().destroy();
        assertTrue(update.service.listeners.isEmpty());
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(ListenerRegistry.ACTION)));
        // A late downloaded status finds no receiver, so the count stays at 1.
        install(app.getPackageName(), 11);
        assertEquals(1, update.service.completed);
    }

    @Test
    public void offlineStartMakesNothingAndDestroyDoesNothing() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network's capabilities makes the app see itself as offline.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), null);
        ListenerRegistry.updateAvailable = true;
        assertNull(start());
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(ListenerRegistry.ACTION)));
        controller.pause().stop().destroy();
    }

    @Test
    public void onlyThisPackagesDownloadedStateCompletes() {
        UpdateController update = start();
        // A foreign package and status 2 (downloading) are both ignored; only this package's 11
        // completes.
        install("other.app", 11);
        install(app.getPackageName(), 2);
        assertEquals(0, update.service.completed);
        install(app.getPackageName(), 11);
        assertEquals(1, update.service.completed);
    }

    @Test
    public void downloadedWithoutConnectionFailsWithMinus9() {
        UpdateController update = start();
        // Without a bound connection, completion fails and is logged, not thrown.
        update.service.client.connection = null;
        install(app.getPackageName(), 11);
        assertEquals(0, update.service.completed);
        assertTrue(ShadowLog.getLogsForTag("PlayCore").stream().anyMatch(l -> l.msg.endsWith("onError(-9)")));
    }
}
