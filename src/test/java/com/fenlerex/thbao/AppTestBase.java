package com.fenlerex.thbao;

import android.os.Looper;

import androidx.core.content.FileProvider;

import com.fenlerex.thbao.config.AppConfig;
import com.fenlerex.thbao.server.StandInServer;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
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

    /** How long a wait allows: seconds, for a busy machine. */
    private static final long PATIENCE = TimeUnit.SECONDS.toNanos(30);

    /** The app's requests on Schedulers.io() (each subscribeOn task), until each has run. */
    private static final Set<Disposable> requests = ConcurrentHashMap.newKeySet();

    static {
        RxJavaPlugins.setIoSchedulerHandler(io -> new Scheduler() {
            @Override
            public Worker createWorker() {
                return io.createWorker();
            }

            @Override
            public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
                Disposable task = io.scheduleDirect(run, delay, unit);
                requests.add(task);
                return task;
            }
        });
    }

    /** Runs the main looper until the condition holds (replies arrive from the server thread). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + PATIENCE;
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            pause();
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Runs the main looper until every request has had its reply and nothing is left to run. */
    protected static void settle() {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            requests.removeIf(Disposable::isDisposed);
            return requests.isEmpty() && shadowOf(Looper.getMainLooper()).isIdle();
        });
    }

    private static void pause() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
