package com.fenlerex.thbao;

import android.os.Looper;

import androidx.core.content.FileProvider;

import com.fenlerex.thbao.config.AppConfig;
import com.fenlerex.thbao.server.StandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server for the test class and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {

    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() throws Exception {
        AppConfig.setCustomHost(server.host());
        // FileProvider caches each authority's roots statically; every test has new folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** ButterKnife re-enables clicks from a posted runnable: let it run before the next test. */
    @After
    public void runPendingTasks() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (replies arrive from the server thread). */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Lets pending replies arrive and runs the main looper. */
    protected static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
