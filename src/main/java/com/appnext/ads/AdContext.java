/*
 * Bridges an ActionScript extension context to a single ad object. getFunctions registers the
 * native functions that ActionScript can call. init builds the ad through the subclass's createAd
 * and subscribes this context to the ad's load, close, click and error callbacks. The accessor
 * methods forward straight to that ad, so init must run before any of them or they dereference a
 * null field. Callbacks are not pushed to ActionScript: each one becomes a JSON string appended to
 * a queue, which the ActionScript side drains one event at a time through getEvent.
 */
package com.appnext.ads;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.appnext.ads.functions.GetBackButtonCanClose;
import com.appnext.ads.functions.GetButtonColor;
import com.appnext.ads.functions.GetButtonText;
import com.appnext.ads.functions.GetCategories;
import com.appnext.ads.functions.GetEvent;
import com.appnext.ads.functions.GetMute;
import com.appnext.ads.functions.GetPlacementID;
import com.appnext.ads.functions.GetPostback;
import com.appnext.ads.functions.Init;
import com.appnext.ads.functions.IsAdLoaded;
import com.appnext.ads.functions.LoadAd;
import com.appnext.ads.functions.SetBackButtonCanClose;
import com.appnext.ads.functions.SetButtonColor;
import com.appnext.ads.functions.SetButtonText;
import com.appnext.ads.functions.SetCategories;
import com.appnext.ads.functions.SetMute;
import com.appnext.ads.functions.SetPostback;
import com.appnext.ads.functions.ShowAd;
import com.appnext.core.Ad;
import com.appnext.core.Configuration;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Basic abstract class
 * extend this class to create a new ad type
 */
