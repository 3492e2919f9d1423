/*
 * Holds the event and action names passed to Curve as string constants, grouped as social
 * networks, user actions, application lifecycle, tutorial progress and Facebook calls. The fields
 * are public static but not final, so every reader shares one mutable value.
 */
package com.quarelix.curve.enumerations;

public class CurveEnum {

	/*
	 * Social Networking
	 */
	
	public static String FACEBOOK = "facebook";
	public static String TWITTER = "twitter";

	/*
	 * User Actions
	 */
	
	public static String DOUBLE_CLICK = "DoubleClick";
	public static String ON = "On";
	public static String OFF = "Off";
	public static String CLICK = "Click";
	
	
	/*
	 * Application
	 */
	
	public static String APP_PING = "AppPing";
	public static String APP_CLOSE = "AppClose";
	/**
	 * CurveDriver.trackApplication sends this name together with the collected device data.
	 */
	public static String APP_START = "AppStart";
	
	
	/*
	 * Tutorials
	 */
	
	public static String TUT_COMPLETE = "TutorialComplete";
	public static String TUT_LESSON_COMPLETE = "LessonComplete";
	public static String TUT_STEP_COMPLETE = "StepComplete";
	public static String TUT_START = "TutorialStart";
	public static String TUT_QUIT = "TutorialQuit";

	
	
	/*
	 * Facebook
	 */
	
	public static String FB_COMPLETE_LOGIN = "Login";

	
	public static String FB_FAILED_LOGIN = "FailedLogin";
	
	public static String FB_INVITE_NON_USERS = "Invite";
	
	public static String FB_POST_ON_WALL = "PostOnWall";
	public static String FB_POST_ON_PAGE_WALL = "PostOnPageWall";
	
	public static String FB_POST_VIDEO = "PostVideo";
	public static String FB_POST_IMAGE = "PostImage";
	
	public static String FB_LOGOUT = "Logout";
	/**
	 * These Facebook values and the two after them are upper case with underscores, unlike the
	 * camel-case values above.
	 */
	public static String FB_FQL_QUERY = "FQL_QUERY";
			
	public static String FB_GET_APP_USERS = "GET_APP_USERS";
	public static String FB_FRIEND_LIST = "FRIEND_LIST";
	public static String FB_API_CALL = "API_CALL";
	
}
