/*
 * Per-category switches that say which kinds of report are enabled, plus a ping interval and a
 * server timestamp. fromObject builds one from a JSON object. Every switch starts true, the
 * interval starts at 10 seconds and the timestamp starts at the device clock, and fromObject
 * overrides only the keys that are present.
 */
package com.quarelix.curve.config;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportConfiguration
{
	public boolean ScreensReportsEnabled		= true;
	public boolean TutorialsReportsEnabled		= true;
	public boolean ApplicationsReportsEnabled	= true;
	public boolean SocialsReportsEnabled		= true;
	public boolean ErrorReportsEnabled			= true;
	public boolean AdsReportsEnabled			= true;
	public boolean UsersReportsEnabled			= true;
	public boolean ClicksReportsEnabled			= true;
	public boolean TransactionsReportsEnabled   = true;
	public boolean CustomEventReportsEnabled	= true;
	
	/**
	 * Measured in seconds.
	 */
	public int PingIntervalSecs =	10;
	public long CurrentServerTimeStamp =	0;
	
	public ReportConfiguration()
	{
		// Device time in milliseconds, kept until a JSON value for the key replaces it.
		this.CurrentServerTimeStamp	=	System.currentTimeMillis();
	}
	
	public static ReportConfiguration fromObject(JSONObject obj)
	{
		ReportConfiguration r = new ReportConfiguration();
		
		// One try covers every key, so if a key fails to parse, the keys read before it keep their
		// parsed values, the keys after it stay at their defaults, and r is still returned.
		try
		{
			if(obj.has("ScreensReportsEnabled"))
				r.ScreensReportsEnabled = (Boolean) obj.get("ScreensReportsEnabled");
			
			if(obj.has("TutorialsReportsEnabled"))
				r.TutorialsReportsEnabled = (Boolean) obj.get("TutorialsReportsEnabled");
			
			if(obj.has("ApplicationsReportsEnabled"))
				r.ApplicationsReportsEnabled = (Boolean) obj.get("ApplicationsReportsEnabled");
			
			if(obj.has("SocialsReportsEnabled"))
				r.SocialsReportsEnabled = (Boolean) obj.get("SocialsReportsEnabled");
			
			if(obj.has("CurrentServerTimeStamp"))
				r.CurrentServerTimeStamp = (Long) obj.get("CurrentServerTimeStamp");
			
			if(obj.has("UsersReportsEnabled"))
				r.UsersReportsEnabled = (Boolean) obj.get("UsersReportsEnabled");
			
			if(obj.has("ErrorReportsEnabled"))
				r.ErrorReportsEnabled = (Boolean) obj.get("ErrorReportsEnabled");
			
			if(obj.has("AdsReportsEnabled"))
				r.AdsReportsEnabled = (Boolean) obj.get("AdsReportsEnabled");
			
			if(obj.has("TransactionsReportsEnabled"))
				r.TransactionsReportsEnabled = (Boolean) obj.get("TransactionsReportsEnabled");
			
			if(obj.has("ClicksReportsEnabled"))
				r.ClicksReportsEnabled = (Boolean) obj.get("ClicksReportsEnabled");
			
			if(obj.has("CustomEventReportsEnabled"))
				r.CustomEventReportsEnabled = (Boolean) obj.get("CustomEventReportsEnabled");
			
			if(obj.has("PingIntervalSecs"))
				r.PingIntervalSecs = (Integer) obj.get("PingIntervalSecs");
		}
		catch(NumberFormatException e)
		{
			e.printStackTrace();
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
		
		return r;
	}
	
}
