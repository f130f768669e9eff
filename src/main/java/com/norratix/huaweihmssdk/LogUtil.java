/*
 * Debug-gated logging: messages reach Android's log under Constants.TAG only while
 * Constants.isDebug is set.
 */
package com.norratix.huaweihmssdk;

import android.util.Log;

import com.norratix.constants.Constants;

public class LogUtil {
	public static void Log(String Msg){
		if(Constants.isDebug){
			Log.i(Constants.TAG,Msg);
		}
	}
	
	public static void LogError(String Msg){
		if(Constants.isDebug){
			Log.e(Constants.TAG,Msg);
		}
	}
}
