/*
 * Keeps a static reference to the most recently constructed tracker.
 */
package com.quarelix.curve.tracking;

/**
 * 
 * Campaign tracking
 **/
public class CampaignTracking{

	private static CampaignTracking instance;	
	
	/**
	 * Returns null until the first tracker is constructed; each later construction replaces it.
	 */
	public static CampaignTracking getLatestInstance() {
		return instance;
	}
	
	public CampaignTracking(){
		instance = this;
		System.out.println("STARTED CampaignTracking!");
	}
	
}
