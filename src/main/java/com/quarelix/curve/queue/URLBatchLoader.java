/*
 * Queues analytics event maps and sends them in batches as one GET request. A batch goes out when
 * the queue reaches the batch size or when the batch timer fires, and the timer is then restarted.
 * Each flush turns the queued maps into URL-encoded JSON beside the servlet name and token and
 * hands the URL to a URLTimeoutLoader.
 */
package com.quarelix.curve.queue;

import android.net.Uri;
import android.util.Log;

import com.quarelix.curve.Curve;
import com.quarelix.curve.interfaces.Printer;

import java.util.ArrayList;
import java.util.Map;

public class URLBatchLoader  implements Runnable {
	private ArrayList<Map<String,Object>> _queue;
	private TaskTimer _timer ;
	private int _batchTime = 15*1000;
	private int _batchSize = 15;
	private Curve _curve;
	private String _token;
	private String _servlet;
	private Printer _printer;
	
	public URLBatchLoader(String servlet, String token, int batchTime, int batchSize, Curve curve){
		_queue= new ArrayList<Map<String,Object>>();
		_curve = curve;
		_token = token;
		_batchSize = batchSize;
		_batchTime = batchTime;
		_servlet = servlet;
		
		initTimer();
	}
	
	private void initTimer(){
		// With batch size 0 or 1, or batch time of 20 ms or less, _timer stays null and every
		// submit flushes at once; with size 15 and time 15000, the 15th event sends the batch, or
		// the timer sends whatever queued after 15 seconds.
		if(_batchSize<2) return; //0-1
		
		if(validateTimer()){
			killTimer();
			// A new TaskTimer is built each cycle because a TimerTask can be scheduled only once.
			_timer = new TaskTimer(_batchTime, this);
			_timer.start();
		}
	}
	
	public synchronized void run(){
		// the batch time is over: the next one starts
		initTimer();
		flush();
	}
	
	private Boolean validateTimer(){
		return (_batchTime > 20) ? true : false;//Magic Number
	}
	
	private void killTimer(){
		if(_timer != null){
			 _timer.stop();
			 _timer.destroy();
			 _timer = null;
		}
	}
	
	public synchronized void submit(Map<String,Object> data){
		_queue.add(data);

		if(_timer == null || _queue.size() >= _batchSize) {
			Log.d("CURVE:","submit");
			initTimer();
			//send queue
			flush();
		}
	}
	
	public synchronized void flush(){
		if(_queue == null || _queue.size()==0) 	return; //premature dispatch
		ArrayList<Map<String,Object>> queue = (ArrayList<Map<String,Object>>)_queue.clone();
		_queue.clear();

		String uri = apiUrl(queue);
		send(uri);
	}
	
	private void send(String uri){
		Log.d("CURVE:","SENDDDDDD "+uri);
		// Each batch gets a 3-second watchdog and 3 attempts; load only validates and starts the
		// task, so network failures reach only the printer, and resetPing runs either way.
		URLTimeoutLoader loader = new URLTimeoutLoader(uri, 3*1000, 3);
		loader.setPrinter(_printer);
		
		try {
			loader.load();
			Log.d("CURVE:","send - load");
		} catch (Exception e) {
			Log.d("CURVE:","SENDDDDDD Error"+uri);
			Log.d("CURVE:",e.getStackTrace().toString());
		}
		if(_curve != null)_curve.resetPing();
	}
	
	private String apiUrl(ArrayList<Map<String,Object>> obj){
		String dataEncoded = Curve.stringifyToJSON(obj).replaceAll("\\r\\n|\\r|\\n|\t|\r|\t", "");
		
		return "https://api.analytics.example:8080/API/"+_servlet+"?Token="+_token+"&Data="+Uri.encode(dataEncoded);
	}
	
	public String getToken() {
		return _token;
	}

	public void setToken(String value) {
		_token = value;
	}

	public void setPrintout(Printer printer) {
		this._printer = printer;
	}
	
	public Printer getPrinter() {
		return _printer;
	}

	public void setPrinter(Printer _printer) {
		this._printer = _printer;
	}
}
