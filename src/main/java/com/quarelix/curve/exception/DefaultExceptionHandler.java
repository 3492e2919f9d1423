/*
 * Handles a thread's uncaught exception by logging its message and printing the message together
 * with the full stack trace to standard output, then returning without rethrowing or passing the
 * throwable to another handler.
 */
package com.quarelix.curve.exception;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class DefaultExceptionHandler
    implements Thread.UncaughtExceptionHandler {

    public DefaultExceptionHandler() {
    	
    	Log.d("CURVE:", "DefaultExceptionHandler");
    	
    }

    public void uncaughtException(Thread thread, Throwable throwable)
    {
    	Log.d("CURVE:", "uncaughtException");
    	
        
        // Captures printStackTrace output in memory so the whole trace can be printed in one call;
        // a null message prints as "null".
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        
        Log.d("CURVE:", "throwable " + throwable.getMessage());
        try {
        	
        	Log.d("CURVE:", "uncaughtException2");
        	
        	
        	// The throwable's own trace, as printStackTrace wrote it above.
             System.out.println("ERROR: " + throwable.getMessage() + " " + stringWriter.toString());
       				
        } catch (Exception exception) {
          
        	
        	// Reached only if building or printing the output throws.
        	Log.d("CURVE:", "uncaughtException - exception" + exception.getMessage());
        	
        	exception.printStackTrace();
           
        }
        
        Log.d("CURVE:", "uncaughtException - 3");
    }

}
