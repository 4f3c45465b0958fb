package com.db.nascorp.sash;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.db.nascorp.sash.RestAPI.Api;
import com.db.nascorp.sash.StudentLogin.Activities.LoginActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.pedant.SweetAlert.SweetAlertDialog;
import school.SchoolServer;

/**
 * A test's rule: starts the school server's stand-in, logs in through the app's own login screen, and idles the
 * main looper until the server's answers have arrived.
 */
public class AppDriver extends ExternalResource {
    public SchoolServer server;

    @Override
    protected void before() throws Exception {
        server = new SchoolServer(0);
        try {
            // Pictures from the web are not fetched: the tests reach only this machine.
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).downloader(new Downloader() {
                @Override
                public Response load(android.net.Uri uri, int networkPolicy) throws IOException {
                    throw new IOException("offline");
                }

                @Override
                public void shutdown() {
                }
            }).build());
        } catch (IllegalStateException alreadySet) {
            // set by an earlier test
        }
        Api.BASE_URL = "http://localhost:" + server.port() + "/";
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the steps while the school's server answers each call with an HTTP error and no body. */
    public void withHttpErrors(Runnable steps) throws IOException {
        HttpServer failing = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        failing.start();
        Api.BASE_URL = "http://localhost:" + failing.getAddress().getPort() + "/";
        try {
            steps.run();
        } finally {
            failing.stop(0);
            Api.BASE_URL = "http://localhost:" + server.port() + "/";
        }
    }

    /** Idles the main looper until no progress dialog shows, that is until every call has its answer. */
    public static void idleUntilAnswered() {
        idleUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof SweetAlertDialog && dialog.isShowing()) return false;
            }
            return true;
        });
    }

    public static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("no answer in time");
    }

    /** Types into the login screen and presses Login; answers the screen it is left at. */
    public static LoginActivity typeLogin(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(username);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        idleUntilAnswered();
        return login;
    }

    /** Logs in and starts the screen the login opened. */
    public static Activity login(String username, String password) {
        Intent next = shadowOf(typeLogin(username, password)).getNextStartedActivity();
        assertNotNull("login opened no screen", next);
        return start(next);
    }

    /** Starts the screen an intent names, as Android would, and waits for its answers. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A start(Intent intent) {
        try {
            Class<A> screen = (Class<A>) Class.forName(intent.getComponent().getClassName());
            A activity = Robolectric.buildActivity(screen, intent).setup().get();
            idleUntilAnswered();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Presses a button and starts the screen it opens. */
    public static <A extends Activity> A open(Activity from, int buttonId) {
        from.findViewById(buttonId).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("the button opened no screen", next);
        return start(next);
    }

    /** The view of the tab at the position, once shown. */
    public static View tab(Activity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(position);
        idleUntilAnswered();
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
        return fragment.getView();
    }

    /** Every text that the view and its children show, one a line. */
    public static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView && view.isShown()) all.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
