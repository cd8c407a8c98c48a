/*
 * Holds process-wide state: on creation it stores the application context and loads defaults from
 * the default.properties asset, and it keeps a static registry from app URLs to AppDefinition
 * objects. Callers register with addAppDefinition and look up by URL or URL string; getProperty
 * reads the defaults once onCreate has run.
 */
package com.selvivex.tamt;

import android.app.Application;
import android.content.Context;

import com.selvivex.tamt.data.AppDefinition;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Properties;

public class TamtApp extends Application{


	private static Context ctx;
	
	/**
	 * Shared by all callers through the static methods; a URL that was never added looks up as
	 * null.
	 */
	private  static  HashMap<URL, AppDefinition> appDefinition  = new  HashMap<URL, AppDefinition>();
	public final static String kAPPDEFINITION  = "APP_DEFINITION";
	public final static String kAPPCACHE  = "APP_CACHE";

	private static String cacheDir;
	private static final Properties defaultProperties = new Properties();
	
	@Override
	public void onCreate() {
		super.onCreate();
		TamtApp.ctx = getApplicationContext();
		
		try {
            InputStream is = getAssets().open("default.properties");
            try {
            	defaultProperties.load(is);
            } finally {
            	is.close();
            }
            
		} catch (IOException e) {
			// If the asset is missing or unreadable the properties stay empty, so getProperty
			// returns null for every key.
			e.printStackTrace();
		}
	}
	
	public static AppDefinition getAppDefinition(URL appUrl){
		return appDefinition.get(appUrl);
	}
	
	public static AppDefinition getAppDefinition(String appUrl) {
		AppDefinition appDefinition = null;
		try {
			// A malformed string is logged and yields null, the same result as an unregistered
			// URL.
			appDefinition = TamtApp.appDefinition.get(new URL(appUrl));
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return appDefinition;
	}
	
	public static void addAppDefinition(URL appUrl,AppDefinition app){
		TamtApp.appDefinition.put(appUrl, app);
	}
	
	public static Properties getDefaultproperties() {
        return defaultProperties;
  }
	
	public static String getProperty(String key){
		return defaultProperties.getProperty(key);
	}
}
