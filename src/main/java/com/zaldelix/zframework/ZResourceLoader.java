package com.zaldelix.zframework;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.AssetManager;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zaldelix.drateno.Yodo1KTManager;
import com.zaldelix.zframework.utils.Base64Coder;
import com.zaldelix.zframework.utils.ZLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class ZResourceLoader {
	public static final String TAG = "ZResourceLoader";
	/**
	 * Set by _postURL when a POST throws or has no readable body; postURLTask reads it to queue
	 * nativeAsyncLoadError and clears it on the GL thread. It is one flag shared by every request
	 * on this loader.
	 */
	public boolean isError = false;

	/**
	 * These maps are keyed by URL and only hold requests whose path starts with
	 * Yodo1KTManager.serverUrl(). A second request to the same URL replaces the first entry. One
	 * failing tracked request aborts or cancels the others. Pool threads and the main thread use
	 * them, so each use holds the postURLs lock.
	 */
	protected HashMap<String, AsyncTask> postURLs = new HashMap<String, AsyncTask>();
	/**
	 * Filled by _postURL just before sending, so that another request's failure can abort this
	 * HttpPost and shut its client down; entries leave on a 200 response or in a failure sweep.
	 */
	protected HashMap<String, HttpPost> postMap = new HashMap<String, HttpPost>();
	protected HashMap<String, HttpClient> postClient = new HashMap<String, HttpClient>();
	/**
	 * Events queued on this view run on its GL thread, which is where every native callback in
	 * this class is made.
	 */
	GLSurfaceView mainView;
	private String SERVER_ADDRESS="http://game-api.example/";

	public ZResourceLoader(Activity act, GLSurfaceView view) {
		this.activity = act;
		this.assetManager = act.getAssets();
		this.mainView = view;
		// Build type of this build
		if ("release".contains("debug")) {
			acceptAllCertificates();
		}
		disableConnectionReuseIfNecessary();

	}
	// Create a new trust manager that trust all certificates
	public void acceptAllCertificates() {
	  TrustManager[] trustAllCerts = new TrustManager[]{
	    new X509TrustManager() {
	      @Override
	      public X509Certificate[] getAcceptedIssuers() {
	         return null;
	      }

	      @Override
	      public void checkClientTrusted(
	          X509Certificate[] certs, String authType) {
	      }

	      @Override
	      public void checkServerTrusted(
	          X509Certificate[] certs, String authType) {
	      }
	    }
	  };
	  // Install the all-trusting trust manager
	  SSLContext sc = null;
	  try {
	    sc = SSLContext.getInstance("TLS");

	    sc.init(null, trustAllCerts, new SecureRandom());
	  }  
	  catch(NoSuchAlgorithmException e){
		  ZLog.e(TAG, "Could not get SSLContext for TLS");  
		  e.printStackTrace();
	  }catch(KeyManagementException e){
		  ZLog.e(TAG, "Could init SSLContex");  
		  e.printStackTrace();
	  }
	  HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
	}
	
	/**
	 * Build.VERSION.SDK is the API level as a string, hence the parse. The properties are
	 * process-wide, so they affect every later URL connection, not just this loader's.
	 */
	private void disableConnectionReuseIfNecessary() {
		    // Disable HTTP keep-alive on API level 8 and below
		    if (Integer.parseInt(Build.VERSION.SDK) <= Build.VERSION_CODES.FROYO)
		    {
		        System.setProperty("http.keepAlive", "false");
		        System.setProperty("https.keepAlive", "false");
		    }
	}

	/**
	 * Performs a blocking GET through URL.openStream and copies the body into memory one byte at a
	 * time. Returns null if the URL is malformed, can't be opened or fails mid-read, and an empty
	 * array for an empty body; callers treat null as failure.
	 */
	protected byte[] _loadURL(final String path) {
		InputStream is = null;
		DataInputStream dis = null;
		ByteArrayOutputStream os;
		int d;
		byte[] ret = null;

		try {
			URL url = new URL(path);
			is = url.openStream();
		} catch (Exception e) {   
			e.printStackTrace();
			return ret;
		}

		dis = new DataInputStream(new BufferedInputStream(is));
		os = new ByteArrayOutputStream();
		try {
			while (true) {
				d = dis.read();
				if (-1 == d) {
					break;
				}
				os.write(d);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return ret;
		} finally {
			// Runs on success and failure alike; closing the outer stream also closes the buffered
			// and network streams beneath it.
			try { dis.close(); } catch (IOException e) { }
		}

		ret = os.toByteArray();
		return ret;
	}

	/**
	 * Blocks the calling thread for the whole download; loadURLAsync is the non-blocking form.
	 */
	public byte[] loadURL(final String path) {
		return _loadURL(path);
	}

	/**
	 * asyncrequest is the caller's request id and is handed back unchanged to native code.
	 */
	private class LoadURLTask extends AsyncTask<String, Void, byte[]> {
		public int asyncrequest;

		protected byte[] doInBackground(String... urls) {
			final String url = urls[0];
			byte[] result = _loadURL(url);	
			// A failed GET aborts every tracked POST and cancels all other tracked tasks but leaves
			// its own entry.
			synchronized (postURLs) {
			if (result==null) {
			Iterator<String> it=postMap.keySet().iterator();
			while(it.hasNext()){
			 String postUrl=it.next();
			 postMap.get(postUrl).abort();
			 postClient.get(postUrl).getConnectionManager().shutdown();
			 // Removing through the iterator keeps the loop valid while postMap changes;
			 // postClient isn't being iterated, so its entry is removed directly.
			 it.remove();
			 postClient.remove(postUrl);
			}
				 it=postURLs.keySet().iterator();
				while(it.hasNext()){
				 String taskUrl=it.next();
				 if(!taskUrl.equals(url)){
					 postURLs.get(taskUrl).cancel(true);
					 it.remove();
				 }
				}
			}
			// A task cancelled by another request's failure returns null, and because AsyncTask
			// then calls onCancelled instead of onPostExecute, native code gets no callback for
			// it. Otherwise the task drops its own entry, whether its GET succeeded or not.
			if(isCancelled()){
				result=null;
			}else{
		    postURLs.remove(url);
			}
			}

			return result;
		}

		/**
		 * Runs on the main thread and moves the native callback to the GL thread; a null res tells
		 * native code the GET failed.
		 */
		protected void onPostExecute(final byte[] res) {
			mainView.queueEvent(new Runnable() {
				public void run() {
					nativeAsyncLoadFinished(res, asyncrequest);
				}
			});
		}
	}

	/**
	 * Callable from any thread: the task is built, registered and started on the main looper,
	 * where older AsyncTask versions must be created. Registering before execute lets a failure
	 * that arrives while this request is in flight cancel it.
	 */
	@SuppressLint("NewApi")
	public void loadURLAsync(final String path, final int asyncrequest) {
		Handler h=new Handler(Looper.getMainLooper());
		h.post(new Runnable() {
		public void run() {

		LoadURLTask t = new LoadURLTask();
		t.asyncrequest = asyncrequest;
		Log.e("kt","333===Yodo1KTManager.serverUrl()====path=="+Yodo1KTManager.serverUrl());
		if(path.startsWith(Yodo1KTManager.serverUrl())){
			synchronized (postURLs) { postURLs.put(path, t); }
		}
		// From Honeycomb on, plain execute() runs tasks one at a time, so the thread pool is used
		// to keep requests running in parallel.
		if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
			t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, path);
		} else {
			t.execute(path);
		}
		}
		});
	}

	/**
	 * Posts callEntity to the URL. On failure with isError set it queues nativeAsyncLoadError from
	 * the background thread before returning, so native code sees the error before the null result
	 * queued by onPostExecute, since GL events run in the order they were queued.
	 */
	private class postURLTask extends AsyncTask<String, Void, byte[]> {
		public HttpEntity callEntity;
		public int asyncrequest;

		protected byte[] doInBackground(String... urls) {
			final String url = urls[0];
			byte[] result = _postURL(url, callEntity);
			Log.e("ZFRAMEWORK", "ZResourceLoader===============1");
			// A null result without isError, as after a non-200 response, reaches native code only
			// as a null finish.
			if(isError&&result==null){
				Log.e("ZFRAMEWORK", "ZResourceLoader===============2");
				mainView.queueEvent(new Runnable() {
					public void run() {
						nativeAsyncLoadError(asyncrequest,url);
						isError=false;
					}
				});
			}
			if(isCancelled()){
				result=null;
				Log.e("ZFRAMEWORK", "ZResourceLoader===============3");
			}
			return result;
		}

		protected void onPostExecute(final byte[] res) {
			mainView.queueEvent(new Runnable() {
				public void run() {
					nativeAsyncLoadFinished(res, asyncrequest);
				}
			});
		}
	}
	/**
	 * Same main-looper setup and parallel execution as loadURLAsync; the entity reaches the task
	 * through a field because doInBackground receives only the URL.
	 */
	@SuppressLint("NewApi")
	private void _asyncPostURL(final String path, final HttpEntity callEntity, final int asyncrequest) {
		Handler h=new Handler(Looper.getMainLooper());
		h.post(new Runnable() {
			public void run() {

		postURLTask t = new postURLTask();
		t.callEntity = callEntity;
		t.asyncrequest = asyncrequest;
		if(path.startsWith(Yodo1KTManager.serverUrl())){
		synchronized (postURLs) { postURLs.put(path, t); }
		}
	
		if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
			t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, path);
		} else {
			t.execute(path);
		}
			}
		});
	}

	/**
	 * Sends a blocking POST with 5000 ms connect and read timeouts and returns the body only on
	 * HTTP 200; any other status, an exception or a missing body gives null. Each call makes its
	 * own client and shuts it down in the finally block.
	 */
	protected  byte[] _postURL(final String path, final HttpEntity callEntity) {
		byte[] result = null;
		HttpEntity resEntity;
		BasicHttpParams httpparams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpparams, 5000);
		HttpConnectionParams.setSoTimeout(httpparams, 5000);
		HttpClient httpclient = new DefaultHttpClient(httpparams);
		HttpPost httppost = new HttpPost(path);
		// The JSON type is added only when the entity carries no type of its own, so the
		// URL-encoded form entity from convertToHttpEntity(Map) keeps its form content type.
		if (callEntity == null || callEntity.getContentType() == null) {
			httppost.addHeader("Content-Type","application/json");
		}
		// Registered before execute, so a failing request elsewhere can abort this one while it
		// waits for the server.
		if(path.startsWith(Yodo1KTManager.serverUrl())){
			synchronized (postURLs) {
			postMap.put(path, httppost);
			postClient.put(path, httpclient);
			}
		}
		try {
			if (callEntity != null) {
				httppost.setEntity(callEntity);
			}

			HttpResponse response = httpclient.execute(httppost);
			// On 200 the request leaves all three maps before the body is read, so a later failure
			// elsewhere no longer aborts it.
			if(response.getStatusLine().getStatusCode()==HttpStatus.SC_OK){  
			synchronized (postURLs) {
			postURLs.remove(path);
			postMap.remove(path);
			postClient.remove(path);
			}
			resEntity = response.getEntity();

			if (resEntity != null) {
				InputStream is = resEntity.getContent();
				DataInputStream dis = new DataInputStream(new BufferedInputStream(is));
				ByteArrayOutputStream os = new ByteArrayOutputStream();
				int d;
				try {
					while (true) {
						d = dis.read();
						if (-1 == d) {
							break;
						}
						os.write(d);
					}
				} catch (Exception e) {
					isError=true;
					Log.e("ZFRAMEWORK", "ZResourceLoader===============4");
					return result;
				}
				result = os.toByteArray();
			} else {
				isError=true;
				Log.e("ZFRAMEWORK", "ZResourceLoader===============5");
			}
			}else{
				// A non-200 status aborts every other tracked POST and cancels every other tracked
				// task while its own entries stay in place; it returns null without setting
				// isError.
				synchronized (postURLs) {
				Iterator<String> it=postMap.keySet().iterator();
				while(it.hasNext()){
					String postUrl=it.next();
					if(!postUrl.equals(path)){
					 postMap.get(postUrl).abort();
					 postClient.get(postUrl).getConnectionManager().shutdown();
					 it.remove();
					 postClient.remove(postUrl);
					}
				}
				it=postURLs.keySet().iterator();
				while(it.hasNext()){
				 String taskUrl=it.next();
				 if(!taskUrl.equals(path)){
					 postURLs.get(taskUrl).cancel(true);
					 it.remove();
				 }
				}
				}
			}
		} catch (ClientProtocolException e) {
			isError=true;
			Log.e("ZFRAMEWORK", "ZResourceLoader===============6");
			return result;
		} catch (IOException e) {
			isError=true;
			Log.e("ZFRAMEWORK", "ZResourceLoader===============7");
			return result;
		} finally {
			// Runs on every path, including the early returns, and closes this request's
			// connections; a sweep may already have shut the same client down.
			httpclient.getConnectionManager().shutdown();
		}

		return result;
	}

	/**
	 * A null map gives a null entity, so the POST goes out with no body and the JSON content type.
	 * The form body follows the map's iteration order; 2 is only the list's starting capacity.
	 */
	private HttpEntity convertToHttpEntity(Map<String, String> params) {
		if (params != null) {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			for (Map.Entry<String, String> param : params.entrySet()) {
				nameValuePairs.add(new BasicNameValuePair(param.getKey(),
						param.getValue()));
			}
			try {
				return new UrlEncodedFormEntity(nameValuePairs);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	private HttpEntity convertToHttpEntity(byte[] bytes) {
		return new ByteArrayEntity(bytes);
	}

	public void postUrlWithParamsAsync(final String path,
			final Map<String, String> params, final int asyncrequest) {
		_asyncPostURL(path, convertToHttpEntity(params), asyncrequest);
	}

	public void postUrlWithDataAsync(final String path, final byte[] bytes,
			final int asyncrequest) {
		_asyncPostURL(path, convertToHttpEntity(bytes), asyncrequest);
	}

	public byte[] postUrlWithParams(String path, Map<String, String> params) {
		return _postURL(path, convertToHttpEntity(params));
	}

	public byte[] postUrlWithData(String path, byte[] bytes) {
		return _postURL(path, convertToHttpEntity(bytes));
	}

	/**
	 * Blocking GET with HTTP Basic authentication: the header is "Basic " followed by the Base64
	 * of login and pass joined by a colon, so login a and pass b send the encoding of "a:b". Any
	 * failure returns null.
	 */
	public byte[] loadAuthURL(String path, String login, String pass) {
		byte[] ret = null;

		try {
			URL url = new URL(path);
			URLConnection conn = url.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(false);
			
			String authString = login + ":" + pass;
			String headerVal = "Basic " + Base64Coder.encodeString(authString);
			conn.setRequestProperty("Authorization", headerVal);

			InputStream is = conn.getInputStream();
			DataInputStream dis = new DataInputStream(new BufferedInputStream(is));
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			int d;
			try {
				while (true) {
					d = dis.read();
					if (-1 == d) {
						break;
					}
					os.write(d);
				}
			} catch (Exception e) {
				e.printStackTrace();
				return ret;
			} finally {
				dis.close();
			}
			ret = os.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * Prefixes that pick the storage root; loadData treats a path with no known prefix as an asset
	 * path.
	 */
	final String assets = "assets://";
	final String internal = "internal://";
	final String external = "external://";
	private Activity activity;
	private AssetManager assetManager;

	/**
	 * Internal paths resolve under the files directory; every other path, with or without the
	 * assets prefix, is opened from the packaged assets. The buffer is sized by available() and
	 * filled with one read, and any failure logs the path and returns null.
	 */
	public byte[] loadData(String path) {
		byte[] ret = null;
		InputStream is = null;
		try {			
			if (path.startsWith(internal)) {
				path = path.replace(internal, "");			
				File file = new File(activity.getFilesDir(), path);
				try {
					is = new BufferedInputStream(new FileInputStream(file));
				} catch (Exception e) {
					is.close();
				}
			} else {
				if (path.startsWith(assets)) {
					path = path.replace(assets, "");
				}
				is = assetManager.open(path);
			}
			int len = 0;
			len = is.available();
			ret = new byte[len];
			is.read(ret);
			is.close();
		} catch (Exception e) {
			ZLog.i(TAG, "Can't load data: " + path);
			e.printStackTrace();
			ret = null;
		}
		return ret;
	}

	/**
	 * Only internal paths are written, and their parent folders are created first; an existing
	 * file is overwritten.
	 */
	public void saveData(byte[] bytes, String path) {
		try {
			OutputStream out = null;

			if (path.startsWith(internal)) {
				path = path.replace(internal, "");
				String folder = path.substring(0, Math.max(path.lastIndexOf('/'), 0));
				String filename = path.substring(path.lastIndexOf('/') + 1);
				File dir = new File(activity.getFilesDir(), folder);
				dir.mkdirs();
				File file = new File(dir, filename);
				out = new BufferedOutputStream(new FileOutputStream(file));
			} else {
				ZLog.i(TAG, "No rule for writing");
			}
			out.write(bytes);
			out.close();
		} catch (Exception e) {
			ZLog.i(TAG, "Can't save data: " + path);
			e.printStackTrace();
		}
	}
	
	/**
	 * True when the asset opens and false on IOException; there's no prefix handling, so the path
	 * must be a bare asset path.
	 */
	public boolean isFileExistsAssets(String path) {
		boolean res = true;
		try {
			InputStream stream = activity.getResources().getAssets().open(path);	
			stream.available();	
			stream.close();
		}
		catch (IOException e) {
			e.printStackTrace();		
			res = false;		
		}		
		return res;
	}

	public boolean isFileExists(String path) {
		boolean res = true;
		if (path.startsWith(internal)) {
			path = path.replace(internal, "");
			File file = new File(activity.getFilesDir(), path);
			if (!file.exists()) {
				res = false;
			}
		} 		
		return res;
	}

	/**
	 * Returns the names, not full paths, of entries directly inside an internal folder that start
	 * with prefix and end with suffix; "" matches anything. With prefix "save" and suffix ".dat",
	 * "save1.dat" is kept and "save1.bak" is not. Returns null, not an empty array, when nothing
	 * matches, the folder is missing or the path isn't internal.
	 */
	public String[] getFiles(String path, String prefix, String suffix) {
		String[] ret = null;
		ArrayList<String> files = new ArrayList<String>();
		if (path.startsWith(internal)) {
			String npath = path.replace(internal, "");
			File dir = new File(activity.getFilesDir(), npath);
			File[] indir = dir.listFiles();
			if (indir != null) {
				for (File file : indir) {
					String filename = file.getName();
					if (filename.startsWith(prefix) && filename.endsWith(suffix)) {
						files.add(filename);
					}
				}
			}
		}
		else {
			ZLog.i(TAG, "Folder not exists");
		}
		int len = files.size();
		if (len == 0) {
			ret = null;
		} else {
			ret = new String[len];
			files.toArray(ret);
		}
		return ret;
	}

	/**
	 * Deletes one internal file or empty folder; a failed delete isn't reported.
	 */
	public void remove(String path) {
		if (path.startsWith(internal)) {
			path = path.replace(internal, "");
			File file = new File(activity.getFilesDir(), path);
			file.delete();
		} else {
			ZLog.i(TAG, "Can't remove anything from assets");
		}
	}
	
	/**
	 * Deletes only the folder's direct entries and then the folder; a subfolder that still holds
	 * files can't be deleted, and then the folder itself stays too.
	 */
	public void removeFolder(String path) {
		if (path.startsWith(internal)) {
			path = path.replace(internal, "");
			File dir = new File(activity.getFilesDir(), path);
			File[] indir = dir.listFiles();
			if (indir != null) {
				for (File file : indir) {
					file.delete();
				}
			}
			dir.delete();
		}
		else {
			ZLog.i(TAG, "Can't remove anything from assets");
		}
	}
	
	/**
	 * Implemented in native code and only called on the GL thread through mainView.queueEvent;
	 * data is null when the load failed or the POST got a non-200 response.
	 */
	public native void nativeAsyncLoadFinished(byte[] data, int asyncrequest);
	
	/**
	 * Receives the request id and the URL whose POST failed.
	 */
	public native void nativeAsyncLoadError(int asyncrequest, String url);
	

}
