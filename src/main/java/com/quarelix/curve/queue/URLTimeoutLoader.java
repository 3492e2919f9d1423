/*
 * Fetches a URL with an HTTP GET on an AsyncTask and enforces its own timeout with retries. load
 * validates, then retry spends an attempt and executes; doInBackground starts a TaskTimer
 * watchdog, reads the body and ends in onComplete or onError, which stop the watchdog and
 * disconnect. If the watchdog fires first, run passes the remaining attempts to a new loader.
 */
package com.quarelix.curve.queue;

import android.os.AsyncTask;
import android.util.Log;

import com.quarelix.curve.interfaces.Printer;
import com.quarelix.curve.interfaces.ResponseHandler;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class URLTimeoutLoader  extends AsyncTask<Void, Void, Void> implements Runnable {

	private String _url;
	private int _timeout ;
	private int _numRetries;
	private TaskTimer _timer ;	
	private ResponseHandler _handler;
	private HttpURLConnection _connection;
	private Printer _printer;
	
	
	public URLTimeoutLoader(String url) {
		_url = url;
		_timeout = 1*1000;
		// -1 means unlimited attempts; the default watchdog is 1000 ms.
		_numRetries = -1; //-1 INFINITE
	}
	
	public URLTimeoutLoader(String url, ResponseHandler handler) {
		_url = url;
		_timeout = 1*1000;
		_numRetries = -1; //-1 INFINITE
		_handler = handler;
	}
	
	public URLTimeoutLoader(String url,  int timeout, ResponseHandler handler) {
		_url = url;
		_timeout = timeout;
		_numRetries = -1; //-1 INFINITE
		_handler = handler;
	}
	
	public URLTimeoutLoader(String url, int timeout, int numRetries, ResponseHandler handler) {
		_url = url;
		_timeout = timeout;
		_numRetries = numRetries;
		_handler = handler;
	}
	
	
	public URLTimeoutLoader(String url, int timeout, int numRetries) {
		_url = url;
		_timeout = timeout;
		_numRetries = numRetries;
	}
	
	public void load() throws Exception{
		assertData();
		retry();
	}
	
	
	public void interrupt() {
		killTimer();
		killLoader();
	}
	
	private void killLoader() {
		try {
			if (_connection != null )_connection.disconnect();
		} catch (Exception e) {
			
		}
	}

	private void killTimer() {
		if (_timer != null ) _timer.stop();
	}

	public void retry(){
		// Each execute spends one attempt, so numRetries counts attempts: with 3, attempts run at
		// 3→2, 2→1 and 1→0, and the loader then created with 0 fails at once with a null
		// exception.
		if(_numRetries != -1 && _numRetries <= 0) {
			onError(null);
		}
		else {
			if(_numRetries != -1 ) _numRetries -- ;
			execute();
		}
	}
	
	
	
	protected Void  doInBackground(Void... params) {
		setupTimer();
		try {
			URL url = new URL(_url);
			_connection = (HttpURLConnection) url.openConnection();
		    // These socket timeouts exceed the 3000 ms watchdog URLBatchLoader uses, so there the
		    // watchdog usually decides first.
		    _connection.setReadTimeout(10000);
		    _connection.setConnectTimeout(10500);
		    _connection.setRequestMethod("GET");
		    _connection.setRequestProperty("Accept", "*/*");
		    _connection.setDoInput(true);
		    _connection.connect();	    
		    
		    String inputLine;
		    String resp = "";
		    try {
		    	InputStream is =  _connection.getInputStream();
		    	BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
		    	Log.d("CURVE:","Loading "+_url);
				print("Loading::'"+_url+"\"");
		    	 while ((inputLine = br.readLine()) != null)  { 
		    		 resp +=inputLine;
		    	 }
		    } catch (FileNotFoundException fileException ){
		    	// getInputStream throws FileNotFoundException for error statuses such as 404; a
		    	// status of 0 still counts as success with the body "0", and any other status is
		    	// rethrown and reported through onError.
		    	int code = _connection.getResponseCode();
		    	if(code == 0) resp = "0";
		    	else {
		    		System.out.println("code is: "+code);
		    		throw fileException;
		    	}
		    }
			onComplete(resp);
		} catch (Exception e) {
			print(e.toString()+" "+e.getMessage());
			onError(e);
		}
		return null;

	}

	private void print(String string) {
		if (getPrinter() != null) {
			getPrinter().print("[URLTimeoutLoader] >>" + string);
		}
	}
	
	public int getRetriesLeft(){
		return _numRetries;
	}
	
	private void onError(Exception e) {
		// Stopping the watchdog keeps a timeout from starting another attempt after the result is
		// known.
		interrupt();
		print("Error Loading url '" + _url + "'"+ (e!=null?(" "+e.getMessage()):""));		
		if(_handler != null) _handler.onError(e);		
	}

	private void onComplete(String resp) {
		 interrupt();
		 print("Completed Loading. Response: '" + _url + "'"); 
		 print("Completed Loading. _handler"); 
		 if(_handler == null) print("_handler == null" + _url); 
		 if(_handler != null) _handler.onSuccess(resp);
	}
	
	private void setupTimer(){
		 if(_timer == null){
			  // The watchdog calls run on its Timer thread after _timeout ms unless interrupt
			  // stops it first.
			  _timer = new TaskTimer(_timeout, this);
			  _timer.start();
		  }
	}
	
	public void run(){
		// No answer in time: this request is dropped and a new loader (a task runs only once)
		// retries with the retries left.
		URLTimeoutLoader next = new URLTimeoutLoader(_url, _timeout, _numRetries, _handler);
		next.setPrinter(_printer);
		// Clearing the handler before disconnecting means the error the disconnect causes in this
		// task is only printed, and only the new loader reports to the handler.
		_handler = null;
		interrupt();
		next.retry();
	}
	
	private void assertData() throws Exception{
		if(_url == null || _url.equals("")){
			// Validation throws to the caller of load before any attempt is spent.
			throw new Exception("Cant load with an empty URLRequest");
		} else if(_timeout<=0){
			throw new Exception("Timeout must be greater than 0");
		} 
	}

	public Printer getPrinter() {
		return _printer;
	}

	public void setPrinter(Printer _printer) {
		this._printer = _printer;
	}
}
