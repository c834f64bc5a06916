/*
 * Robolectric tests of the sound-test screen and the boot screen. AppHost.players is called before
 * the host is built, so its create listener records every MediaPlayer the screen makes, in order.
 * The tests then follow each player's shadow state as play, pause, resume and stop are tapped.
 */
package com.example.sportstest;


import com.example.sportstest.qw.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowMediaPlayer.State.END;
import static org.robolectric.shadows.ShadowMediaPlayer.State.PAUSED;
import static org.robolectric.shadows.ShadowMediaPlayer.State.STARTED;

/**
 * 声音测试页（播放、暂停、继续、停止）与启动页 BootActivity
 */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @Test
    public void startPauseResumeStop() {
        List<ShadowMediaPlayer> players = AppHost.players();
        AppHost host = new AppHost();
        host.launch(TestActivity.class);
        host.tap("播放");
        assertEquals(1, players.size());
        // One tap on play creates exactly one player and leaves it started.
        assertEquals(STARTED, players.get(0).getState());
        host.tap("暂停");
        assertEquals(PAUSED, players.get(0).getState());
        host.tap("继续");
        assertEquals(STARTED, players.get(0).getState());
        host.tap("停止");
        // Stop leaves the player in END, the shadow's state after release.
        assertEquals(END, players.get(0).getState());
    }

    /** 未播放时或停止后按暂停、继续、停止都不出错；再按播放或离开页面时释放上一个播放器 */
    @Test
    public void buttonsBeforeStartOrAfterStopDoNothingAndTheOldPlayerIsReleased() {
        List<ShadowMediaPlayer> players = AppHost.players();
        AppHost host = new AppHost();
        TestActivity test = host.launch(TestActivity.class);
        host.tap("暂停");
        host.tap("继续");
        host.tap("停止");
        host.tap("播放");
        // The second play releases the first player and creates another, hence two players with
        // the first in END.
        host.tap("播放");
        assertEquals(2, players.size());
        assertEquals(END, players.get(0).getState());
        assertEquals(STARTED, players.get(1).getState());
        // 像真机一样，在错误状态（如已释放）下调用会抛出 IllegalStateException
        players.get(1).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        host.tap("停止");
        // Repeated stop, then pause and resume on the released player, must not throw, even though
        // the shadow now raises invalid-state errors.
        host.tap("停止");
        host.tap("暂停");
        host.tap("继续");
        assertEquals(END, players.get(1).getState());
        host.tap("播放");
        // Finishing the activity and running lets AppHost destroy it, which must release the third
        // player made by the last play.
        test.finish();
        host.run(50);
        assertEquals(END, players.get(2).getState());
    }

    @Test
    public void bootActivityOpensItsScreen() {
        AppHost host = new AppHost();
        host.launch(BootActivity.class);
        // Only checks that the boot screen shows its title text.
        assertTrue(host.texts().contains("体测"));
    }
}
