/*
 * Backs the rewarded video ad type: it builds an AirRewardedVideo and adds ten rewards functions
 * on top of the video and base tables. Each pair of accessors forwards to the matching setRewards
 * or getRewards method on the ad. They cast the shared ad field to AirRewardedVideo, which holds
 * because both createAd overloads construct that type. The rewards values are passed through as
 * strings with no checking here.
 */
package com.appnext.ads.contexts.video;

import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.appnext.ads.AirRewardedVideo;
import com.appnext.ads.fullscreen.RewardedConfig;
import com.appnext.ads.functions.video.rewarded.GetAmountRewarded;
import com.appnext.ads.functions.video.rewarded.GetCustomParameter;
import com.appnext.ads.functions.video.rewarded.GetTransactionId;
import com.appnext.ads.functions.video.rewarded.GetTypeCurrency;
import com.appnext.ads.functions.video.rewarded.GetUserId;
import com.appnext.ads.functions.video.rewarded.SetAmountRewarded;
import com.appnext.ads.functions.video.rewarded.SetCustomParameter;
import com.appnext.ads.functions.video.rewarded.SetTransactionId;
import com.appnext.ads.functions.video.rewarded.SetTypeCurrency;
import com.appnext.ads.functions.video.rewarded.SetUserId;
import com.appnext.core.Ad;

import java.util.Map;

/**
 * RewardedVideo is a Fullscreen video ad that people can earn a virtual currency or reward
 * for watching
 */
public class RewardedVideoAdContext extends VideoAdContext {
    private static final String TAG = RewardedVideoAdContext.class.getSimpleName();

    @Override
    public Map<String, FREFunction> getFunctions() {
        // The super call brings in the video functions, which in turn include the base ones, so
        // this context exposes all three layers.
        Map<String, FREFunction> functions = super.getFunctions();
        functions.put("getAmountRewarded", new GetAmountRewarded());
        functions.put("getCustomParameter", new GetCustomParameter());
        functions.put("getTransactionId", new GetTransactionId());
        functions.put("getTypeCurrency", new GetTypeCurrency());
        functions.put("getUserId", new GetUserId());
        functions.put("setAmountRewarded", new SetAmountRewarded());
        functions.put("setCustomParameter", new SetCustomParameter());
        functions.put("setTransactionId", new SetTransactionId());
        functions.put("setTypeCurrency", new SetTypeCurrency());
        functions.put("setUserId", new SetUserId());

        return functions;
    }

    @Override
    protected Ad createAd(String placementID) {
        return new AirRewardedVideo(getActivity(), placementID);
    }

    @Override
    protected Ad createAd(String placementID, FREObject freConfiguration) {
        RewardedConfig config = new RewardedConfig();
        // Only base and video properties are read from the configuration object; rewards values
        // are set afterwards through the setters.
        copyConfiguration(config, freConfiguration);

        return new AirRewardedVideo(getActivity(), placementID, config);
    }

    // region setRewardsTransactionId
    public void setTransactionId(String transactionId) {
        ((AirRewardedVideo)ad).setRewardsTransactionId(transactionId);
    }

    /**
     * Reads back whatever setTransactionId stored on the ad.
     */
    public String getTransactionId() {
        return ((AirRewardedVideo)ad).getRewardsTransactionId();
    }
    // endregion

    // region setRewardsUserId
    public void setUserId(String UserId) {
        ((AirRewardedVideo)ad).setRewardsUserId(UserId);
    }

    /**
     * Reads back the value stored by setUserId.
     */
    public String getUserId() {
        return ((AirRewardedVideo)ad).getRewardsUserId();
    }
    // endregion

    // region setRewardsRewardTypeCurrency
    public void setRewardTypeCurrency(String rewardsRewardTypeCurrency) {
        ((AirRewardedVideo)ad).setRewardsRewardTypeCurrency(rewardsRewardTypeCurrency);
    }

    /**
     * Paired with setRewardTypeCurrency; both forward to the ad's rewards type-currency value.
     */
    public String getRewardTypeCurrency() {
        return ((AirRewardedVideo)ad).getRewardsRewardTypeCurrency();
    }
    // endregion

    // region setRewardsAmountRewarded
    public void setAmountRewarded(String AmountRewarded) {
        ((AirRewardedVideo)ad).setRewardsAmountRewarded(AmountRewarded);
    }

    /**
     * The amount is kept as a string, not a number, both here and in setAmountRewarded.
     */
    public String getAmountRewarded() {
        return ((AirRewardedVideo)ad).getRewardsAmountRewarded();
    }
    // endregion

    // region setRewardsCustomParameter
    public void setCustomParameter(String CustomParameter) {
        ((AirRewardedVideo)ad).setRewardsCustomParameter(CustomParameter);
    }

    /**
     * Returns the custom parameter last stored through setCustomParameter.
     */
    public String getCustomParameter() {
        return ((AirRewardedVideo)ad).getRewardsCustomParameter();
    }
    // endregion
}
