/*
 * Drives AppActivity's static ad calls and checks two things: the scripts sent through the
 * JavaScript bridge, read back with scripts(), and the feed and banner containers of the content
 * view. scripts() idles the main looper before reading, so ads posted to arrive later have
 * arrived, and their callbacks have run, by the time it returns. It returns every bridge message
 * logged so far, not only new ones. Several tests therefore call it just for its idle, to let an
 * earlier load finish before the next step.
 */
package org.cocos2dx.javascript;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.concurrent.FutureTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.cocos2dx.javascript.AppActivityTest.content;
import static org.cocos2dx.javascript.AppActivityTest.launch;
import static org.cocos2dx.javascript.AppActivityTest.scripts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

@RunWith(RobolectricTestRunner.class)
public class AppActivityAdsTest {
    private ViewGroup feed;
    private ViewGroup banner;

    @Before
    public void launchTheGame() {
        AppActivity activity = launch();
        // Index 2 is the feed container and index 3 is the banner container, as
        // AppActivityTest.content lays them out.
        feed = (ViewGroup) content(activity).getChildAt(2);
        banner = (ViewGroup) content(activity).getChildAt(3);
    }

    /** The placeholder ad in a container, and its close control. */
    private static View closeControlOf(ViewGroup container) {
        // The placeholder ad is the container's only child. When it is built with a close
        // listener, its second child is the close control, after the AD label.
        return ((ViewGroup) container.getChildAt(0)).getChildAt(1);
    }

    @Test
    public void pangleRewardVideoPlaysThroughToTheScript() {
        AppActivity.loadBUAd("945123");
        // The whole callback sequence is expected in order after a single idle: load, visible,
        // play, close.
        assertEquals(List.of("window.BURewardVideoLoadSuccess();", "window.BURewardWillVisible();",
                "window.BURewardPlaySuccess();", "window.BURewardedVideoDidClose();"), scripts());
    }

    @Test
    public void pangleFullScreenVideoPlaysThroughToTheScript() {
        AppActivity.loadBUFull("945124");
        assertEquals(List.of("window.BUFullVideoLoadSuccess();", "window.BUFullWillVisible();",
                "window.BUFullPlaySuccess();", "window.BUFullDidClose();"), scripts());
    }

    @Test
    public void emptyCodeIdsAnswerWithTheErrorScriptsAndEmptyTheBanner() {
        AppActivity.loadBUBanner("945125");
        // Called only for its idle, so the banner is in its container before the empty ids are
        // tried.
        scripts();
        AppActivity.loadBUAd("");
        AppActivity.loadBUFull("");
        AppActivity.loadGDTRewardAd("");
        AppActivity.loadGDTFullAd("");
        AppActivity.loadBUBanner("");
        // The expected list holds no banner script, so neither banner load is expected to send
        // one. An empty code id is refused with one fail script per ad type.
        assertEquals(List.of("window.BURewardDataLoadFail();", "window.BUFullDataLoadFail();",
                "window.GDTDidFailWithError();", "window.GDTFullDidFailWithError();"), scripts());
        // An empty banner code id also removes the banner that the first load placed.
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void pangleFeedFillsTheFeedContainerWhichShowsAndHides() {
        AppActivity.loadBUNativeExpress("945126");
        scripts();
        assertEquals(1, feed.getChildCount());
        AppActivity.showBuNativeExpress();
        scripts();
        assertEquals(View.VISIBLE, feed.getVisibility());
        AppActivity.hideBuNativeExpress();
        scripts();
        // Hiding makes the container INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, feed.getVisibility());
    }

    @Test
    public void pangleBannerFillsTheBannerContainerWhichShowsAndHides() {
        AppActivity.loadBUBanner("945127");
        // showBUBanner is called before the ad has arrived, and the container is still expected to
        // be visible once it lands.
        AppActivity.showBUBanner();
        scripts();
        assertEquals(1, banner.getChildCount());
        assertEquals(View.VISIBLE, banner.getVisibility());
        AppActivity.hideBUBanner();
        scripts();
        assertEquals(View.INVISIBLE, banner.getVisibility());
    }

    @Test
    public void aDislikeClearsBothContainers() {
        AppActivity.loadBUBanner("945127");
        AppActivity.loadBUNativeExpress("945126");
        scripts();
        // Closing the feed ad clears the banner container as well as the feed container.
        closeControlOf(feed).performClick();
        assertEquals(0, feed.getChildCount());
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void gdtRewardVideoPlaysThroughToTheScript() {
        AppActivity.loadGDTRewardAd("8863364436303842593");
        assertEquals(List.of("window.GDTDataLoadSuccess();", "window.GDTVideoLoadSuccess();", "window.GDTWillVisible();",
                "window.GDTDidExposed();", "window.GDTDidRewardEffective();", "window.GDTDidPlayFinish();",
                "window.GDTDidClose();"), scripts());
    }

    @Test
    public void gdtInterstitialLoadsAndShowsItself() {
        AppActivity.loadGDTFullAd("4080298282218338");
        assertEquals(List.of("window.GDTFullVideoLoadSuccess();", "window.GDTFullDataLoadSuccess();",
                "window.GDTFullWillVisible();", "window.GDTFullDidClose();"), scripts());
    }

    @Test
    public void aNewGdtInterstitialLoadDestroysTheOldAd() {
        AppActivity.loadGDTFullAd("4080298282218338");
        AppActivity.loadGDTFullAd("4080298282218339");
        // Both loads are issued before any idle. Four scripts, not eight, means the first ad is
        // destroyed before its queued callbacks run, so only the second ad reports.
        assertEquals(4, scripts().size());
    }

    @Test
    public void gdtBannerFillsTheBannerContainerAndANewLoadFromTheGlThreadReplacesAndDestroysIt() throws Exception {
        AppActivity.loadGDTBanner("4080052898050840");
        AppActivity.showBUBanner();
        scripts();
        ViewGroup first = (ViewGroup) banner.getChildAt(0);
        assertEquals(1, first.getChildCount());
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Runs the second load on a thread other than the main one, as the GL thread would. get()
        // waits for it to finish and rethrows anything it threw.
        FutureTask<Void> glThreadCall = new FutureTask<>(() -> AppActivity.loadGDTBanner("4080052898050841"), null);
        new Thread(glThreadCall).start();
        glThreadCall.get();
        // Idles so that the work the background load posted to the main thread runs before the
        // checks.
        scripts();
        assertEquals(1, banner.getChildCount());
        assertNotSame(first, banner.getChildAt(0));
        // The old banner's frame has been emptied, which shows the replaced ad was destroyed and
        // not just detached.
        assertEquals(0, first.getChildCount());
    }

    @Test
    public void gdtFeedFillsTheFeedContainerAndClosingItEmptiesIt() {
        AppActivity.loadGDTNative("5060295460765937");
        AppActivity.showBuNativeExpress();
        scripts();
        assertEquals(1, feed.getChildCount());
        assertEquals(View.VISIBLE, feed.getVisibility());
        closeControlOf(feed).performClick();
        assertEquals(0, feed.getChildCount());
    }
}
