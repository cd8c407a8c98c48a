/*
 * Loads bitmaps by URL in three steps. It first checks an in-memory map keyed by URL and requested
 * size. It then checks a file on external storage named by the MD5 hex of the URL, and finally
 * downloads from the network. getLocalBitmap covers the first two steps, and getBitmap adds the
 * download, saving the bytes to that file when storage is mounted. The static map is one cache
 * shared by every caller.
 */
package com.selvivex.tamt.data.io;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import com.selvivex.tamt.TamtApp;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class DataUtil {
	/**
	 * Matches ThumbDownloader's REQUIRED_SIZE, so its downloads fill the same memory keys that
	 * getBitmapsToDownload checks with this size.
	 */
	private final static int DEFAULT_REQUIRED_SIZE = 100;
	private static final int MAX_BITMAPS = 50;
	private static final String APPCACHE = TamtApp.getProperty(TamtApp.kAPPCACHE);
	/**
	 * A plain LinkedHashMap keeps insertion order and get does not reorder it, so eviction drops
	 * the earliest-added entry. One URL requested at two sizes uses two keys.
	 */
	private static final LinkedHashMap<String, Bitmap> bitmaps = new LinkedHashMap<String, Bitmap>();
	
	public static Bitmap getLocalBitmap(String url, int requiredSize){
		/*
		 * search in different sources for the picture
		 * 1. cache
		 * 2. sd card
		 */
		Bitmap bitmap = getCachedBitmap(url, requiredSize);
		// A disk hit also puts the decoded bitmap in memory, so a repeat call for the same url and
		// size skips decoding.
		if(bitmap==null){
			bitmap = getSDCardBitmap(url, requiredSize);
		}
		
		return bitmap;
	}
	
	private static Bitmap getCachedBitmap(String url, int requiredSize){
		return bitmaps.get(url+"_"+requiredSize);
	}
	
	private static Bitmap getSDCardBitmap(String url, int requiredSize){
		File f = new File(getLocalFile(url));
		Bitmap bitmap = null;
		if(f.exists()){
			bitmap = decodeFile(f.getAbsolutePath(), requiredSize);
			addBitmap(url, requiredSize, bitmap);
		}
		
		return bitmap;
	}
	
	private static Bitmap decodeFile(String imagePath, int requiredSize) {
		Bitmap b = null;
		try {
			File f = new File(imagePath);
			//Decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			// The first pass only reads the header into outWidth and outHeight. The stream is
			// reopened afterwards because that pass consumed it.
			o.inJustDecodeBounds = true;
			InputStream in = new FileInputStream(f);
			BitmapFactory.decodeStream(in,null,o);
			in.close();

			//Find the correct scale value. It should be the power of 2.
			int width_tmp=o.outWidth, height_tmp=o.outHeight;
			int scale = 1;
			while(true){
				// Halves until one more halving would put a side below requiredSize. For example,
				// 800x600 at size 100 goes to 400x300 (scale 2), then 200x150 (scale 4), then
				// stops since 75 < 100, so the image decodes at about 200x150.
				if(width_tmp/2 < requiredSize || height_tmp/2 < requiredSize)
					break;
				width_tmp/=2;
				height_tmp/=2;
				scale*=2;
			}

			//decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize=scale;
			in = new FileInputStream(f);
			b = BitmapFactory.decodeStream(in, null, o2);
			in.close();
		} catch (FileNotFoundException e) {
			Log.d("Tamt", "File not found");
		} catch(Exception e){
			
		}
		return b;
	}
	
	public static Bitmap getBitmap(String surl, int requiredSize){
		Bitmap bitmap = getLocalBitmap(surl, requiredSize);
		if(bitmap==null){
			try {
				File f = new File(getLocalFile(surl));
				if(f.exists()){
					f.delete();
				}
				
				URL url = new URL(surl);
				URLConnection connection = url.openConnection();
				connection.setUseCaches(true);
				InputStream is = connection.getInputStream();
				Bitmap origbitmap = null;
				// Without mounted storage the stream is decoded directly at full size, with no
				// inSampleSize.
				if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
					File outputFile = new File(getLocalFile(surl));

					if(!outputFile.exists()){
						File sdcard = new File(getExternalDir());
						if(!sdcard.exists()){
							sdcard.mkdirs();
						}
						
						OutputStream os = new BufferedOutputStream(new FileOutputStream(outputFile));

						try {
							copy(is, os);
						} finally {
							os.close();
							is.close();
						}

						origbitmap = decodeFile(getLocalFile(surl), requiredSize);
					} else {
						origbitmap = BitmapFactory.decodeFile(getLocalFile(surl));
					}
				} else {
					origbitmap = BitmapFactory.decodeStream(is);
				}
				is.close();

				if(origbitmap!=null){
					bitmap = origbitmap;
					// Only a successful decode is cached, under the same url_size key that
					// getLocalBitmap checks; on any failure the method returns null.
					addBitmap(surl, requiredSize, bitmap);
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return bitmap;
	}
	
	public static String[] getBitmapsToDownload(ArrayList<String> urls){
		ArrayList<String> ret = new ArrayList<String>();
		for(String surl : urls){
			// Also loads any URL found on disk into the memory cache as a side effect.
			Bitmap b = getLocalBitmap(surl, DEFAULT_REQUIRED_SIZE);
			if(b==null){
				ret.add(surl);
			}
		}

		return ret.toArray(new String[0]);
	}
	
	private static String toHexString(byte[] digest) {
		String ret="";
		for (int i = 0; i < digest.length; i++) {
			// Adding 0x100 forces three hex digits and substring(1) keeps the last two, so byte
			// 0x0a gives "10a" and then "0a". A 16-byte MD5 digest makes 32 characters.
			ret += Integer.toString( ( digest[i] & 0xff ) + 0x100, 16).substring( 1 );
		}
		return ret;
	}
	
	private static String getMD5Filename(String urlString){
		String ret="";
		if(urlString!=null){
			MessageDigest md5;
			try {
				md5 = MessageDigest.getInstance("MD5");

				ret = toHexString(md5.digest(urlString.getBytes()));
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	private static String getLocalFile(String url) {
		return getExternalDir() + getMD5Filename(url);
	}

	private static String getExternalDir(){
		File sdcard = Environment.getExternalStorageDirectory();
		return sdcard.getAbsolutePath()+"/"+APPCACHE;
	}

	private static void copy(InputStream is, OutputStream os) throws IOException {
		byte[] buffer=new byte[4096];
		int count;
		while (true) {
			count = is.read(buffer);
			if (count==-1) {
				break;
			}

			os.write(buffer, 0, count);
		}
	}
	
	private static void addBitmap(String url, int requiredSize, Bitmap bitmap){
		// At 51 entries the oldest is dropped before the put, so the map holds at most 51.
		if(bitmaps.size()>MAX_BITMAPS){
			bitmaps.remove(bitmaps.keySet().iterator().next());
		}
		bitmaps.put(url+"_"+requiredSize, bitmap);
	}
}
