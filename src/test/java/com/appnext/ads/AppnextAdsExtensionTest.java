/*
 * Checks the ads extension through its function map, the way the runtime calls it. Each test
 * builds a context of one ad type on a Robolectric activity, calls init with a placement, then
 * drives setters, getters, loadAd, showAd and getEvent by name. Results are compared as their
 * string forms: strings quoted, objects as Object{...} and a null result as null. The tests fix
 * the event queue order, which configuration properties init copies, the settings of each ad type,
 * and that misuse yields null with a log entry rather than an exception.
 */
package com.appnext.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.adobe.fre.Arguments;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppnextAdsExtensionTest {
    /**
     * JUnit creates a new instance for each test, so every context in a test shares this one
     * activity and no activity is shared between tests.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private FREContext context(String type) {
        AppnextAdsExtension extension = new AppnextAdsExtension();
        extension.initialize();
        FREContext context = extension.createContext(type);
        // The activity is set before any getFunctions call, as the runtime does.
        context.setActivity(activity);
        return context;
    }

    private static String call(FREContext context, String name, Object... args) throws Exception {
        // String.valueOf turns a null result into the text null, which several assertions compare
        // against.
        return String.valueOf(Arguments.call(context, name, args));
    }

    @Test
    public void interstitialLoadsShowsAndQueuesItsEvents() throws Exception {
        FREContext interstitial = context("interstitial");
        call(interstitial, "init", "placement-1");

        // Calling showAd before loadAd is expected to queue an adError event rather than throw.
        call(interstitial, "showAd");
        assertEquals("false", call(interstitial, "isAdLoaded"));
        call(interstitial, "loadAd");
        assertEquals("true", call(interstitial, "isAdLoaded"));
        call(interstitial, "showAd");

        // getEvent returns queued events first in, first out: the early showAd error, then the
        // load, then the close from the second showAd; once the queue is empty it answers null.
        assertEquals("Object{type=\"adError\", message=\"Ad not loaded: call loadAd first\"}", call(interstitial, "getEvent"));
        assertEquals("Object{type=\"adLoaded\", message=\"\"}", call(interstitial, "getEvent"));
        assertEquals("Object{type=\"adClosed\", message=\"\"}", call(interstitial, "getEvent"));
        assertEquals("null", call(interstitial, "getEvent"));
    }

    @Test
    public void initWithAConfigurationStartsTheInterstitialFromItsValues() throws Exception {
        FREContext interstitial = context("interstitial");

        // Every interstitial property is given here, and each one is expected to be readable
        // through its getter after init.
        call(interstitial, "init", "placement-1", new Object[] {"backButtonCanClose", true, "buttonColor", "#00ff00",
                "buttonText", "Install", "categories", "Games", "mute", true, "postback", "pb",
                "creativeType", "static", "skipText", "Skip", "autoPlay", true});

        assertEquals("true", call(interstitial, "getBackButtonCanClose"));
        assertEquals("\"#00ff00\"", call(interstitial, "getButtonColor"));
        assertEquals("\"Install\"", call(interstitial, "getButtonText"));
        assertEquals("\"Games\"", call(interstitial, "getCategories"));
        assertEquals("true", call(interstitial, "getMute"));
        assertEquals("\"pb\"", call(interstitial, "getPostback"));
        assertEquals("\"static\"", call(interstitial, "getCreativeType"));
        assertEquals("\"Skip\"", call(interstitial, "getSkipText"));
        assertEquals("true", call(interstitial, "getAutoPlay"));
    }

    @Test
    public void initWithAConfigurationStartsTheVideoFromItsValues() throws Exception {
        FREContext video = context("rewardedVideo");

        // The video configuration adds progressColor, progressType, closeDelay and showClose;
        // closeDelay is passed as an int.
        call(video, "init", "placement-2", new Object[] {"backButtonCanClose", false, "buttonColor", "#0000ff",
                "buttonText", "Play", "categories", "Apps", "mute", false, "postback", "pb",
                "progressColor", "#ff0000", "progressType", "bar", "closeDelay", 3, "showClose", true});

        assertEquals("\"Play\"", call(video, "getButtonText"));
        assertEquals("\"pb\"", call(video, "getPostback"));
        assertEquals("\"#ff0000\"", call(video, "getProgressColor"));
        assertEquals("true", call(video, "getShowClose"));
    }

    @Test
    public void aConfigurationLackingAPropertyKeepsWhatWasCopiedBeforeItAndTheDefaultsAfter() throws Exception {
        FREContext interstitial = context("interstitial");

        // This configuration lacks categories. buttonText, which comes before the gap, is expected
        // to be kept, while mute, postback, skipText and autoPlay, which follow it, stay at their
        // defaults even though they were given.
        call(interstitial, "init", "placement-1", new Object[] {"backButtonCanClose", true, "buttonColor", "#00ff00",
                "buttonText", "Install", "mute", true, "postback", "pb", "skipText", "Skip", "autoPlay", true});

        assertEquals("\"Install\"", call(interstitial, "getButtonText"));
        assertEquals("false", call(interstitial, "getMute"));
        assertEquals("null", call(interstitial, "getPostback"));
        assertEquals("null", call(interstitial, "getSkipText"));
        assertEquals("false", call(interstitial, "getAutoPlay"));
    }

    @Test
    public void commonSettingsAreSetAndReadOnAnyAdType() throws Exception {
        // The common settings are exercised on the fullScreenVideo type, and getPlacementID
        // returns the id that was passed to init.
        FREContext video = context("fullScreenVideo");
        call(video, "init", "placement-3");

        call(video, "setButtonText", "Get");
        call(video, "setButtonColor", "#123456");
        call(video, "setCategories", "Puzzle");
        call(video, "setMute", true);
        call(video, "setPostback", "back");
        call(video, "setBackButtonCanClose", true);

        assertEquals("\"Get\"", call(video, "getButtonText"));
        assertEquals("\"#123456\"", call(video, "getButtonColor"));
        assertEquals("\"Puzzle\"", call(video, "getCategories"));
        assertEquals("true", call(video, "getMute"));
        assertEquals("\"back\"", call(video, "getPostback"));
        assertEquals("true", call(video, "getBackButtonCanClose"));
        assertEquals("\"placement-3\"", call(video, "getPlacementID"));
    }

    @Test
    public void interstitialSettingsAreSetAndRead() throws Exception {
        FREContext interstitial = context("interstitial");
        call(interstitial, "init", "placement-1");

        call(interstitial, "setCreativeType", "video");
        call(interstitial, "setSkipText", "Later");
        call(interstitial, "setAutoPlay", true);

        assertEquals("\"video\"", call(interstitial, "getCreativeType"));
        assertEquals("\"Later\"", call(interstitial, "getSkipText"));
        assertEquals("true", call(interstitial, "getAutoPlay"));
    }

    @Test
    public void fullScreenVideoEndsBeforeItClosesAndKeepsItsVideoSettings() throws Exception {
        FREContext video = context("fullScreenVideo");
        call(video, "init", "placement-3");
        call(video, "loadAd");
        call(video, "showAd");
        call(video, "setProgressColor", "#ffffff");
        // The video length is passed and returned as a string.
        call(video, "setVideoLength", "30");

        // A full-screen video queues videoEnded between adLoaded and adClosed.
        assertEquals("Object{type=\"adLoaded\", message=\"\"}", call(video, "getEvent"));
        assertEquals("Object{type=\"videoEnded\", message=\"\"}", call(video, "getEvent"));
        assertEquals("Object{type=\"adClosed\", message=\"\"}", call(video, "getEvent"));
        assertEquals("\"#ffffff\"", call(video, "getProgressColor"));
        assertEquals("\"30\"", call(video, "getVideoLength"));
        call(video, "setShowClose", true);
        assertEquals("true", call(video, "getShowClose"));
        // setShowClose also accepts a second argument; only the flag is checked afterwards.
        call(video, "setShowClose", false, 5);
        assertEquals("false", call(video, "getShowClose"));
    }

    @Test
    public void rewardedVideoKeepsItsRewardValues() throws Exception {
        FREContext rewarded = context("rewardedVideo");
        call(rewarded, "init", "placement-4");

        call(rewarded, "setTransactionId", "t-1");
        call(rewarded, "setUserId", "u-1");
        call(rewarded, "setTypeCurrency", "gems");
        // The reward amount is set as a string and comes back quoted.
        call(rewarded, "setAmountRewarded", "10");
        call(rewarded, "setCustomParameter", "level=3");

        assertEquals("\"t-1\"", call(rewarded, "getTransactionId"));
        assertEquals("\"u-1\"", call(rewarded, "getUserId"));
        assertEquals("\"gems\"", call(rewarded, "getTypeCurrency"));
        assertEquals("\"10\"", call(rewarded, "getAmountRewarded"));
        assertEquals("\"level=3\"", call(rewarded, "getCustomParameter"));
    }

    @Test
    public void mistakesAreAnsweredWithNullAndALog() throws Exception {
        FREContext interstitial = context("interstitial");
        FREContext video = context("fullScreenVideo");
        call(video, "init", "placement-3");

        // The interstitial's getCreativeType is called with the fullScreenVideo context. It is
        // expected to answer null and log a ClassCastException under its own tag.
        FREObject creativeType = interstitial.getFunctions().get("getCreativeType").call(video, new FREObject[0]);
        assertNull(creativeType);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("GetCreativeType");
        assertTrue(logs.get(0).throwable instanceof ClassCastException);

        call(video, "setButtonText", "Get");
        // A setter called without its argument leaves the earlier value in place.
        call(video, "setButtonText");
        assertEquals("\"Get\"", call(video, "getButtonText"));

        AppnextAdsExtension extension = new AppnextAdsExtension();
        // An unknown type yields a null context; here the extension was never initialized.
        assertNull(extension.createContext("banner"));
    }
}
