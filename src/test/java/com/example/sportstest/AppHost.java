package com.example.sportstest;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.example.sportstest.http.UrlConfig;
import com.example.sportstest.login.TsLoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import stubs.TiceServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part under Robolectric, as Android would do it: starts the server stand-in, launches
 * activities, lets the main looper and the app's timers run, starts the activity an intent names,
 * returns to the one below when an activity finishes (with its result), and taps views by their text.
 * The app's sounds are registered with Robolectric's media player, which plays nothing otherwise.
 */
public class AppHost {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();

    public AppHost() {
        TiceServer.start(URI.create(UrlConfig.BASE_URL).getPort());
        for (int sound : new int[]{R.raw.sport_play, R.raw.sport_break, R.raw.sport_end, R.raw.sport_finish}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.example.sportstest/" + sound),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
    }

    /** The shadow of each media player that the app creates from now on, in order. */
    public static List<ShadowMediaPlayer> players() {
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(shadow);
            }
        });
        return players;
    }

    public <T extends Activity> T launch(Class<T> cls) {
        return push(Robolectric.buildActivity(cls, new Intent()).setup(), -1);
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T push(ActivityController<T> controller, int requestCode) {
        stack.add(controller);
        requestCodes.add(requestCode);
        return controller.get();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper for the given time, following started and finished activities. */
    public Activity run(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            idle();
            follow();
        } while (System.currentTimeMillis() < end);
        return current();
    }

    /** Lets the main looper run what is due, then gives other threads a moment. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Tells the top window's views that it is shown, as the window manager does on a device, so
     * that timers such as Chronometer run (Robolectric marks windows GONE unless it draws them).
     * Frames then take no time, so the app's clock moves by whole steps of advance().
     */
    public void showWindow() {
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
        current().getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
    }

    /** Moves the app's clock on, running what falls due, then follows started/finished activities. */
    public Activity advance(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
        return run(50);
    }

    /** Runs until an activity of the class is on top, or fails after the time limit. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T runUntil(Class<T> cls, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!cls.isInstance(current()) && System.currentTimeMillis() < end) {
            run(20);
        }
        if (!cls.isInstance(current())) {
            throw new AssertionError("expected " + cls.getSimpleName() + ", on " + current());
        }
        return (T) current();
    }

    private void follow() {
        Activity top = current();
        if (top == null) {
            return;
        }
        ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
        if (next != null && next.intent.getComponent() != null) {
            try {
                Class<? extends Activity> cls = Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class);
                if (!top.isFinishing()) {
                    stack.get(stack.size() - 1).pause().stop();
                }
                push(Robolectric.buildActivity(cls, next.intent).setup(), next.requestCode);
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
            return;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity.isFinishing()) {
                boolean onTop = i == stack.size() - 1;
                stack.remove(i).pause().stop().destroy();
                int requestCode = requestCodes.remove(i);
                if (onTop && i > 0) {
                    Activity below = stack.get(i - 1).get();
                    if (requestCode >= 0) {
                        shadowOf(below).receiveResult(new Intent(below, activity.getClass()),
                                shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                    }
                    stack.get(i - 1).restart().resume();
                }
            }
        }
    }

    /** The views on top: the last dialog shown, else the activity's window. */
    public View screen() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && ownedByTop(dialogs.get(i))) {
                return dialogs.get(i).getWindow().getDecorView();
            }
        }
        return current().getWindow().getDecorView();
    }

    private boolean ownedByTop(Dialog dialog) {
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == current();
    }

    /** Taps the shown view whose text is the given one (or its clickable parent). */
    public void tap(String text) {
        View view = find(screen(), text);
        if (view == null) {
            throw new AssertionError("no view shows " + text + " on " + texts());
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                run(50);
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
        run(50);
    }

    /** Long-presses the shown list or grid row that shows the text. */
    public void longPress(String text) {
        View view = find(screen(), text);
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        view.performLongClick();
        run(50);
    }

    /** Taps the view with that id on the top activity. */
    public void click(int id) {
        current().findViewById(id).performClick();
        run(50);
    }

    /** Types into the field with that id on the top activity. */
    public void type(int id, String text) {
        ((TextView) current().findViewById(id)).setText(text);
    }

    /** A new user's way in: agreement, login by SMS code, then the first student. */
    public HomeActivity signIn(String phone, String name, String gender, String grade) {
        launch(MainActivity.class);
        tap("同意");
        runUntil(TsLoginActivity.class, 10000);
        type(R.id.login_sms, phone);
        String before = sentCode(phone);
        tap("获取验证码");
        for (long end = System.currentTimeMillis() + 10000; Objects.equals(before, sentCode(phone)) && System.currentTimeMillis() < end; ) {
            run(20);
        }
        type(R.id.login_yzm, sentCode(phone));
        click(R.id.cb_check);
        tap("登录");
        runUntil(AddStuActivity.class, 10000);
        addStudent(name, gender, grade);
        return runUntil(HomeActivity.class, 10000);
    }

    /**
     * The last code that the server stand-in sent to the phone by SMS, read from its inbox over HTTP
     * (a test class of another Robolectric sandbox may be the one that runs the server); null before any.
     */
    public static String sentCode(String phone) {
        try {
            HttpURLConnection inbox = (HttpURLConnection) new URL(UrlConfig.BASE_URL + "sms/" + phone).openConnection();
            if (inbox.getResponseCode() != 200) {
                return null;
            }
            return new BufferedReader(new InputStreamReader(inbox.getInputStream(), "UTF-8")).readLine();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Fills in and saves the AddStuActivity form. */
    public void addStudent(String name, String gender, String grade) {
        type(R.id.add_edname, name);
        tap(gender);
        tap(grade);
        tap("保存");
    }

    public static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts shown on top, in layout order. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(screen(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
