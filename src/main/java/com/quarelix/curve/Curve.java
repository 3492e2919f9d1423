/*
 * Collects analytics events from an Android app, adds shared identity and timing fields to each,
 * and hands them to batching loaders keyed by category. init stores the activity and token,
 * creates three slow loaders, and requests the remote report configuration. Until onSuccess or
 * onError answers, apiUrl holds each event in an in-memory queue. Once a fetched or default
 * configuration is in place, purgeQueue restamps and forwards the held events. Later events go
 * straight to their category's loader, gated by that category's enabled flag. The loaders, token
 * and print target are shared state that setToken, flush and setPrintout act on across all
 * existing loaders.
 */
package com.quarelix.curve;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.quarelix.curve.config.CurveData;
import com.quarelix.curve.config.ReportConfiguration;
import com.quarelix.curve.descriptors.DeviceParams;
import com.quarelix.curve.descriptors.ReportDesc;
import com.quarelix.curve.drivers.CurveDriver;
import com.quarelix.curve.drivers.MemoryUsageAgent;
import com.quarelix.curve.drivers.RScanner;
import com.quarelix.curve.enumerations.CurveEnum;
import com.quarelix.curve.exception.ExceptionHandler;
import com.quarelix.curve.idFactory.HardwareIDGenerator;
import com.quarelix.curve.idFactory.SessionIDGenerator;
import com.quarelix.curve.idFactory.UserIDGenerator;
import com.quarelix.curve.interfaces.Printer;
import com.quarelix.curve.interfaces.ResponseHandler;
import com.quarelix.curve.queue.URLBatchLoader;
import com.quarelix.curve.queue.URLTimeoutLoader;
import com.quarelix.curve.utils.TimerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

