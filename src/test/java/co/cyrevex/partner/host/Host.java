/*
 * Runs the app under Robolectric as a phone would, and lets tests or a typed command line act on
 * it. Every action ends with idle(), which runs the main looper and waits for background tasks and
 * OkHttp threads. Within idle(), follow() turns the activities and services the app asked for into
 * live controllers on a stack, and hands results back when they finish; print() then writes the
 * screen when an output stream was given. Two pieces of state are static and shared: the network
 * flag behind the default ProxySelector, and the Geocoding place. The constructor resets both. A
 * launch must come first, because it installs the executor, proxy, permissions and prefs that
 * every other call relies on.
 */
package co.cyrevex.partner.host;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.IntentService;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import co.cyrevex.partner.SplashActivity;
import co.cyrevex.partner.Tasks.MyFirebaseInstanceIDService;
import co.cyrevex.partner.Tasks.MyFirebaseMessagingService;
import co.cyrevex.partner.Util.Prefs;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the app here, where Robolectric stands in for the device: it launches the
 * manifest's launcher activity, runs the main looper and the background tasks until the app is idle,
 * follows the activities and services the app starts and the results they return, grants the
 * permissions the app asks for, prints the screen, and hands in the device inputs (a GPS fix, a scan,
 * a camera picture, a signature stroke, a push message). Used by the start command and by the tests.
 */
