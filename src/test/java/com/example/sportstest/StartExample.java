package com.example.sportstest;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches MainActivity under Robolectric as Android would, taps the texts given in
 * -Dtaps (comma-separated, in order) and prints each screen it reaches.
 * Run: mvn -B -q test -Dtest=StartExample -Dtaps=同意
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        AppHost host = new AppHost();
        host.launch(MainActivity.class);
        host.run(500);
        print(host);
        for (String text : System.getProperty("taps", "").split(",")) {
            if (!text.isEmpty()) {
                System.out.println("-- tap " + text);
                host.tap(text);
                host.run(3000);
                print(host);
            }
        }
    }

    private static void print(AppHost host) {
        Activity activity = host.current();
        if (activity == null) {
            System.out.println("== the app is closed");
            return;
        }
        boolean dialog = host.screen() != activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + (dialog ? " + dialog" : "") + ": " + host.texts());
    }
}
