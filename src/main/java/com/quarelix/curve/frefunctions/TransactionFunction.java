/*
 * Relays a transaction from ActionScript to Curve.transaction using nine positional arguments.
 * These are type and subtype strings, delta and balance ints for two virtual currencies, a source
 * platform, a source transaction ID, and an int real-money value. Each argument has its own try
 * block, so one missing or mistyped entry falls back to its default (null for strings, 0 for ints)
 * without affecting the others.
 */
package com.quarelix.curve.frefunctions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.quarelix.curve.Curve;

public class TransactionFunction implements FREFunction {
	public TransactionFunction(){
		Log.d("CURVE:", "TransactionFunction");
	}
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.d("CURVE:", "TransactionFunction - call_START");
		
		Curve c = Curve.getLatestInstance();
		
		String transactionType = null;
		String transactionSubType = null;
		// The ints default to 0, which Curve.transaction receives the same way as a real zero
		// delta or balance.
		int virtualCurrency1Delta = 0;
		int virtualCurrency1Balance = 0;
		int virtualCurrency2Delta = 0;
		int virtualCurrency2Balance = 0;
		String sourcePlatform = null;
		String sourceTranID = null;
		// Held as an int, so the value read carries no fractional part.
		int realMoneyValue = 0;
		
		try{ 
			transactionType = args[0].getAsString();
		}catch(Exception e){
			Log.d("CURVE:", "TransactionFunction - transactionType " + e.getStackTrace().toString());
		}
		try{ 
			transactionSubType = args[1].getAsString();
		}catch(Exception e){
			Log.d("CURVE:", "TransactionFunction - transactionSubType " + e.getStackTrace().toString());
		}
		try{ 
			virtualCurrency1Delta = args[2].getAsInt();
		}catch(Exception e){
			Log.d("CURVE:", "TransactionFunction - virtualCurrency1Delta " + e.getStackTrace().toString());
		}
		try{ 
			virtualCurrency1Balance = args[3].getAsInt();
		}catch(Exception e){
			Log.d("CURVE:", "TransactionFunction - virtualCurrency1Balance " + e.getStackTrace().toString());
		}
		try{ 
			virtualCurrency2Delta = args[4].getAsInt();
		}catch(Exception e){
			Log.d("CURVE:", "TransactionFunction - virtualCurrency2Delta " + e.getStackTrace().toString());
		}
		try{ 
			virtualCurrency2Balance = args[5].getAsInt();
		}catch(Exception e){
			Log.d("CURVE:", "TransactionFunction - virtualCurrency2Balance " + e.getStackTrace().toString());
		}
		try{ 
			sourcePlatform = args[6].getAsString();
		}catch(Exception e){
			Log.d("CURVE:", "TransactionFunction - sourcePlatform " + e.getStackTrace().toString());
		}
		try{ 
			sourceTranID = args[7].getAsString();
		}catch(Exception e){
			Log.d("CURVE:", "TransactionFunction - sourceTranID " + e.getStackTrace().toString());
		}
		try{ 
			// With only eight arguments, args[8] throws, the catch logs it, and realMoneyValue
			// stays 0.
			realMoneyValue = args[8].getAsInt();
		}catch(Exception e){
			Log.d("CURVE:", "TransactionFunction - realMoneyValue " + e.getStackTrace().toString());
		}
		
		// The arguments go out in the same order they were read.
		c.transaction(transactionType,transactionSubType,virtualCurrency1Delta,virtualCurrency1Balance,virtualCurrency2Delta,virtualCurrency2Balance,sourcePlatform,sourceTranID,realMoneyValue);
		
		Log.d("CURVE:", "TransactionFunction - call_END");
		return null;
	}

}