//==========================================================================
public class Curve
//==========================================================================
       implements ResponseHandler,
                  Printer
{
	public static final String VERSION = "1.0.1";
	
	public static final String ADS_CONFIG_SERVLET = "GetAdsProvidersWaterfall";
	
	/**
	 * config() appends this to TRACK_URL, with the token as a query parameter, to fetch the report
	 * configuration.
	 */
	private static final String CONFIG_SERVLET = "GetGameConfig";
	
	/**
	 * Category endpoint names. Each one is both the key of a loader in _servletQueue and the value
	 * reportEnabled matches against a configuration flag.
	 */
	private static final String ERROR_SERVLET = "Error";
	private static final String CLICK_SERVLET = "Clicks";
	private static final String TRANSACTION_SERVLET = "Transactions";
	private static final String APPLICATION_SERVLET = "Applications";
	private static final String SOCIAL_SERVLET = "Socials";
	private static final String TUTORIALS_SERVLET = "Tutorials";
	private static final String USERS_SERVLET = "Users";
	private static final String SCREENS_SERVLET = "Screens";
	private static final String ADS_SERVLET = "Advertisements";
	private static final String CUSTOM_EVENTS_SERVLET = "Custom";
			
	/**
	 * Base address that config() and the batch loaders' servlet names build on.
	 */
	public static final String TRACK_URL = "https://api.acme.example:8080/API/";
	
	/**
	 * Sent as the Platform field in error and application reports.
	 */
	private static final String CURRENT_PLATFORM = "android";
 
	/**
	 * Milliseconds a loader waits before sending. Loaders made on demand by apiUrl use the fast
	 * value; the three made in init use the slow one when no configuration is loaded yet.
	 */
	private static int TIME_TO_SEND_FAST = 1000;
	private static int TIME_TO_SEND_SLOW = 10000;
	
	
	/**
	 * Events per batch: one for loaders created on demand, ten for those pre-created in init.
	 */
	private static int BATCH_SIZE_FAST = 1;
	private static int BATCH_SIZE_SLOW = 10;
	
	private boolean _initialized = false;
	/**
	 * Set by purgeQueue. While false, apiUrl queues events instead of submitting them.
	 */
	private boolean _ready = false;
	private Activity _activity;
	private String _token = "";
	/**
	 * Wall-clock millis taken when the configuration answered; zero until then.
	 */
	private long _appStartTime = 0;
	/**
	 * Events held before the configuration answer, in arrival order; emptied by purgeQueue.
	 */
	private ArrayList<ReportDesc> _queue = new ArrayList<ReportDesc>();
	
	/**
	 * Most recently constructed object, reassigned by each constructor call and read by init's
	 * exception handler registration and the click listener.
	 */
	private static Curve instance;
	private ReportConfiguration _config;
	/**
	 * Handle of the pending ping timeout, or -1 when none is scheduled.
	 */
	private int _interval = -1;
	/**
	 * Last target screen passed to screen(). Attached as SourceScreen to errors and as ScreenID to
	 * clicks from the listener.
	 */
	private String _currScreen;
	private Printer _printout;
	/**
	 * One loader per servlet name, created on first use and then reused. A loader's batch size and
	 * wait are therefore fixed by whichever call created it.
	 */
	private Map<String, URLBatchLoader> _servletQueue = new HashMap<String, URLBatchLoader>();
	private CurveDriver _driver;
 
	//----------------------------------------------------------------------
	public static Curve getLatestInstance()
	//----------------------------------------------------------------------
	{
		return instance;
	}

	//----------------------------------------------------------------------
	public Curve()
	//----------------------------------------------------------------------
	{
		// Publishes this object as the latest instance before init runs, because init passes
		// instance, not this, to the exception handler.
		instance = this;
		Log.d("CURVE:","STARTED CURVE!");
		System.out.println("STARTED CURVE!");
	}

	
	//----------------------------------------------------------------------
	public void init(	String token,
						Double scalingFactor,
						Map<String, String> configData,
						Activity mainActivity,
						Class<?> androidRClass)
	//----------------------------------------------------------------------
	{
		// Maps the app's resource class, which the click listener uses to name views. This runs
		// before the activity check, so it happens even when init then throws.
		RScanner.map(androidRClass);
		
		// get activity reference
		if(mainActivity == null)
		{
			// Fails with an Error rather than an Exception. The object is then left with no token,
			// driver, loaders or configuration request.
			Log.d("CURVE:","Curve.init() must be supplied with main activity to work properly");
			throw new ExceptionInInitializerError("Curve.init() must be supplied with main activity to work properly");
		}
		
		// Stored before registering the exception handler. user() and sendPing() later read it
		// through getActivity() for hardware ID lookups.
		_activity = mainActivity;
		ExceptionHandler.getInstance().register(_activity, instance);
		
		_token = token;
		// Must exist before the configuration answer arrives, since onSuccess calls the driver.
		_driver = new CurveDriver(this);
		
		 
		// extract user ID from configuration data ('userID')
		if (configData != null)
		{
			// Optional keys: userID seeds the shared user ID generator, and printToConsole routes
			// print() to standard output when its value is exactly the string true.
			if (configData.containsKey("userID"))
				UserIDGenerator.getInstance().setUserID(configData.get("userID"));
			
			// get print desired output
			if (configData.containsKey("printToConsole") && configData.get("printToConsole").equals("true"))
			{
				this.setPrintout(new Printer()
				{
					@Override
					public void print(String str)
					{
						System.out.println(str);
						
					}
				});
			}
		}
		
		
		// Set to 1.0 before the try so a null argument also ends at 1.0: unboxing null inside
		// isNaN throws, and the empty catch swallows it.
		CurveData.ScalingFactor = 1.0;
		try
		{
			// Fall back to 1 for NaN or infinite scaling factors
			if (Double.isNaN(scalingFactor))
			{
				CurveData.ScalingFactor = 1.0;
			}
			else if (Double.isInfinite(scalingFactor))
			{
				CurveData.ScalingFactor = 1.0;
			}
			else
			{
				CurveData.ScalingFactor = scalingFactor;
			}
		}
		catch (Exception err)
		{
			
		}
		

		
		// Pre-creates slow loaders for clicks, screens and custom events, with ten events per
		// batch and, since no configuration exists yet, a 10000 ms wait. getBatchLoader reuses
		// existing entries, so apiUrl's later fast request never replaces these three.
		getBatchLoader(CLICK_SERVLET,false);
		getBatchLoader(SCREENS_SERVLET,false);
		getBatchLoader(CUSTOM_EVENTS_SERVLET,false);
		_initialized = true;
		// Requested last, after the driver and loaders exist. Its answer, through onSuccess or
		// onError, is what sets _ready.
		config();
	}
	
	//----------------------------------------------------------------------
	public void config()
	//----------------------------------------------------------------------
	{
		// The token travels as the Token query parameter; the log line below leaves it out.
		String uri = TRACK_URL + CONFIG_SERVLET + "?Token=" + this._token;
		Log.d("CURVE:","uri " + TRACK_URL + CONFIG_SERVLET);
		// This object is the handler, so the answer lands in onSuccess or onError.
		loadURL(uri, this);
	}
	
	//----------------------------------------------------------------------
	public void purgeQueue()
	//----------------------------------------------------------------------
	{
		// Set first so that apiUrl, called in the loop below, submits each queued event instead of
		// adding it back to _queue.
		_ready = true;
		Iterator<ReportDesc> it = _queue.listIterator();
		while(it.hasNext())
		{
			ReportDesc d = it.next();
			Map<String, Object> data = d.obj;
			
			// populate the EventTimeLong...
			if(data!=null){
				try{
					Log.d("CURVE:","System.currentTimeMillis()" + System.currentTimeMillis());
					Log.d("CURVE:","(_config != null ? _config.CurrentServerTimeStamp : 0): " + (_config != null ? _config.CurrentServerTimeStamp : 0));
					Log.d("CURVE:","_appStartTime:" + _appStartTime);
					
					// Queued events get the purge-time value, overwriting the one getData stored
					// when they were reported. Example: a purge 250 ms after _appStartTime with a
					// server stamp of 1700000 gives 1700250.
					long time = (System.currentTimeMillis() - _appStartTime) + (_config != null ? _config.CurrentServerTimeStamp : 0);
					Log.d("CURVE:","time " + time);
					String refinedNumber =Long.toString(time);
					Log.d("CURVE:","refinedNumber " + refinedNumber);
				data.put("EventTimeLong", time);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			
			// Now that the object is ready, apiUrl drops the event if its category is disabled in
			// the loaded configuration.
			apiUrl(d.servlet, data);
		}
		// Cleared only after the loop, which iterates without removing anything.
		_queue.clear();
	}
	
	//----------------------------------------------------------------------
	public boolean isReady()
	//----------------------------------------------------------------------
	{
		return _ready;
	}
	
	//----------------------------------------------------------------------
	private Map<String, Object> getData()
	//----------------------------------------------------------------------
	{
		// Hashtable rejects null values, which is why the optional fields below are put only when
		// present.
		Map<String, Object> data = new Hashtable<String, Object>();
		

		// skip empty UserIDs
		String tmp = UserIDGenerator.getInstance().getUserID();
		
		// A missing or empty user ID leaves the UserID key absent.
		if(tmp != null && !tmp.equals(""))
		{
			data.put("UserID", tmp);
		}
		
		
		
		data.put("SessionID", SessionIDGenerator.getInstance().getSessionID());
		
		// populate the EventTimeLong...
		Log.d("CURVE:","System.currentTimeMillis()" + System.currentTimeMillis());
		Log.d("CURVE:","(_config != null ? _config.CurrentServerTimeStamp : 0): " + (_config != null ? _config.CurrentServerTimeStamp : 0));
		Log.d("CURVE:","_appStartTime:" + _appStartTime);
		
		// Elapsed time since the configuration answered, plus the server timestamp from that
		// configuration. Before any configuration both added terms are zero, so the value is
		// simply the device's current time in millis.
		long time = (System.currentTimeMillis() - _appStartTime) + (_config != null ? _config.CurrentServerTimeStamp : 0);
		
		Log.d("CURVE:","time " + time);
		String refinedNumber =Long.toString(time);
		Log.d("CURVE:","refinedNumber " + refinedNumber);
		data.put("EventTimeLong", time);

		return data;
	}

	//----------------------------------------------------------------------
	public void flush()
	//----------------------------------------------------------------------
	{
		// Asks each existing loader to send what it holds. Categories that were never used have no
		// loader and are not touched.
		Iterator<Map.Entry<String, URLBatchLoader>> it = _servletQueue.entrySet().iterator();
		while(it.hasNext())
		{
			URLBatchLoader batchLoader = it.next().getValue();
			if(batchLoader != null)
				batchLoader.flush();
		}
	}
	

	//----------------------------------------------------------------------
	public void social(	String socialNetworkType, 
							String socialNetworkID, 
							String eventType, 
							String param1, 
							String param2)
	//----------------------------------------------------------------------
	{
		// if config is null, report anyway
        if(_config == null || _config.SocialsReportsEnabled)
        {
        	// With no configuration loaded the flag check passes and apiUrl queues the event. Each
        	// text field is skipped when null or empty and cut to its first 128 characters, so a
        	// 200-character event type is sent as its first 128.
        	Map<String, Object> data = getData();
        	
        	if (socialNetworkType != null && !socialNetworkType.equals(""))
	        	data.put("SocialNwType", (socialNetworkType.length() > 128) ? socialNetworkType.substring(0,128) : socialNetworkType);
	        
	        if (socialNetworkID != null && !socialNetworkID.equals(""))
	        	data.put("SocialNwID", (socialNetworkID.length() > 128) ? socialNetworkID.substring(0,128) : socialNetworkID);
	
	        if (eventType != null && !eventType.equals(""))
	        	data.put("EventType", (eventType.length() > 128) ? eventType.substring(0,128) : eventType);
	        
	
	        if (param1 != null && !param1.equals(""))
	        	data.put("Param1", (param1.length() > 128) ? param1.substring(0,128) : param1);
	        
	
	        if (param2 != null && !param2.equals(""))
	        	data.put("Param2", (param2.length() > 128) ? param2.substring(0,128) : param2);
	

	    	apiUrl(SOCIAL_SERVLET, data);	
	    	return;	
        }	
	}

	
	//----------------------------------------------------------------------
	public void error(	String errorDescription, 
							String stackTrace
						)
	//----------------------------------------------------------------------
	{
		// if config is null, report anyway
        if(_config == null || _config.ErrorReportsEnabled)
        {
        	// Nulls become empty strings so the combined field below never contains the word null.
        	// For example, description Crash with a null trace gives Crash_.
        	if (errorDescription == null)
        		errorDescription = "";
        	
        	if (stackTrace == null)
        		stackTrace = "";
        	
            Map<String, Object> data = getData();

            if (CurveData.OpSys != null && !CurveData.OpSys.equals(""))
            	data.put("OpSys", CurveData.OpSys);

            
            // The description and stack trace share the Browser key, joined by an underscore.
            data.put("Browser", errorDescription+"_" + stackTrace);
            
            if (CurveData.HardwareID != null && !CurveData.HardwareID.equals(""))
            	data.put("HardwareID", CurveData.HardwareID);
            
            // A BatteryLevel of -1 means unknown and leaves the field out.
            if (CurveData.BatteryLevel != -1)
            	data.put("BatteryLevel", Integer.toString(CurveData.BatteryLevel));
            
			// Starts at -1 so that a memory query which throws, and is swallowed below, also
			// leaves MemoryUsage out.
			long memUsage = -1L;
			try
			{
				memUsage = MemoryUsageAgent.getInstance().getMemoryUsage();
			}
			catch (Exception err)
			{
			
			}
			if(memUsage != -1)
				data.put("MemoryUsage", Long.toString(memUsage));
			
            
            if (CurveData.AndroidVersion != null && !CurveData.AndroidVersion.equals(""))
            	data.put("AndroidVersion", CurveData.AndroidVersion);

            if (CurveData.AppVersion != null && !CurveData.AppVersion.equals(""))
            	data.put("AppVersion", CurveData.AppVersion);
		    
            if (CurveData.DeviceModel != null && !CurveData.DeviceModel.equals(""))
            	data.put("DeviceModel", CurveData.DeviceModel);
            
            // Screen from the last accepted screen() call.
            if (_currScreen != null && !_currScreen.equals(""))
            	data.put("SourceScreen", _currScreen);
            
            data.put("Platform", CURRENT_PLATFORM);
            
    		apiUrl(ERROR_SERVLET, data);    		
    		return;	
        }		
	}

	
	//----------------------------------------------------------------------
	public void ad(	String adsProviderID, 
						String adsProviderName, 
						String adPlatform, 
						String adType, 
						String adEvent)
	//----------------------------------------------------------------------
	{
		// if config is null, report anyway
        if(_config == null || _config.AdsReportsEnabled)
        {
        	// The provider ID is capped at 36 characters and the other fields at 128. The
        	// adPlatform argument is stored under the Platform key.
        	Map<String, Object> data = getData(); 	

            if (adsProviderID != null && !adsProviderID.equals(""))
            	data.put("AdsProviderID", (adsProviderID.length() > 36) ? adsProviderID.substring(0,36) : adsProviderID);

            
            if (adsProviderName != null && !adsProviderName.equals(""))
            	data.put("AdsProviderName", (adsProviderName.length() > 128) ? adsProviderName.substring(0,128) : adsProviderName);

    	    
            if (adType != null && !adType.equals(""))
            	data.put("AdType", (adType.length() > 128) ? adType.substring(0,128) : adType);

    	    
            if (adEvent != null && !adEvent.equals(""))
            	data.put("AdEvent", (adEvent.length() > 128) ? adEvent.substring(0,128) : adEvent);

    	       
            if (adPlatform != null && !adPlatform.equals(""))
            	data.put("Platform", (adPlatform.length() > 128) ? adPlatform.substring(0,128) : adPlatform);

	    	
    	    apiUrl(ADS_SERVLET, data);	
	    	return;	
        }	
	}

	
	//----------------------------------------------------------------------
	public void user(	String firstName, 
						String lastName, 
						String email, 
						String locale, 
						String gender, 
						String socialNwType, 
						String socialNwID)
	//----------------------------------------------------------------------
	{
		// if config is null, report anyway
        if(_config == null || _config.UsersReportsEnabled)
        {
        	// The hardware ID is put unconditionally, looked up through the stored activity.
        	// Locale, gender and the social fields are capped at 32 characters; names and email at
        	// 128.
        	Map<String, Object> data = getData(); 	
        	
        	// add user hardware id
        	data.put("HardwareID", HardwareIDGenerator.getInstance().getHardwareID(getActivity()));
	        
            if (firstName != null && !firstName.equals(""))
            	data.put("FirstName", (firstName.length() > 128) ? firstName.substring(0,128) : firstName);
	        
            
            if (lastName != null && !lastName.equals(""))
            	data.put("LastName", (lastName.length() > 128) ? lastName.substring(0,128) : lastName);
	      
            
            if (email != null && !email.equals(""))
	        	data.put("Email", (email.length() > 128) ? email.substring(0,128) : email);
	        
            
            if (locale != null && !locale.equals(""))
	        	data.put("Locale", (locale.length() > 32) ? locale.substring(0,32) : locale);
	        
	
            if (gender != null && !gender.equals(""))
	        	data.put("Gender", (gender.length() > 32) ? gender.substring(0,32) : gender);
	        
	
            if (socialNwType != null && !socialNwType.equals(""))
	        	data.put("SocialNwType", (socialNwType.length() > 32) ? socialNwType.substring(0,32) : socialNwType);
	        
	
            if (socialNwID != null && !socialNwID.equals(""))
	        	data.put("SocialNwID", (socialNwID.length() > 32) ? socialNwID.substring(0,32) : socialNwID);
	
	    	
	    	apiUrl(USERS_SERVLET, data);	
	    	
	    	return;	
        }	
	}

	
	//----------------------------------------------------------------------
	public void tutorial(	String lessonID, 
								String sectionID, 
								String eventType)
	//----------------------------------------------------------------------
	{
		// Null or empty fields are skipped and the rest are cut to 128 characters, as in the other
		// reports.
		if(_config == null || _config.TutorialsReportsEnabled)
        {
		
	    	Map<String, Object> data = getData(); 		
	    	
	        if (lessonID != null && !lessonID.equals(""))
	        	data.put("LessonID", (lessonID.length() > 128) ? lessonID.substring(0,128) : lessonID);

	        
	        if (sectionID != null && !sectionID.equals(""))
	        	data.put("SectionID", (sectionID.length() > 128) ? sectionID.substring(0,128) : sectionID);

	        
	        if (eventType != null && !eventType.equals(""))
	        	data.put("EventType", (eventType.length() > 128) ? eventType.substring(0,128) : eventType);

	        
	    	apiUrl(TUTORIALS_SERVLET, data);	
	    	return;	
        }	
	}

	
	//----------------------------------------------------------------------
	public void application(	String eventType, 
									String hardwareID, 
									String SDKVersion, 
									String opSys, 
									String browser, 
									double scalingFactor,
									int originalWidth,
									int originalHeight,
									int deviceWidth,
									int deviceHeight)
	//----------------------------------------------------------------------
	{
		// Besides the text fields, application events carry the fixed platform and the integer
		// dimensions, which are always put because primitives cannot be null.
		if(_config == null || _config.ApplicationsReportsEnabled)
        {
        	Map<String, Object> data = getData(); 		
        	
        	data.put("Platform", CURRENT_PLATFORM);
	        
        	if (eventType != null && !eventType.equals(""))
	        	data.put("EventType", (eventType.length() > 128) ? eventType.substring(0,128) : eventType);

	        
        	if (hardwareID != null && !hardwareID.equals(""))
	        	data.put("HardwareID", (hardwareID.length() > 128) ? hardwareID.substring(0,128) : hardwareID);

	        
        	if (SDKVersion != null && !SDKVersion.equals(""))
	        	data.put("SDKVer", (SDKVersion.length() > 128) ? SDKVersion.substring(0,128) : SDKVersion);

	        
        	if (opSys != null && !opSys.equals(""))
	        	data.put("OpSys", (opSys.length() > 128) ? opSys.substring(0,128) : opSys);

	        
        	// Browser is capped at 32 characters, unlike the 128 of the fields above.
        	if (browser != null && !browser.equals(""))
	        	data.put("Browser", (browser.length() > 32) ? browser.substring(0,32) : browser);
	        
	        
        	// Fall back to 1 for NaN or infinite scaling factors
    		if (Double.isNaN(scalingFactor))
    		{
    			scalingFactor = 1;
    		}
    		else if (Double.isInfinite(scalingFactor))
    		{
    			scalingFactor = 1;
    		}
        	
        	// Boxed as a Double, so stringifyToJSON writes it unquoted.
        	data.put("ScalingFactor", scalingFactor);
	        
        	
        	data.put("OriginalWidth", originalWidth);
        	
        	data.put("OriginalHeight", originalHeight);
        	
        	data.put("DeviceWidth", deviceWidth);
        	
        	data.put("DeviceHeight", deviceHeight);
        	
        	
        	//------------------------------------------------------
        	// If hardwareID was not passed,
    		// use the userID instead (if it's a non-empty string, cut to a valid length)
        	try
    		{
				// Falls back to the user ID when no hardware ID was given. Example: an empty
				// hardwareID with a 150-character UserID gives a HardwareID of its first 128
				// characters; with no UserID the key stays absent.
				if(data.get("HardwareID")==null || data.get("HardwareID").equals(""))
				{
					
					Object uID = data.get("UserID");
					
					if(uID != null)
					{
						if(uID instanceof String)
						{
							String uIDStr = String.valueOf(uID);
							if(uIDStr.length() > 128)
							{
								uIDStr = uIDStr.substring(0,128);
							}
							data.put("HardwareID", uIDStr);
						}
					}
					
					
				}
			}
    		catch (Exception err)
    		{
			}
			//------------------------------------------------------
        	Log.d("CURVE:", "application");
	    	// Uses the same category that sendPing reports under.
	    	apiUrl(APPLICATION_SERVLET, data);	
        }	
	}
	
	//----------------------------------------------------------------------
	public void transaction(	String transactionType, 
									String transactionSubType, 
									int virtualCurrency1Delta, 
									int virtualCurrency1Balance, 
									int virtualCurrency2Delta, 
									int virtualCurrency2Balance, 
									String sourcePlatform, 
									String sourceTranID, 
									int realMoneyValue)
	//----------------------------------------------------------------------
	{
		// Currency deltas, balances and the real money value are always sent, zero included.
		// sourceTranID allows up to 1024 characters, the other text fields 128.
		if(_config == null || _config.TransactionsReportsEnabled)
        {
	    	Map<String, Object> data = getData(); 		
	    	
	        if (transactionType != null && !transactionType.equals(""))
	        	data.put("TranType", (transactionType.length() > 128) ? transactionType.substring(0,128) : transactionType);

	        if (transactionSubType != null && !transactionSubType.equals(""))
	        	data.put("TranSubType", (transactionSubType.length() > 128) ? transactionSubType.substring(0,128) : transactionSubType);

	        
	        data.put("VirtualCur1Delta", virtualCurrency1Delta);
	        
	        data.put("VirtualCur1Balance", virtualCurrency1Balance);

	        data.put("VirtualCur2Delta", virtualCurrency2Delta);
	        
	        data.put("VirtualCur2Balance", virtualCurrency2Balance);

	        if (sourcePlatform != null && !sourcePlatform.equals(""))
	        	data.put("SourcePlatform", (sourcePlatform.length() > 128) ? sourcePlatform.substring(0,128) : sourcePlatform);

	        if (sourceTranID != null && !sourceTranID.equals(""))
	        	data.put("SourceTranID", (sourceTranID.length() > 1024) ? sourceTranID.substring(0,1024) : sourceTranID);

	        
	        data.put("RealMoneyValue", realMoneyValue);

	    
	    	apiUrl(TRANSACTION_SERVLET, data);
        }	
	}

	//----------------------------------------------------------------------
	public void click(	String buttonID, 
							String state, 
							int xx, 
							int yy, 
							String screenName)
	//----------------------------------------------------------------------
	{
		// Coordinates are always sent; the screen name is stored under ScreenID.
		if(_config == null || _config.ClicksReportsEnabled)
        {
	    	Map<String, Object> data = getData(); 		
	    	
	        if (buttonID != null && !buttonID.equals(""))
	        	data.put("ButtonID", (buttonID.length() > 128) ? buttonID.substring(0,128) : buttonID);
	        
	        data.put("XCoord", xx);
	        
	        data.put("YCoord", yy);
	        
	        if (state != null && !state.equals(""))
	        	data.put("ButtonState", (state.length() > 128) ? state.substring(0,128) : state);
	        
	        if (screenName != null && !screenName.equals(""))
	        	data.put("ScreenID", (screenName.length() > 128) ? screenName.substring(0,128) : screenName);
	        
			
	    	apiUrl(CLICK_SERVLET, data);
        }	
	}
	
	//----------------------------------------------------------------------
	public void screen(	String sourceScreen, 
							String targetScreen, 
							String sourceVisitTimeSecs)
	//----------------------------------------------------------------------
	{
		if(_config == null || _config.ScreensReportsEnabled)
        {
	    	// The target is truncated in place because the truncated value is also what gets
	    	// remembered below.
	    	Map<String, Object> data = getData(); 		
	    	
	        if (targetScreen != null && !targetScreen.equals(""))
	        {
	        	if (targetScreen.length() > 128)
	        		targetScreen = targetScreen.substring(0,128);
	        	data.put("TargetScreenID", targetScreen);
	        }
	        
	        if (sourceScreen != null && !sourceScreen.equals(""))
	        	data.put("SourceScreenID", (sourceScreen.length() > 128) ? sourceScreen.substring(0,128) : sourceScreen);
	        
	        if (sourceVisitTimeSecs != null && !sourceVisitTimeSecs.equals(""))
	        	data.put("SourceVisitTimeSecs", (sourceVisitTimeSecs.length() > 128) ? sourceVisitTimeSecs.substring(0, 128) : sourceVisitTimeSecs);
	        
	        
	    	apiUrl(SCREENS_SERVLET, data);
	    	
	    	// Updated only when screen reports pass the flag check, and even when the target is
	    	// null or empty. In that case later errors and listener clicks carry no screen.
	    	_currScreen = targetScreen;
        }	
	}
	
	//----------------------------------------------------------------------
	public void customEvent(String category, 
							String action, 
							String label, 
							String value)
	//----------------------------------------------------------------------
	{
		// Each of the four fields is optional, and present ones are cut to 128 characters.
		if(_config == null || _config.CustomEventReportsEnabled)
        {
	    	Map<String, Object> data = getData(); 		
	    	
	        if (category != null && !category.equals(""))
	        	data.put("Category", (category.length() > 128) ? category.substring(0, 128) : category);
	        
	        if (action != null && !action.equals(""))
	        	data.put("Action", (action.length() > 128) ? action.substring(0, 128) : action);
	        
	        if (label != null && !label.equals(""))
	        	data.put("Label", (label.length() > 128) ? label.substring(0, 128) : label);
	        
	        if (value != null && !value.equals(""))
	        	data.put("Value", (value.length() > 128) ? value.substring(0, 128) : value);
	        
	    	apiUrl(CUSTOM_EVENTS_SERVLET, data);
        }	
	}
	
	
	//----------------------------------------------------------------------
	public void resetPing()
	//----------------------------------------------------------------------
	{
		// clear old ping and set new timeout
		// PingIntervalSecs is in sec, and setTimeOut takes ms, so *1000
		if (_interval != -1)
			TimerUtils.clearTimeOut(_interval);
		
		// Needs a loaded configuration. The pending timeout is cleared first so only one is
		// scheduled at a time. The delay is three times the configured interval: a
		// PingIntervalSecs of 30 schedules sendPing after 90000 ms.
		_interval = TimerUtils.setTimeOut(this, "sendPing", _config.PingIntervalSecs * 3 *1000);
	}
	
	//----------------------------------------------------------------------
	public void sendPing()
	//----------------------------------------------------------------------
	{
		// The timeout that just fired no longer needs clearing, so the handle is reset before
		// resetPing looks at it.
		_interval = -1;
		Map<String, Object> data = getData();
		// Reported as an application event tagged with the ping event type.
		data.put("EventType", CurveEnum.APP_PING);
		data.put("HardwareID", HardwareIDGenerator.getInstance().getHardwareID(getActivity()));
		
		// send ping data and reset interval for new ping off of absolute timeout
		apiUrl(APPLICATION_SERVLET, data);
		
		// Each ping schedules the next, so pings keep repeating on this cycle.
		resetPing();
	}
	
	
	//----------------------------------------------------------------------
	private URLBatchLoader getBatchLoader(String servlet, Boolean fast)
	//----------------------------------------------------------------------
	{
		// Creates a loader only on the first request for a servlet. Later calls return that same
		// loader whatever fast value they pass.
		if(_servletQueue.containsKey(servlet) == false)
			_servletQueue.put(servlet, getNewLoader(servlet, fast));
		
		return _servletQueue.get(servlet);
	}
	
	//----------------------------------------------------------------------
	private URLBatchLoader getNewLoader(String servlet, Boolean fast)
	//----------------------------------------------------------------------
	{
		int batch;
		
		if(fast)
			batch = BATCH_SIZE_FAST;
		else
			batch = BATCH_SIZE_SLOW;
		
		// Example: fast gives 1000 ms; slow with a loaded PingIntervalSecs of 20 gives 20000 ms;
		// slow before any configuration gives 10000 ms.
		int batchTime = (fast)
				? TIME_TO_SEND_FAST
				: (_config != null)
					? _config.PingIntervalSecs * 1000 
					: TIME_TO_SEND_SLOW;
		
		// The loader starts with the current token, and setToken pushes later changes to it. This
		// object also receives the loader's print output.
		URLBatchLoader loader = new URLBatchLoader(servlet, _token, batchTime, batch, this);
		loader.setPrintout(this);
		return loader;
	}

	//----------------------------------------------------------------------
	private void apiUrl(String servlet, Map<String, Object> data)
	//----------------------------------------------------------------------
	{
		// queue the event until config arrives, otherwise submit it if its report is enabled
		try
		{
			// Before the configuration answers, each category is queued regardless of its flag;
			// reportEnabled is applied only once ready. An exception while queuing or submitting
			// is swallowed, so apiUrl does not throw to report callers.
			if(_ready == false)
			{
				_queue.add(new ReportDesc(servlet, data));
			}
			else if(reportEnabled(servlet))
			{
				// Asks for a fast loader, but the three pre-created in init stay slow.
				URLBatchLoader batch = this.getBatchLoader(servlet, true);
				Log.d("CURVE:","apiUrl");
				batch.submit(data);
			}
		}
		catch (Exception err)
		{
		
		}
	}
	
	//----------------------------------------------------------------------
	public void setToken(String value)
	//----------------------------------------------------------------------
	{
		// Compares references. When they differ, the new token is stored and pushed to the
		// existing loaders.
		if(_token != value)
		{
			_token = value;
			updateToken();
		}
	}
	
	//----------------------------------------------------------------------
	private void updateToken()
	//----------------------------------------------------------------------
	{
		// Loaders created later read _token when they are built, so only the existing ones need
		// updating.
		Iterator<Map.Entry<String, URLBatchLoader>> it = _servletQueue.entrySet().iterator();
		while(it.hasNext())
		{
			URLBatchLoader next = it.next().getValue();
			if(next != null)
				next.setToken(_token);
		}
	}

	//----------------------------------------------------------------------
	@Override
	public void onError(Exception err)
	//----------------------------------------------------------------------
	{
		print("unable to fetch config from server. using default configuration.");
		// The default configuration lets queued events flow, and its flags then decide which
		// categories are sent.
		_config = new ReportConfiguration();
		// Restarts the time base now, so getData's elapsed term counts from this moment.
		_appStartTime = System.currentTimeMillis();
		purgeQueue();
	}

	//----------------------------------------------------------------------
	@Override
	public void onSuccess(String str)
	//----------------------------------------------------------------------
	{
		try
		{
			Log.d("CURVE:","onSuccess");
			print(str);
			// Bad JSON or a parse failure throws into the catch below, which falls back to the
			// default configuration.
			_config = ReportConfiguration.fromObject(new JSONObject(str));
			_appStartTime = System.currentTimeMillis();
			// Purged before the driver calls. If a driver call throws, onError still replaces the
			// configuration with defaults and resets the time base, then purges an already empty
			// queue.
			this.purgeQueue();
			
			// track application
			_driver.trackApplication();
			
			// track clicks
			_driver.setupClicks();
		}
		catch (Exception err) 
		{
			print("ERROR: Cought an error during config process:" + err.getMessage());
			this.onError(err);
		} 
	}

	
	
	//----------------------------------------------------------------------
	private void loadURL(String uri, ResponseHandler handler)
	//----------------------------------------------------------------------
	{
		Log.d("CURVE:","loader");
		URLTimeoutLoader loader = new URLTimeoutLoader(uri, 1000, 3, handler);
		try 
		{					
			Log.d("CURVE:","load");
			// A load that throws is passed to the handler as onError, so init still ends with the
			// default configuration.
			loader.load();
		}
		catch(Exception err) 
		{
			Log.d("CURVE:","loadUrlError" + err.getStackTrace());
			if(handler != null)
				handler.onError(err);
		}
		// leave the query (and its token) out of the output
		int query = uri.indexOf('?');
		print("Fetching " + (query >= 0 ? uri.substring(0, query) : uri));
	}
	
	//----------------------------------------------------------------------
	@Override
	public void print(String s)
	//----------------------------------------------------------------------
	{
		// With no printer set, output is dropped. init sets one when printToConsole is true, and
		// setPrintout can replace it.
		if (this.getPrintout() == null) return;
		
		// print out to desired output
		this.getPrintout().print("[Acme Analytics] >>" + s);
	}


	
	//----------------------------------------------------------------------
	public DeviceParams getDataParams() 
	//----------------------------------------------------------------------
	{
		// Copies the Build fields and the shared CurveData values as they are at call time.
		DeviceParams dp = new DeviceParams();
		dp.deviceModel = Build.MODEL;
		dp.deviceBrand = Build.BRAND;
		dp.deviceHardware = Build.HARDWARE;
		dp.deviceManufacturer = Build.MANUFACTURER;
		dp.deviceWidth = CurveData.DeviceWidth;
		dp.deviceHeight = CurveData.DeviceHeight;
		dp.deviceXPPI = CurveData.DeviceXPPI;
		dp.deviceYPPI = CurveData.DeviceYPPI;
		dp.devicePixelRatio = CurveData.DevicePixelRatio;
		dp.batteryLevel = CurveData.BatteryLevel;
		dp.uniqueID = CurveData.uniqueID;
		dp.appVersion = CurveData.AppVersion;
		dp.appPackage = CurveData.AppPackage;
		dp.opSys = CurveData.OpSys;
		return dp;
	}

	//----------------------------------------------------------------------------------
	private boolean reportEnabled(String servlet)
	//----------------------------------------------------------------------------------
	{
		// Maps a servlet name to its configuration flag, so _config must be set; onSuccess and
		// onError both set it before purging. A name not listed returns false, and apiUrl does not
		// submit it.
		if(servlet.equals(ERROR_SERVLET))
			return _config.ErrorReportsEnabled;
		if(servlet.equals(CLICK_SERVLET))
			return _config.ClicksReportsEnabled;
		if(servlet.equals(TRANSACTION_SERVLET))
			return _config.TransactionsReportsEnabled;
		if(servlet.equals(APPLICATION_SERVLET))
			return _config.ApplicationsReportsEnabled;
		if(servlet.equals(SOCIAL_SERVLET))
			return _config.SocialsReportsEnabled;
		if(servlet.equals(TUTORIALS_SERVLET))
			return _config.TutorialsReportsEnabled;
		if(servlet.equals(USERS_SERVLET))
			return _config.UsersReportsEnabled;
		if(servlet.equals(SCREENS_SERVLET))
			return _config.ScreensReportsEnabled;
		if(servlet.equals(ADS_SERVLET))
			return _config.AdsReportsEnabled;
		if(servlet.equals(CUSTOM_EVENTS_SERVLET))
			return _config.CustomEventReportsEnabled;
		
		return false;
	}
	
	//----------------------------------------------------------------------------------
	public static String stringifyToJSON(final ArrayList<Map<String, Object>> map)
	//----------------------------------------------------------------------------------
	{
		// Builds a JSON array by hand. Each non-empty map becomes an object followed by a comma,
		// empty maps are skipped, and the final comma is cut. Example: one map with Score 5 and
		// Name a gives [{"Score":5,"Name":"a"}], with key order following the map's iteration.
		String ans = "[";
		
		for (final Map<String, Object> data : map)
		{
			Iterator<Map.Entry<String, Object>> it = data.entrySet().iterator();
			
			if (it.hasNext())
			{
				ans += "{";
				
				while (it.hasNext())
				{					
					final Map.Entry<String, Object> entry = it.next();
					
					final Object value = entry.getValue();
					
					ans += JSONObject.quote(entry.getKey()) + ":";
					
					ans += saveValue(value) + ",";
				}
				
				// Drops the comma after the last key-value pair.
				ans = ans.substring(0, ans.length() - 1);
				ans += "},";				
			}
		}		
		
		// A length of 1 means no object was written, from an empty list or only empty maps. There
		// is then no comma to drop, and the result is [].
		if (ans.length() != 1)
			ans = ans.substring(0, ans.length() - 1);
		
		ans += "]";
		
		return ans;
	}
	
	// numbers and booleans are written bare, everything else quoted
	private static String saveValue(Object val){
		// Long covers EventTimeLong, which is written bare. Any other type is turned into text
		// with toString and quoted.
		if(val instanceof Integer)
			return val.toString();
		else if(val instanceof Double)
			return val.toString();
		else if(val instanceof Float)
			return val.toString();
		else if(val instanceof Boolean)
			return val.toString();
		else if(val instanceof Long)
			return val.toString();
		else
			return JSONObject.quote(val.toString());
	}
	
	//----------------------------------------------------------------------------------
	public Activity getActivity()
	//----------------------------------------------------------------------------------
	{
		return _activity;
	}

	//----------------------------------------------------------------------------------
	public void setActivity(Activity _activity)
	//----------------------------------------------------------------------------------
	{
		this._activity = _activity;
	}

	//----------------------------------------------------------------------------------
	public Printer getPrintout()
	//----------------------------------------------------------------------------------
	{
		return _printout;
	}

	//----------------------------------------------------------------------------------
	public void setPrintout(Printer _printout)
	//----------------------------------------------------------------------------------
	{
		// Replaces the output used by print; passing null silences it.
		this._printout = _printout;
	}
	
	
	/**
	 * Click listener that reports through the latest instance. It sends the view's resource name
	 * from RScanner, the CLICK state, the view's position truncated to whole pixels, and the last
	 * screen set by screen().
	 */
	public static class OnClickListenerReporter implements View.OnClickListener {
		
		@Override
		public void onClick(View v) {
			Curve curve = getLatestInstance();
			curve.click(RScanner.getViewName(v.getId()), CurveEnum.CLICK, (int) v.getX(), (int) v.getY(), curve._currScreen);
		}
	}
}
