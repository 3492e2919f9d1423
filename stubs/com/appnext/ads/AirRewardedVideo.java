// Stand-in for the Appnext SDK's rewarded video ad for AIR (an ad service, not rebuilt): no reward is paid.
package com.appnext.ads;

import android.app.Activity;

import com.appnext.ads.fullscreen.RewardedConfig;
import com.appnext.ads.fullscreen.Video;

/**
 * Keeps the reward values it is given.
 */
public class AirRewardedVideo extends Video {
    private String transactionId;
    private String userId;
    private String typeCurrency;
    private String amountRewarded;
    private String customParameter;

    /**
     * Showing this ad plays no video: as in the Video stub, a loaded ad ends and closes at once,
     * where the Appnext SDK plays a rewarded video.
     */
    public AirRewardedVideo(Activity activity, String placementID) {
        this(activity, placementID, new RewardedConfig());
    }

    public AirRewardedVideo(Activity activity, String placementID, RewardedConfig config) {
        super(activity, placementID, config);
    }

    public void setRewardsTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getRewardsTransactionId() {
        return transactionId;
    }

    public void setRewardsUserId(String userId) {
        this.userId = userId;
    }

    public String getRewardsUserId() {
        return userId;
    }

    public void setRewardsRewardTypeCurrency(String typeCurrency) {
        this.typeCurrency = typeCurrency;
    }

    public String getRewardsRewardTypeCurrency() {
        return typeCurrency;
    }

    public void setRewardsAmountRewarded(String amountRewarded) {
        this.amountRewarded = amountRewarded;
    }

    public String getRewardsAmountRewarded() {
        return amountRewarded;
    }

    public void setRewardsCustomParameter(String customParameter) {
        this.customParameter = customParameter;
    }

    public String getRewardsCustomParameter() {
        return customParameter;
    }
}
