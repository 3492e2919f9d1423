/*
 * Finds crash report files ending in ".stacktrace" in the app's files directory, sends each
 * through Curve.error, then deletes them. register must run first, because it stores the Curve and
 * sets CurveData.FilePath, which every path here is built from. The file list is scanned once and
 * cached, so reports written after the first scan are neither sent nor deleted by this instance.
 */
package com.quarelix.curve.exception;

import android.content.Context;
import android.util.Log;

import com.quarelix.curve.Curve;
import com.quarelix.curve.config.CurveData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;

public class ExceptionHandler {

	/**
	 * The single shared instance, created by getInstance on first use without any locking.
	 */
	private static ExceptionHandler _instance;
	private Curve _curve = null;
	private String[] stackTraceFileList = null;

	private ExceptionHandler() {
		// only create on first call
	}

	public static ExceptionHandler getInstance() {
		if (_instance == null)
			_instance = new ExceptionHandler();
		return _instance;
	}

	
	private boolean register(Context context) {
		CurveData.FilePath = context.getFilesDir().getAbsolutePath();
		// Runs the first scan and fills the cache; the result is true when at least one report
		// exists, and register(Context, Curve) ignores it.
		return searchForStackTraces().length > 0;
	}

	public void register(Context context, Curve curve) {
		
		_curve = curve;
		register(context);
	}

	
	private String[] searchForStackTraces() {
		
		
		Log.d("CURVE:", "searchForStackTraces1");
		
		if (stackTraceFileList != null){
			
			Log.d("CURVE:", "searchForStackTraces2");
			return stackTraceFileList;
		
		} else {

			
			Log.d("CURVE:", "searchForStackTraces3");
			File file = new File(CurveData.FilePath + "/");
			
			Log.d("CURVE:", "searchForStackTraces4");
			
			// Creates the directory when it is absent; the false result returned when it already
			// exists is ignored.
			file.mkdir();
			
			Log.d("CURVE:", "searchForStackTraces5");
			
			FilenameFilter filenameFilter = new FilenameFilter() {
				
				public boolean accept(File dir, String name) {
					
					Log.d("CURVE:", "searchForStackTraces6");
					
					return name.endsWith(".stacktrace");
					
				}
			};
			
			Log.d("CURVE:", "searchForStackTraces7");
			
			// file.list gives null when the path cannot be listed as a directory; sending is then
			// skipped, and the cleanup's length check throws and is caught there.
			stackTraceFileList = file.list(filenameFilter);
			Log.d("CURVE:", "searchForStackTraces8");
			
			return stackTraceFileList;
		}
	}
	
	
	public void submitStackTraces() {
		
		try {
            
			Log.d("CURVE:", "submitStackTraces");
            
			String[] stackTraceFiles = searchForStackTraces();
            
			Log.d("CURVE:", "submitStackTraces - arrstring");
            
            if (stackTraceFiles != null && stackTraceFiles.length > 0) {
                
            	Log.d("CURVE:", "submitStackTraces - arrstring > 0");
            	
            	for (int i = 0; i < stackTraceFiles.length; i++) {
                    
					String filePath = CurveData.FilePath + "/" + stackTraceFiles[i];
					StringBuilder stringBuilder = new StringBuilder();
                    BufferedReader bufferedReader = new BufferedReader(new FileReader(filePath));
                    String stacktraceName = null;
                    String exceptionType = null;
                    String line;
                    
                    Log.d("CURVE:", "submitStackTraces - arrstringW1");
                    
                    // The first two lines are skipped, the rest is the stack trace
                    while ((line = bufferedReader.readLine()) != null) {
                        
                    	
                        if (stacktraceName == null) {
                            
                        	stacktraceName = line;
                            
                        } else if (exceptionType == null) {
                        	
                            exceptionType = line;
                            
                        } else {
                        	
                            stringBuilder.append(line);
                            stringBuilder.append(System.getProperty("line.separator"));
                        }
                    }
                    
                    Log.d("CURVE:", "submitStackTraces - arrstringW2");

                    bufferedReader.close();
                    String errorStacktrace = stringBuilder.toString();
                    // Everything before the first colon of the trace body becomes the error name:
                    // a body starting "java.lang.IllegalStateException: bad state" yields
                    // "java.lang.IllegalStateException". With no colon, indexOf gives -1,
                    // substring throws, and the catch below ends the loop, so later files are not
                    // sent.
                    int ind = errorStacktrace.indexOf(":");
                    String errorName = errorStacktrace.substring(0,ind);
                    Log.d("CURVE:", "submitStackTraces - arrstringW3");
                    // _curve stays null unless register(Context, Curve) ran, so this throws and is
                    // caught below.
                    _curve.error(errorName, errorStacktrace);
                }
            }
            
        } catch (Exception error) {
        	
            Log.d("CURVE:", "submitStackTraces - Exception" + error.getMessage());
            
            error.printStackTrace();
            
        } finally {
        	
        	 // Runs after success or failure alike, so every cached file is deleted whether it was
        	 // sent or not.
        	 try {
        		 
        		 	Log.d("CURVE:", "submitStackTraces - F1");
        		 
                   String[] stackTraceFiles = searchForStackTraces();
                   
                   Log.d("CURVE:", "submitStackTraces - F2");
                   
                   for (int i = 0; i < stackTraceFiles.length; i++) {
                	   
                	   Log.d("CURVE:", "submitStackTraces - F3 " + i);
                	   
                       File file = new File(CurveData.FilePath + "/" + stackTraceFiles[i]);
                       file.delete();
                   }
                   
               } catch (Exception error) {
            	    Log.d("CURVE:", "submitStackTraces - FError" + error.toString());
                   error.printStackTrace();
               }
        	
            
        }
    
		
	}

	
}