public class Host {
    /**
     * The package prefix that decides which activities and services belong to the app; anything
     * else counts as outside the app and is not started.
     */
    private static final String PKG = "co.cyrevex.partner";
    /** The phone's network: while it is down, every connection goes to a closed port and fails. */
    private static volatile boolean networkUp = true;
    /**
     * Installed as the default ProxySelector and consulted for each URI, so a change of networkUp
     * applies to the next connection any client opens, not only to clients built afterwards.
     */
    private static final ProxySelector NETWORK = new ProxySelector() {
        @Override
        public List<Proxy> select(URI uri) {
            return Collections.singletonList(networkUp ? Proxy.NO_PROXY
                    : new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
        }

        // Left empty: a failure through the down proxy is the expected outcome, and nothing is
        // recorded or retried.
        @Override
        public void connectFailed(URI uri, SocketAddress sa, java.io.IOException e) {
        }
    };

    private final StubServer server;
    private final Application app;
    /**
     * Activities in the order they started, top last; each Entry remembers who asked it for a
     * result, so close() can deliver that result.
     */
    private final List<Entry> stack = new ArrayList<>();
    /**
     * Started services other than IntentService, keyed by class name, so a second start reaches
     * the same instance again.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * Four fixed threads run the app's AsyncTasks; pending counts the submitted work not yet
     * finished, and idle() waits on that count.
     */
    private final ThreadPoolExecutor background =
            new ThreadPoolExecutor(4, 4, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    private final AtomicInteger pending = new AtomicInteger();
    /**
     * The executor given to AsyncTask: the count rises before submission and falls in finally, so
     * a task that throws still stops keeping idle() busy.
     */
    private final Executor tasks = command -> {
        pending.incrementAndGet();
        background.execute(() -> {
            try {
                command.run();
            } finally {
                pending.decrementAndGet();
            }
        });
    };
    /**
     * The latest started intent that no app activity handles, kept until photo() or
     * answerExternal() answers it; a newer one replaces it.
     */
    private ShadowActivity.IntentForResult external;
    /**
     * The activity that was on top when that intent started; rotate() moves it to the rebuilt
     * activity, so the answer reaches a live one.
     */
    private Activity externalCaller;
    /**
     * Toast text already reported, so follow() prints each new toast once rather than on every
     * idle round.
     */
    private String lastToast;
    /**
     * Null in tests, and then say() and print() write nothing.
     */
    private PrintStream out;

    /**
     * One activity on the stack; caller is set only when it was started for a result, that is with
     * requestCode >= 0.
     */
    private static class Entry {
        final ActivityController<? extends Activity> controller;
        final Entry caller;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, Entry caller, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    /**
     * Resets the static network and geocoding state that an earlier Host may have left, so each
     * launch begins online, with no place set and the geocoder reachable.
     */
    private Host(StubServer server) {
        this.server = server;
        this.app = RuntimeEnvironment.getApplication();
        // From here on AsyncTask work runs on this host's pool, where pending tracks it for
        // idle().
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        networkUp = true;
        ProxySelector.setDefault(NETWORK);
        Geocoding.place = null;
        Geocoding.down = false;
    }

    /**
     * A plain launch: no prefs are preset, nothing is printed and the launcher gets no extras.
     */
    public static Host launch(StubServer server) {
        return launch(server, null);
    }

    /** Points the app at the server through its own setting, lets a caller preset prefs, then starts it. */
    public static Host launch(StubServer server, Consumer<Prefs> setup) {
        return launch(server, setup, null);
    }

    /** As above, printing each screen to out (the start command). */
    public static Host launch(StubServer server, Consumer<Prefs> setup, PrintStream out) {
        return launch(server, setup, out, null);
    }

    /** A push opened from the system tray: the launcher activity starts with the message's data as its extras. */
    public static Host openFromTray(StubServer server, Consumer<Prefs> setup, Map<String, String> data) {
        return launch(server, setup, null, data);
    }

    /**
     * All public launchers end here. Permissions are granted before the first activity, so the
     * app's permission checks pass from its first screen.
     */
    private static Host launch(StubServer server, Consumer<Prefs> setup, PrintStream out, Map<String, String> data) {
        Host host = new Host(server);
        host.out = out;
        shadowOf(host.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE,
                Manifest.permission.POST_NOTIFICATIONS);
        Prefs prefs = new Prefs(host.app);
        // server_url is written before setup runs, so a setup that sets it again wins.
        prefs.setValue("server_url", server.driverUrl());
        if (setup != null) {
            setup.accept(prefs);
        }
        // An empty map gives a plain launch with no extras.
        host.tray(data == null ? Collections.emptyMap() : data);
        return host;
    }

    /**
     * The launcher activity starts with these extras (none for a plain launch), as when a person taps the app's icon
     * or a push in the tray, and the splash screen's 3 s pass.
     */
    public void tray(Map<String, String> data) {
        // Falls back to SplashActivity when the package manager resolves no launcher intent for
        // the package.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(PKG);
        if (launcher == null) {
            launcher = new Intent(app, SplashActivity.class);
        }
        for (Map.Entry<String, String> e : data.entrySet()) {
            launcher.putExtra(e.getKey(), e.getValue());
        }
        // A requestCode of -1 means no result is wanted, so the entry keeps no caller.
        start(launcher, null, -1);
        idle();
        print();
        // This is 3.5 s and not 3 s: 35 steps of 100 ms, so the splash's delayed work has surely
        // fallen due before the caller acts.
        waitSeconds(3.5);
    }

    /**
     * Where jobs that begin signed in start: the driver signs in through the server's own calls (login, then
     * validate_phone with the code it sent), and the app starts with the session the verification screen stores.
     */
    public static Host launchSignedIn(StubServer server, String phone) {
        // The session is made at the server first and then preset in prefs, so the app starts
        // already holding the token and the islogin flag.
        String token = signIn(server, phone);
        return launch(server, prefs -> {
            prefs.setValue("auth_token", token);
            prefs.setBool("islogin", true);
        });
    }

    /** Signs the driver in at the server and returns the session's auth_token. */
    public static String signIn(StubServer server, String phone) {
        // The verification code is read from the server's record of the last SMS to this phone, so
        // login must come before validate_phone.
        try {
            post(server, "login", new org.json.JSONObject().put("phone_number", phone));
            return post(server, "validate_phone", new org.json.JSONObject().put("phone_number", phone)
                    .put("verification_code", server.lastSmsCode(phone))).getString("auth_token");
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One call to the server, as the app makes it (POST, JSON body); its JSON answer. */
    public static org.json.JSONObject post(StubServer server, String path, org.json.JSONObject body) {
        // Goes through HttpURLConnection, which consults the default ProxySelector, so with the
        // network down these calls fail too.
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                    new java.net.URL(server.driverUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            // A status of 400 or more is read from the error stream, so a failing call still
            // returns the server's JSON body rather than throwing at getInputStream.
            java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            return new org.json.JSONObject(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
        } catch (java.io.IOException | org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public StubServer server() {
        return server;
    }

    /**
     * The top of the stack, or null before the first start or once every activity has closed.
     */
    public Activity activity() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity();
    }

    /**
     * A new Prefs over the app's context on each call, so it reads what the app has written so
     * far.
     */
    public Prefs prefs() {
        return new Prefs(app);
    }

    // ---------------------------------------------------------------- running the app

    /** Runs the main looper, the background tasks and the HTTP calls in flight until nothing moves. */
    public void idle() {
        // The loop ends after four rounds in a row with nothing to do, or after 5000 rounds at
        // most; any busy round resets the count to zero. For example, a click that posts a
        // message, starts an AsyncTask and finishes an activity keeps rounds busy until all three
        // settle. Four quiet rounds of at least 10 ms each then pass before idle() returns.
        int quiet = 0;
        for (int round = 0; round < 5000 && quiet < 4; round++) {
            boolean busy = false;
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                busy = true;
            }
            // Work on other threads can only be waited for, not run from here, so a short sleep
            // gives it time before the looper is checked again.
            if (pending.get() > 0 || httpInFlight()) {
                busy = true;
                sleep(10);
            }
            // follow() counts as activity too, since starting or closing a screen queues new work
            // on the main thread.
            busy |= follow();
            // Time moves on only when the choreographer is paused and nothing else is busy, so a
            // frame never runs ahead of pending work.
            if (!busy && ShadowChoreographer.isPaused() && waitsForFrame()) {
                // The display's next frame comes: time moves on by one frame, as on a phone.
                shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
                busy = true;
            }
            quiet = busy ? 0 : quiet + 1;
            if (!busy) {
                sleep(10);
            }
        }
    }

    /**
     * Whether the app waits for the display's next frame: a frame's barrier holds back messages that are due on the
     * main thread, or a window on the screen asks to be laid out. An animation alone waits for no frame.
     */
    private boolean waitsForFrame() {
        // Reads the main queue's message list by reflection; the walk runs only when the head is a
        // barrier, that is a message with no target.
        Message head = (Message) field(Looper.getMainLooper().getQueue(), "mMessages");
        for (Message m = head; head != null && head.getTarget() == null && m != null; m = (Message) field(m, "next")) {
            // A synchronous message that is already due but sits behind the barrier can run only
            // after a frame; asynchronous messages pass the barrier.
            if (m.getTarget() != null && !m.isAsynchronous() && m.getWhen() <= SystemClock.uptimeMillis()) {
                return true;
            }
        }
        // Otherwise a layout request that is still pending on the top activity's window, or on the
        // top dialog's window, also needs a frame.
        Dialog dialog = dialog();
        return activity() != null && activity().getWindow().getDecorView().isLayoutRequested()
                || dialog != null && dialog.getWindow() != null && dialog.getWindow().getDecorView().isLayoutRequested();
    }

    /** Lets time pass: delayed work (timers, timeouts, animations) runs as it falls due. */
    public void waitSeconds(double seconds) {
        // Time moves in 100 ms steps, each followed by idle() and one drawn frame. 2 seconds give
        // 20 steps; 0.04 s rounds to 0 steps, so it only prints.
        long steps = Math.round(seconds * 10);
        for (long i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            idle();
            frame();
        }
        print();
    }

    /** Draws the screen once, as the display does each frame: what slides or scrolls moves on when drawn. */
    private void frame() {
        // Skipped before the window has been measured, because a bitmap needs a width and height
        // above zero.
        View decor = activity() == null ? null : activity().getWindow().getDecorView();
        if (decor != null && decor.getWidth() > 0 && decor.getHeight() > 0) {
            decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
            // Drawing can post more work, such as the next step of an animation or scroll, so the
            // looper is idled again.
            idle();
        }
    }

    /**
     * Matches on thread names only: any live thread with this prefix keeps idle() busy.
     */
    private static boolean httpInFlight() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("OkHttp http")) {
                return true;
            }
        }
        return false;
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag, so code further up can still see it.
            Thread.currentThread().interrupt();
        }
    }

    /** Starts what the app asked to start, closes what finished, and hands results back. */
    private boolean follow() {
        // Drains everything Robolectric recorded since the last round. It returns true when
        // anything was started, stopped or closed, which keeps idle() looping.
        boolean changed = false;
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(app).getNextStartedActivityForResult()) != null) {
            Entry top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            Class<? extends Activity> cls = ourActivity(next.intent);
            // An intent that resolves outside PKG, such as a camera or gallery, is not started. It
            // is parked in external for a later answer, and a second such intent replaces the
            // first.
            if (cls == null) {
                external = next;
                externalCaller = top == null ? null : top.activity();
                say("[opened outside the app] " + describe(next.intent));
            } else {
                start(next.intent, top, next.requestCode);
            }
            changed = true;
        }
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            startService(service);
            changed = true;
        }
        // A stop of a service that was never tracked, such as an IntentService or one outside PKG,
        // still counts as a change.
        while ((service = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<? extends Service> c = services.remove(className(service));
            if (c != null) {
                c.destroy();
            }
            changed = true;
        }
        // Walks from the top down, so removing an entry does not shift the entries still to be
        // checked.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            if (e.activity().isFinishing() || e.activity().isDestroyed()) {
                close(e);
                changed = true;
            }
        }
        // Only a toast whose text differs from the last one is printed, so the same text shown
        // twice in a row prints once.
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && ShadowToast.getLatestToast() != null
                && !toast.equals(lastToast)) {
            lastToast = toast;
            say("[toast] " + toast);
        }
        return changed;
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> ourActivity(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            component = intent.resolveActivity(app.getPackageManager());
        }
        if (component == null || !component.getClassName().startsWith(PKG)) {
            return null;
        }
        try {
            Class<?> cls = Class.forName(component.getClassName());
            return Activity.class.isAssignableFrom(cls) ? (Class<? extends Activity>) cls : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Follows the task flags: CLEAR_TASK destroys the whole stack and drops the caller, and
     * CLEAR_TOP destroys the nearest entry of the same class and everything above it. For example,
     * with the stack A, B, C, a CLEAR_TOP start of B leaves A, and then a new B is pushed.
     */
    private void start(Intent intent, Entry caller, int requestCode) {
        Class<? extends Activity> cls = ourActivity(intent);
        Entry top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                destroy(stack.remove(stack.size() - 1));
            }
            top = null;
            caller = null;
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).activity().getClass() == cls) {
                    while (stack.size() > i) {
                        destroy(stack.remove(stack.size() - 1));
                    }
                    break;
                }
            }
            top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        }
        // Pausing the old top, setting up the new activity and only then stopping the old one
        // keeps Android's lifecycle order.
        if (top != null) {
            top.controller.pause();
        }
        // setup() takes the activity through create, start, postCreate and resume, and makes its
        // window visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        // A plain start (requestCode below 0) keeps no caller, so close() will deliver nothing for
        // it.
        stack.add(new Entry(controller, requestCode >= 0 ? caller : null, requestCode));
        if (top != null) {
            top.controller.stop();
        }
    }

    /**
     * Removes and destroys the entry, then passes its result to the caller if the caller is still
     * on the stack. The new top is restarted and resumed only when the closed entry was the top.
     */
    private void close(Entry e) {
        boolean wasTop = stack.get(stack.size() - 1) == e;
        stack.remove(e);
        destroy(e);
        if (e.caller != null && stack.contains(e.caller)) {
            // The result code and data come from the finished activity's shadow, as its setResult
            // left them.
            ShadowActivity shadow = shadowOf(e.activity());
            deliver(e.caller.activity(), e.requestCode, shadow.getResultCode(), shadow.getResultIntent());
        }
        if (wasTop && !stack.isEmpty()) {
            ActivityController<? extends Activity> back = stack.get(stack.size() - 1).controller;
            back.restart();
            back.resume();
        }
    }

    /**
     * Tries the full pause, stop and destroy. An activity already past some of these steps throws,
     * so destroy alone is tried next, and a second failure is ignored.
     */
    private static void destroy(Entry e) {
        try {
            e.controller.pause().stop().destroy();
        } catch (RuntimeException ex) {
            try {
                e.controller.destroy();
            } catch (RuntimeException ignored) {
                // already destroyed
            }
        }
    }

    /**
     * onActivityResult is protected, so it is called by reflection; any reflective failure becomes
     * an IllegalStateException.
     */
    private static void deliver(Activity to, int requestCode, int resultCode, Intent data) {
        try {
            Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            m.setAccessible(true);
            m.invoke(to, requestCode, resultCode, data);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        String name = className(intent);
        if (name == null || !name.startsWith(PKG)) {
            return;
        }
        try {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(name);
            if (IntentService.class.isAssignableFrom(cls)) {
                // An IntentService handles its intent on its own worker thread, then stops.
                org.robolectric.android.controller.IntentServiceController<? extends IntentService> c =
                        Robolectric.buildIntentService((Class<? extends IntentService>) cls, intent).create();
                // Running onHandleIntent through tasks makes idle() wait for it; destroy is posted
                // to the main looper, which idle() then runs.
                Method handle = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
                handle.setAccessible(true);
                android.os.Handler main = new android.os.Handler(Looper.getMainLooper());
                tasks.execute(() -> {
                    try {
                        handle.invoke(c.get(), intent);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    } finally {
                        main.post(c::destroy);
                    }
                });
            } else if (!services.containsKey(name)) {
                // The first start creates the service and sends it start id 1.
                services.put(name, Robolectric.buildService(cls, intent).create().startCommand(0, 1));
            } else {
                // A later start reuses the same instance with the new intent; every start after
                // the first gets start id 2.
                services.get(name).withIntent(intent).startCommand(0, 2);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Null for an implicit intent, which then never matches PKG.
     */
    private static String className(Intent intent) {
        return intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    // ---------------------------------------------------------------- a person's actions

    /** Clicks the view with this id name, or else the view showing this text (in a dialog first). */
    public void click(String target) {
        // A view with a touch listener gets a tap. Otherwise the nearest clickable ancestor takes
        // the click, so tapping a label inside a clickable row clicks the row. A disabled target
        // throws rather than being skipped, so a step on a greyed-out button fails at once.
        View v = find(target);
        if (v == null) {
            throw new IllegalArgumentException("nothing to click: " + target);
        }
        if (shadowOf(v).getOnTouchListener() != null) {
            // a view that answers touches rather than clicks gets a tap: a touch down, then up
            long t = SystemClock.uptimeMillis();
            // Both events are at (1,1) in the view's own coordinates, 50 ms apart.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
            idle();
            print();
            return;
        }
        if (v instanceof EditText) {
            v.requestFocus(); // a tap on a field puts the cursor in it
        }
        View clickable = v;
        // If no ancestor is clickable, the view itself is clicked.
        while (!clickable.isClickable() && clickable.getParent() instanceof View) {
            clickable = (View) clickable.getParent();
        }
        if (!(clickable.isClickable() ? clickable : v).isEnabled()) {
            throw new IllegalStateException("not enabled: " + target);
        }
        (clickable.isClickable() ? clickable : v).performClick();
        idle();
        print();
    }

    /** Types text into the field with this id name (or the first field inside that view). */
    public void type(String id, String text) {
        View v = find(id);
        // setText replaces the field's content rather than appending to it.
        EditText field = v instanceof EditText ? (EditText) v : firstOf(v, EditText.class);
        if (field == null) {
            throw new IllegalArgumentException("no field: " + id);
        }
        field.requestFocus();
        field.setText(text);
        idle();
        print();
    }

    public void back() {
        // A showing dialog takes the back press before the activity; with neither shown, the call
        // only idles and prints.
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else if (activity() != null) {
            activity().onBackPressed();
        }
        idle();
        print();
    }

    /**
     * The device is turned: the screen on top is destroyed and made anew from its saved state, as Android does. A
     * camera or cropper it opened answers the new screen.
     */
    public void rotate() {
        // Needs a non-empty stack. The Bundle is filled by the save step and handed to setup, so
        // the new instance restores from it and keeps the old entry's caller and requestCode.
        Entry top = stack.get(stack.size() - 1);
        Activity old = top.activity();
        android.os.Bundle state = new android.os.Bundle();
        top.controller.pause().saveInstanceState(state).stop().destroy();
        ActivityController<? extends Activity> made = Robolectric.buildActivity(old.getClass(), old.getIntent()).setup(state);
        stack.set(stack.size() - 1, new Entry(made, top.caller, top.requestCode));
        if (externalCaller == old) {
            externalCaller = made.get();
        }
        idle();
        print();
    }

    /** A GPS fix from the device's location provider. */
    public void location(double latitude, double longitude) {
        // The fix carries the current time and an accuracy of 5, and GPS is enabled before it is
        // simulated, so listeners on that provider receive it.
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(fix);
        idle();
        print();
    }

    /** What the geocoding service answers for the device's position, from now on. */
    public void place(String street, String city, String state, String zip, String country) {
        // The order is street, city, state, zip, country, the same order in which Geocoding fills
        // the Address.
        Geocoding.place = new String[]{street, city, state, zip, country};
    }

    /** The geocoding service can't be reached (false), or can again (true). */
    public void geocoder(boolean up) {
        Geocoding.down = !up;
    }

    /**
     * The geocoding service that android.location.Geocoder asks (a service that can't be had here): it answers
     * every point with the place the host set, and nothing before one is set; while it can't be reached, Geocoder
     * throws IOException. Named in robolectric.properties.
     */
    @Implements(Geocoder.class)
    public static class Geocoding {
        /**
         * Static and shared by every Geocoder; null means no address is returned.
         */
        static String[] place;
        static boolean down;

        /**
         * Reports the service as present, so callers that check this go on to ask for addresses.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults)
                throws java.io.IOException {
            if (down) {
                throw new java.io.IOException("Service not Available");
            }
            List<Address> found = new ArrayList<>();
            // Returns at most one address, and none when maxResults is 0 or no place is set; the
            // point asked for comes back as the address's coordinates.
            if (place != null && maxResults > 0) {
                Address a = new Address(Locale.getDefault());
                a.setFeatureName(place[0]);
                a.setLocality(place[1]);
                a.setAdminArea(place[2]);
                a.setPostalCode(place[3]);
                a.setCountryName(place[4]);
                a.setLatitude(latitude);
                a.setLongitude(longitude);
                found.add(a);
            }
            return found;
        }
    }

    /**
     * The phone loses (false) or regains (true) its network, and the system broadcasts the change. While it is down,
     * every connection the app opens fails, as it would on a phone without network.
     */
    public void network(boolean up) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // ConnectivityManager's answer and the proxy flag change together, so code that checks
        // connectivity and code that simply connects agree.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        networkUp = up; // every client asks NETWORK, whenever it was built
        // The CONNECTIVITY_ACTION broadcast reaches the receivers registered for it, and idle()
        // then runs whatever they start.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        print();
    }

    /** The camera reads a code: the scanner view on the screen gets it. */
    public void scan(String text) {
        // Looks for a ZXingScannerView in the top window first. Without one, the text goes to
        // BarcodeCaptureFragment.scan, and a false answer there means no scanner is on screen.
        View scanner = firstOfClass(root(), "me.dm7.barcodescanner.zxing.ZXingScannerView");
        if (scanner == null) {
            if (!devliving.online.mvbarcodereader.BarcodeCaptureFragment.scan(text)) {
                throw new IllegalStateException("no scanner on the screen");
            }
            idle();
            print();
            return;
        }
        // The view's result handler is read from its mResultHandler field and given a QR_CODE
        // result, as though the camera had decoded it.
        Object handler = field(scanner, "mResultHandler");
        try {
            Method handle = handler.getClass().getMethod("handleResult", com.google.zxing.Result.class);
            handle.setAccessible(true);
            handle.invoke(handler, new com.google.zxing.Result(text, null, null,
                    com.google.zxing.BarcodeFormat.QR_CODE));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        idle();
        print();
    }

    /** The camera (or gallery) that the app opened hands back a picture. */
    public void photo() {
        // The picture is 64x48 in one colour. When EXTRA_OUTPUT is set, the PNG is written to that
        // Uri; otherwise a new content Uri serves the PNG bytes. Either way the Uri goes into the
        // data and the bitmap into the data extra, and answerExternal delivers RESULT_OK.
        if (external == null) {
            throw new IllegalStateException("no camera or gallery is open");
        }
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(40, 120, 200));
        Intent data = new Intent();
        try {
            Uri output = external.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.PNG, 100, png);
            if (output != null) {
                try (OutputStream os = app.getContentResolver().openOutputStream(output)) {
                    png.writeTo(os);
                }
            } else {
                // Like a gallery, a content:// Uri (ImageView decodes no file:// Uri here, on SDK 35's legacy graphics).
                output = Uri.parse("content://" + PKG + ".host/photo-" + System.nanoTime() + ".png");
                shadowOf(app.getContentResolver()).registerInputStreamSupplier(output,
                        () -> new ByteArrayInputStream(png.toByteArray()));
            }
            data.setData(output);
            data.putExtra("data", picture);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        answerExternal(Activity.RESULT_OK, data);
    }

    /** Answers the intent the app opened outside itself (camera, gallery, cropper) with a result. */
    public void answerExternal(int resultCode, Intent data) {
        // external is cleared before delivery, so each opened intent is answered once and a second
        // call only idles. Nothing is delivered without a caller, or when the intent was not
        // started for a result.
        ShadowActivity.IntentForResult asked = external;
        Activity caller = externalCaller;
        external = null;
        if (asked != null && asked.requestCode >= 0 && caller != null) {
            deliver(caller, asked.requestCode, resultCode, data);
        }
        idle();
        print();
    }

    /**
     * The intent still waiting for an answer, so a test can check what the app opened.
     */
    public Intent externalIntent() {
        return external == null ? null : external.intent;
    }

    /** A stroke on the signature pad. */
    public void sign() {
        // The stroke goes from a quarter of the pad, through its middle, to three quarters across
        // and a third down. A pad not yet laid out counts as 100x100, giving the points (25,25),
        // (50,50) and (75,33.3).
        View pad = firstOfClass(root(), "com.simplify.ink.InkView");
        if (pad == null) {
            throw new IllegalStateException("no signature pad on the screen");
        }
        long t = SystemClock.uptimeMillis();
        float w = Math.max(pad.getWidth(), 100), h = Math.max(pad.getHeight(), 100);
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w / 4, h / 4, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, w / 2, h / 2, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, w * 3 / 4, h / 3, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, w * 3 / 4, h / 3, 0));
        idle();
        print();
    }

    /** FCM refreshes the device's token: the app's instance-id service starts, as the FCM SDK starts it. */
    public void token() {
        // Starting it through the app lets follow() create the service like any other start.
        app.startService(new Intent(app, MyFirebaseInstanceIDService.class));
        idle();
        print();
    }

    /** A finger drags the view with this id name (a list, a scroll view) so that it scrolls by dy pixels. */
    public void scroll(String id, int dy) {
        View v = find(id);
        if (v == null) {
            throw new IllegalArgumentException("nothing to scroll: " + id);
        }
        // scrollBy moves the content directly, with no touch events and no fling.
        v.scrollBy(0, dy);
        idle();
        print();
    }

    /** An FCM data message reaches the app's messaging service. */
    public void push(Map<String, String> data) {
        // A fresh MyFirebaseMessagingService is set up for each message, and its handler is called
        // directly.
        RemoteMessage message = new RemoteMessage.Builder("host@fcm.googleapis.com").setData(data).build();
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message);
        idle();
        print();
    }

    // ---------------------------------------------------------------- looking at the screen

    /** The text of the latest toast, or null. */
    public String toast() {
        // This is the latest toast, even if it is no longer shown.
        return ShadowToast.getTextOfLatestToast();
    }

    public Dialog dialog() {
        // Scans from the most recently shown dialog and skips the ones dismissed since.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /**
     * A showing dialog covers the screen, so lookups of the scanner and the signature pad start
     * there.
     */
    private View root() {
        Dialog dialog = dialog();
        if (dialog != null && dialog.getWindow() != null) {
            return dialog.getWindow().getDecorView();
        }
        return activity() == null ? null : activity().getWindow().getDecorView();
    }

    /** The view with this id name, or else showing this text; in the dialog on top first. */
    public View find(String target) {
        // "name[n]": the n-th shown view with that id name (list rows repeat their ids)
        java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(\\w+)\\[(\\d+)\\]").matcher(target.trim());
        // For "check_item[2]" the id name is check_item. An unknown name gives id 0, which makes
        // the indexed form return null and the plain form fall back to text.
        int id = app.getResources().getIdentifier(nth.matches() ? nth.group(1) : target, "id", PKG);
        List<View> roots = new ArrayList<>();
        Dialog dialog = dialog();
        if (dialog != null && dialog.getWindow() != null) {
            roots.add(dialog.getWindow().getDecorView());
        }
        // The indexed form counts the shown views with that id, 1-based and in tree order, across
        // the dialog first and then the activity.
        if (nth.matches()) {
            List<View> shown = new ArrayList<>();
            if (activity() != null) {
                roots.add(activity().getWindow().getDecorView());
            }
            for (View r : roots) {
                withId(r, id, shown);
            }
            int n = Integer.parseInt(nth.group(2));
            return id != 0 && n >= 1 && n <= shown.size() ? shown.get(n - 1) : null;
        }
        if (activity() != null) {
            roots.add(activity().getWindow().getDecorView());
        }
        // In each root a shown id match wins, then a text equal to the target ignoring case, then
        // a text that contains it; the dialog is searched fully before the activity. So "Collect
        // Cash" picks a button reading "Collect cash" over a longer label that merely contains it.
        for (View r : roots) {
            View v = id != 0 ? r.findViewById(id) : null;
            if (v != null && v.isShown()) {
                return v;
            }
            v = byText(r, target, true);
            if (v == null) {
                v = byText(r, target, false);
            }
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /**
     * Depth-first; hidden subtrees are skipped, and in contains mode an empty text never matches.
     */
    private static View byText(View v, String text, boolean exact) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView) {
            String shown = ((TextView) v).getText().toString().trim();
            if (exact ? shown.equalsIgnoreCase(text.trim())
                    : !shown.isEmpty() && shown.toLowerCase().contains(text.trim().toLowerCase())) {
                return v;
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = byText(g.getChildAt(i), text, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Collects in tree order and skips hidden subtrees, so the n-th match is the n-th one a person
     * sees.
     */
    private static void withId(View v, int id, List<View> out) {
        if (!v.isShown()) {
            return;
        }
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                withId(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /**
     * Depth-first; unlike byText it also looks inside hidden views.
     */
    private static <T extends View> T firstOf(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = firstOf(g.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Compares names along the class and its superclasses, so a subclass of the named view is
     * found too.
     */
    private static View firstOfClass(View v, String className) {
        if (v == null) {
            return null;
        }
        for (Class<?> c = v.getClass(); c != null; c = c.getSuperclass()) {
            if (c.getName().equals(className)) {
                return v;
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = firstOfClass(g.getChildAt(i), className);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Reads a declared field by name, even a private one, from the class or its nearest superclass
     * that declares it; a field found nowhere throws.
     */
    private static Object field(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("no field " + name);
    }

    /** What a person sees: the screen's name, its texts, fields, checks and buttons, and a dialog on top. */
    public String screen() {
        // The activity's tree comes first, then the top dialog, indented deeper.
        StringBuilder sb = new StringBuilder();
        Activity a = activity();
        sb.append("== ").append(a == null ? "(no screen)" : a.getClass().getSimpleName()).append(" ==\n");
        if (a != null) {
            describe(a.getWindow().getDecorView(), sb, "  ");
        }
        Dialog dialog = dialog();
        if (dialog != null && dialog.getWindow() != null) {
            sb.append("  -- dialog --\n");
            describe(dialog.getWindow().getDecorView(), sb, "    ");
        }
        return sb.toString();
    }


    /**
     * Hidden views and their children are left out. Fields show text, hint and error; checkable
     * views show [x] or [ ]; texts appear when non-empty or clickable, labelled by their id or as
     * a button. Other clickable views with an id appear as bare buttons, and children are listed
     * at the same indent.
     */
    private void describe(View v, StringBuilder sb, String indent) {
        if (!v.isShown()) {
            return;
        }
        // Views without an id, and ids whose resource name cannot be found, get no name.
        String id = v.getId() != View.NO_ID && v.getId() > 0 ? idName(v.getId()) : null;
        String tag = id == null ? "" : " #" + id;
        if (v instanceof EditText) {
            EditText e = (EditText) v;
            sb.append(indent).append("field").append(tag).append(" = \"").append(e.getText()).append('"');
            if (e.getHint() != null) {
                sb.append(" (").append(e.getHint()).append(')');
            }
            if (e.getError() != null) {
                sb.append(" ! ").append(e.getError());
            }
            sb.append('\n');
        } else if (v instanceof CompoundButton) {
            CompoundButton c = (CompoundButton) v;
            sb.append(indent).append(c.isChecked() ? "[x]" : "[ ]").append(tag).append(' ')
                    .append(c.getText()).append('\n');
        } else if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            if (text.length() > 0 || v.isClickable()) {
                sb.append(indent).append(v.isClickable() ? "button" + tag + " " : (tag.isEmpty() ? "" : tag.substring(1) + ": "))
                        .append('"').append(text).append(v.isEnabled() ? "\"\n" : "\" (disabled)\n");
            }
        } else if (v instanceof android.webkit.WebView) {
            sb.append(indent).append("page").append(tag).append(' ').append(((android.webkit.WebView) v).getUrl()).append('\n');
        } else if (v.isClickable() && id != null) {
            sb.append(indent).append("button").append(tag).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                describe(g.getChildAt(i), sb, indent);
            }
        }
    }

    private String idName(int id) {
        try {
            return app.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The action comes first, then the data and component when present; an intent without an
     * action shows the word null.
     */
    private static String describe(Intent intent) {
        StringBuilder sb = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getData() != null) {
            sb.append(' ').append(intent.getData());
        }
        if (intent.getComponent() != null) {
            sb.append(' ').append(intent.getComponent().getClassName());
        }
        return sb.toString();
    }

    private void say(String line) {
        if (out != null) {
            out.println(line);
        }
    }

    private void print() {
        if (out != null) {
            out.print(screen());
            out.flush();
        }
    }

    // ---------------------------------------------------------------- the start's commands

    /** Runs one command line of a person; false when the person quits. */
    public boolean command(String line) {
        // Splits into at most three words, so the text given to type may contain spaces; click,
        // scan and place take the rest of the line instead. Any RuntimeException, such as a
        // missing view or a bad number, is printed and the session goes on.
        String[] w = line.trim().split("\\s+", 3);
        try {
            switch (w[0]) {
                case "":
                    return true;
                case "quit":
                    return false;
                case "click":
                    // substring(6) drops "click ", so "click Collect Cash" targets the two-word
                    // text as a whole.
                    click(line.trim().substring(6).trim());
                    break;
                case "type":
                    type(w[1], w.length > 2 ? w[2] : "");
                    break;
                case "back":
                    back();
                    break;
                case "rotate":
                    rotate();
                    break;
                case "screen":
                    print();
                    break;
                case "wait":
                    waitSeconds(Double.parseDouble(w[1]));
                    break;
                case "place":
                    // Four commas are appended so that a short list still yields five parts:
                    // "place 1 Main St, Townsville" gives street "1 Main St", city "Townsville"
                    // and three empty fields.
                    String[] p = (line.trim().substring(5) + ",,,,").split(",", -1);
                    place(p[0].trim(), p[1].trim(), p[2].trim(), p[3].trim(), p[4].trim());
                    break;
                case "location":
                    location(Double.parseDouble(w[1]), Double.parseDouble(w[2]));
                    break;
                case "network":
                    // Anything other than "off" turns the network on; a missing argument throws
                    // and is reported.
                    network(!"off".equals(w[1]));
                    break;
                case "scan":
                    scan(line.trim().substring(5).trim());
                    break;
                case "photo":
                    photo();
                    break;
                case "sign":
                    sign();
                    break;
                case "scroll":
                    scroll(w[1], Integer.parseInt(w[2]));
                    break;
                case "push":
                case "tray":
                    Map<String, String> data = new HashMap<>();
                    // substring(4) suits both push and tray, which are four letters long; pairs
                    // without "=", or with it first, are skipped.
                    for (String pair : line.trim().substring(4).trim().split("\\s+")) {
                        int eq = pair.indexOf('=');
                        if (eq > 0) {
                            data.put(pair.substring(0, eq), pair.substring(eq + 1));
                        }
                    }
                    if (w[0].equals("push")) {
                        push(data);
                    } else {
                        tray(data);
                    }
                    break;
                case "token":
                    token();
                    break;
                case "appupdate":
                    // The arguments come as url then message and are passed to the server in the
                    // other order; a missing message becomes empty.
                    server.requireAppUpdate(w.length > 2 ? w[2] : "", w[1]);
                    print();
                    break;
                case "expire":
                    // Ends at the server the session whose token the app holds in its prefs,
                    // without telling the app.
                    server.endSession(prefs().getValue("auth_token", ""));
                    print();
                    break;
                default:
                    say("commands: click <id or text> | type <id> <text> | back | rotate | screen | wait <seconds> | scroll <id> <dy> | "
                            + "location <lat> <lng> | network on|off | place <street>, <city>, <state>, <zip>, <country> | scan <text> | photo | sign | "
                            + "push <key=value>... | tray <key=value>... | token | appupdate <url> <message> | expire | quit");
            }
        } catch (RuntimeException e) {
            say("[" + e.getClass().getSimpleName() + "] " + e.getMessage());
        }
        return true;
    }
}