public abstract class AdContext extends FREContext
        implements OnAdLoaded, OnAdClosed, OnAdClicked, OnAdError
{
    private final static String TAG = AdContext.class.getSimpleName();

    /**
     * Queue of pending events, each stored as a JSON string holding a type and a message;
     * dispatchEvent appends to it, getEvent removes from its front, and nothing else in the shown
     * code touches it.
     */
    private final List<String> events = new ArrayList<String>();
    /**
     * The wrapped ad, assigned by init and null until then; calling init again replaces it and
     * registers the callbacks on the new ad.
     */
    protected Ad ad;

    @Override
    public Map<String, FREFunction> getFunctions() {
        // A fresh map is built on every call, so subclasses can call super and add their own
        // entries; a subclass entry with the same name as one here would replace it, because
        // HashMap.put overwrites.
        Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
        functions.put("init", new Init());
        functions.put("isAdLoaded", new IsAdLoaded());
        functions.put("loadAd", new LoadAd());
        functions.put("showAd", new ShowAd());
        functions.put("getEvent", new GetEvent());
        functions.put("setButtonText", new SetButtonText());
        functions.put("getButtonText", new GetButtonText());
        functions.put("setButtonColor", new SetButtonColor());
        functions.put("getButtonColor", new GetButtonColor());
        functions.put("setCategories", new SetCategories());
        functions.put("getCategories", new GetCategories());
        functions.put("setMute", new SetMute());
        functions.put("getMute", new GetMute());
        functions.put("getPostback", new GetPostback());
        functions.put("setPostback", new SetPostback());
        functions.put("getBackButtonCanClose", new GetBackButtonCanClose());
        functions.put("setBackButtonCanClose", new SetBackButtonCanClose());
        functions.put("getPlacementID", new GetPlacementID());

        return functions;
    }

    // region Init functions
    public void init(String placementID) {
        // The ad must exist before addEvents, which registers callbacks on it.
        ad = createAd(placementID);
        addEvents();
    }

    public void init(String placementID, FREObject freConfiguration) {
        // The subclass turns the ActionScript configuration object into its own config type before
        // constructing the ad.
        ad = createAd(placementID, freConfiguration);
        addEvents();
    }

    protected abstract Ad createAd(String placementID);

    protected abstract Ad createAd(String placementID, FREObject freConfiguration);
    // endregion

    // region Events
    protected void addEvents() {
        // Registering this context for all four callbacks routes each of these ad notifications
        // into the event queue.
        ad.setOnAdLoadedCallback(this);
        ad.setOnAdClosedCallback(this);
        ad.setOnAdClickedCallback(this);
        ad.setOnAdErrorCallback(this);
    }

    @Override
    public void adLoaded() {
        dispatchEvent("adLoaded");
    }

    @Override
    public void onAdClosed() {
        dispatchEvent("adClosed");
    }

    @Override
    public void adClicked() {
        dispatchEvent("adClicked");
    }

    @Override
    public void adError(String error) {
        // The error text becomes the event message, for example adError("no ads") queues
        // {"type":"adError","message":"no ads"}.
        dispatchEvent("adError", error);
    }

    protected void dispatchEvent(String event) {
        // Events without detail carry an empty message, so getEvent always finds both keys.
        dispatchEvent(event, "");
    }

    private void dispatchEvent(String event, String message) {
        try {
            // Serialising to JSON keeps the queue as plain strings; if this fails, the event is
            // logged and dropped rather than queued.
            JSONObject object = new JSONObject();
            object.put("type", event);
            object.put("message", message);
            events.add(object.toString());
        } catch (Exception exception) {
            Log.e(TAG, "dispatchEvent", exception);
        }
    }

    protected void copyConfiguration(Configuration configuration, FREObject freConfiguration) {
        try {
            // All six properties share one try block, so the first missing or mistyped property
            // stops the copy. That field and every later one keep the config's existing values,
            // while the earlier ones stay set.
            configuration.backButtonCanClose = freConfiguration.getProperty("backButtonCanClose").getAsBool();
            configuration.buttonColor = freConfiguration.getProperty("buttonColor").getAsString();
            configuration.buttonText = freConfiguration.getProperty("buttonText").getAsString();
            configuration.categories = freConfiguration.getProperty("categories").getAsString();
            configuration.mute = freConfiguration.getProperty("mute").getAsBool();
            configuration.postback = freConfiguration.getProperty("postback").getAsString();
        } catch (Exception exception) {
            Log.e(TAG, "copyConfiguration", exception);
        }
    }
    // endregion

    // region Functions
    public boolean isAdLoaded() {
        // Like each accessor below, this only forwards to the ad created in init.
        return ad.isAdLoaded();
    }

    public void loadAd() {
        ad.loadAd();
    }

    public void showAd() {
        ad.showAd();
    }

    public void setButtonText(String text) {
        ad.setButtonText(text);
    }

    public String getButtonText() {
        return ad.getButtonText();
    }

    public void setButtonColor(String color) {
        ad.setButtonColor(color);
    }

    public String getButtonColor() {
        return ad.getButtonColor();
    }

    public void setCategories(String categories) {
        ad.setCategories(categories);
    }

    public String getCategories() {
        return ad.getCategories();
    }

    public void setMute(Boolean mute) {
        ad.setMute(mute);
    }

    public boolean getMute() {
        return ad.getMute();
    }

    public void setPostback(String postback) {
        ad.setPostback(postback);
    }

    public String getPostback() {
        return ad.getPostback();
    }

    public void setBackButtonCanClose(Boolean backButtonCanClose) {
        ad.setBackButtonCanClose(backButtonCanClose);
    }

    public boolean getBackButtonCanClose() {
        return ad.isBackButtonCanClose();
    }

    public String getPlacementID() {
        return ad.getPlacementID();
    }

    public FREObject getEvent() {
        try {
            // On an empty queue nothing is removed and null is returned, which is how the caller
            // learns there are no pending events.
            if (events.size() > 0) {
                // Removing index 0 gives first-in, first-out order: after adLoaded then adClosed,
                // the first call returns adLoaded and the next returns adClosed.
                JSONObject object = new JSONObject(events.remove(0));
                // The JSON string is unpacked into a plain ActionScript Object with type and
                // message properties; if this conversion fails, the event has already been
                // removed, so it is lost and null is returned.
                FREObject freObject = FREObject.newObject("Object", null);
                freObject.setProperty("type", FREObject.newObject(object.getString("type")));
                freObject.setProperty("message", FREObject.newObject(object.getString("message")));
                return freObject;
            }
        } catch (Exception exception) {
            Log.e(TAG, "getEvent", exception);
        }

        return null;
    }
    // endregion

    @Override
    public void dispose() {
    }
}
