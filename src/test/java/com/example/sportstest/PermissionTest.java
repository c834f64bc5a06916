/*
 * Feeds camera permission results straight into MainActivity.onRequestPermissionsResult, with no
 * system dialog. A grant must lead to the login page, and a denial must show the settings dialog,
 * whose cancel finishes the activity. A result for another request code must show nothing. The
 * last test calls ValidateUtil.verifyGrants directly.
 */
package com.example.sportstest;

import android.Manifest;
import android.content.pm.PackageManager;

import com.example.sportstest.login.TsLoginActivity;
import com.example.sportstest.utils.permissiongen.ValidateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 交给 MainActivity 的授权结果（请求码 10002）：同意则倒计时后进入下一页，拒绝则弹出去设置的提示
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionTest {

    private static final String[] CAMERA = {Manifest.permission.CAMERA};
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;

    private final AppHost host = new AppHost();

    @Test
    public void aGrantRunsTheCountdownToTheNextScreen() {
        MainActivity main = host.launch(MainActivity.class);
        // runUntil waits up to 4 s for the countdown to end and the login page to be on top.
        main.onRequestPermissionsResult(MainActivity.REQ_SELECT_PHOTO, CAMERA, new int[]{GRANTED});
        host.runUntil(TsLoginActivity.class, 4000);
    }

    @Test
    public void aDenialShowsTheSettingsDialog() {
        MainActivity main = host.launch(MainActivity.class);
        main.onRequestPermissionsResult(MainActivity.REQ_SELECT_PHOTO, CAMERA, new int[]{DENIED});
        // The 50 ms lets the dialog be shown before its texts are read.
        host.run(50);
        assertTrue(host.texts().contains("权限申请"));
        host.tap("取消");
        assertTrue(main.isFinishing());
    }

    @Test
    public void aResultForAnotherRequestCodeRunsNothing() {
        MainActivity main = host.launch(MainActivity.class);
        // A request code one above REQ_SELECT_PHOTO matches no handler, so even a denial brings up
        // no dialog.
        main.onRequestPermissionsResult(MainActivity.REQ_SELECT_PHOTO + 1, CAMERA, new int[]{DENIED});
        host.run(50);
        assertFalse(host.texts().contains("权限申请"));
    }

    @Test
    public void onlyAllResultsGrantedCountAsGranted() {
        // verifyGrants takes the results as varargs, and a single denial among them makes it
        // false.
        assertTrue(ValidateUtil.verifyGrants(GRANTED, GRANTED));
        assertFalse(ValidateUtil.verifyGrants(GRANTED, DENIED));
    }
}
