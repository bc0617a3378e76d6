/*
 * Downloads base url plus filename into the app's files/replays directory on a background thread,
 * extracts it there as a zip, then deletes the zip. Callers poll progress through getProccessIndex
 * and getFinishState. On success finishState goes from 0 to 1 when the stream ends, then to 3
 * after extraction; failures set 2. Status toasts are posted to the UI thread because the work
 * runs off it.
 */
package com.zaldelix.drateno;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class externalStorage
{
	/**
	 * The public codes getFinishState reports; 0, the state during a run, has no constant.
	 */
	public static final int DownFinish = 1;
	public static final int DownException = 2;
	public static final int DownUnzipFinish = 3;
	/**
	 * Static, shared by all instances and replaced by each constructor.
	 */
	private static Activity myActivity	= null;  
	protected GLSurfaceView view;
	public String filename;
	public int fileSize;
	public long downLoadFileSize;
	/**
	 * 0 while running or aborted early, 1 (DownFinish) when the stream ended, 2 (DownException) on
	 * IOException or a failed unzip, 3 (DownUnzipFinish) after a full unzip.
	 */
	public int finishState=0;
	public String fileNa;
	public String fileEx;
	
	public externalStorage(Activity activity, GLSurfaceView view)
	{
		myActivity = activity;
		this.view = view;
	}
	
	/**
	 * Counters are reset before the thread starts, so a poll made right after this call sees 0
	 * rather than the previous run's values.
	 */
	public void downFile(final String url,final String filename)
	{
		finishState=0;
		fileSize=0;
		downLoadFileSize=0;
		new Thread()
		{
            public void run()
            {
            	System.out.println("downFile======"+url+","+filename);
            	downFiletemp(url,filename);
            }
        }.start();
	}

	private void downFiletemp(String url,String filename)
	{	
		String CreateFilePath = null;
		 
		// Both the download and the extraction use this directory under the app's private files
		// folder.
		CreateFilePath = myActivity.getFilesDir().getPath() + "/replays/";
		
		System.out.println("downFiletemp====="+CreateFilePath+","+filename);
		// Reads system available memory (in KB) from ActivityManager; below 80 MB, for example
		// 65536 KB / 1024 = 64, the download is skipped and finishState stays 0.
		long freeMemoryKb=getmem_UNUSED(myActivity);
		System.out.println("storageFree======="+freeMemoryKb);
		
		if(freeMemoryKb/1024<80)// 1M 1048576 1024 kb
		{
			myActivity.runOnUiThread(new Runnable()
			 {
			   @Override
			   public void run()
			   {
			    Toast.makeText(myActivity, "存储空间不足", Toast.LENGTH_SHORT).show();
			   }
			  });
			System.out.println("存储空间不足=====");
		}
		else
		{
			System.out.println("剩余存储空间；"+freeMemoryKb/1048576);
			
			File storageFile=new File(CreateFilePath+filename);
			// A file already stored under this name is deleted so the download starts from an
			// empty file.
			if(storageFile.exists())
			{
				myActivity.runOnUiThread(new Runnable()
				 {
				   @Override
				   public void run()
				   {
				    Toast.makeText(myActivity, "文件存在", Toast.LENGTH_SHORT).show();
				   }
				  });
				System.out.println("文件存在=====");
				deleteFile(CreateFilePath+filename);
			}
			
			File myFilePath=new File(CreateFilePath);
			if(!myFilePath.exists())
			{
				// mkdir creates only the replays level; its parent is the app's own files
				// directory.
				myFilePath.mkdir();
				System.out.println("创建 replays目录");
			}
			
			File myFile;
			InputStream is;
			
			String fullUrl = url + filename;
			// The saved name is the text after the last '/', so base "base/" plus "sub/r.zip" is
			// saved as "r.zip".
			String file = fullUrl.substring(fullUrl.lastIndexOf("/") + 1);
			try
			{
				URL myURL = new URL(fullUrl);
				URLConnection conn = myURL.openConnection();
				conn.connect();
				is = conn.getInputStream();
				// getContentLength returns -1 when the server sends no length.
				fileSize = conn.getContentLength();
				
				System.out.println("fileSize====" + fileSize);
				// An unknown Content-Length (-1) or 0 aborts through the IOException path.
				if (fileSize <= 0)
					throw new IOException("无法获知文件大小 ");
				if (is == null)
					throw new IOException("stream is null");
	
				myFile = new File(CreateFilePath+file);
				FileOutputStream fos = new FileOutputStream(myFile);
				byte buf[] = new byte[1024];
				downLoadFileSize = 0;
				// Copies in 1 KB chunks and adds each chunk's size to downLoadFileSize for the
				// progress percentage; end of stream sets state 1.
				while (true)
				{
					int numread = is.read(buf);
					if (numread == -1)
					{
						myActivity.runOnUiThread(new Runnable()
							 {
							   @Override
							   public void run()
							   {
							    Toast.makeText(myActivity, "下载完成", Toast.LENGTH_SHORT).show();
							   }
							  });
						finishState=DownFinish;
						System.out.println("下载完成=====");
						break;
					}
					fos.write(buf, 0, numread);
					downLoadFileSize += numread;

				}

				// An exception while closing the streams is only logged; it skips extraction and
				// leaves the state at 1.
				try
				{
					fos.close();
					is.close();
					UnZipFolder(file);
				}
				catch (Exception ex)
				{
					Log.e("tag", "error: " + ex.getMessage(), ex);
				}

				} 
			catch (IOException e) 
			{
				// An IOException sets state 2.
				finishState=DownException;
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Percent done, with long arithmetic; for example 512000 of 1024000 bytes gives 50, and it
	 * stays 0 until the size is known.
	 */
	public int getProccessIndex(){
		int result = 0;
		if(fileSize>0){
			result = (int)(downLoadFileSize*100/fileSize);
		}
		return result;
	}
	
	public int getFinishState(){
		return finishState;
	}
	
	/**
	 * Any exception stops extraction, keeps the zip and sets the state to 2.
	 */
	public void UnZipFolder(String zipFile) //解压缩
	{
		
		// Reads the named zip from the same replays directory and resolves every entry against it.
		String outPathString = myActivity.getFilesDir().getPath() + "/replays/";

		String zipFileString =outPathString+ zipFile;
	     try {
	         ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFileString));
	         ZipEntry zipEntry;
	         String szName = "";
	         // entries must stay inside the replays folder
	         String outCanonical = new File(outPathString).getCanonicalPath() + File.separator;
	         
	         System.out.println("UnZipFolder outPathString===== "+outPathString+","+zipFile);
	         while ((zipEntry = inZip.getNextEntry()) != null) {
	             szName = zipEntry.getName();
	             // Directory entry names end in '/', which is removed before creating the folder,
	             // so "maps/" becomes "maps".
	             if (zipEntry.isDirectory()) {
	                 //get the folder name
	                 szName = szName.substring(0, szName.length() - 1);
	                 File folder = new File(outPathString + File.separator + szName);
	                 // An entry such as "../x" resolves to the files directory, which lacks the
	                 // replays prefix, so it is skipped.
	                 if (!folder.getCanonicalPath().startsWith(outCanonical)) {
	                     continue;
	                 }
	                 folder.mkdirs();	                
	             } else {	                 
	                 File file = new File(outPathString + File.separator + szName);
	                 if (!file.getCanonicalPath().startsWith(outCanonical)) {
	                     continue;
	                 }
	                 // Parent folders are created here because a zip may list files without
	                 // separate directory entries.
	                 file.getParentFile().mkdirs();
	                 file.createNewFile();
	                 // get the output stream of the file
	                 FileOutputStream out = new FileOutputStream(file);
	                 int len;
	                 byte[] buffer = new byte[1024];
	                 // read (len) bytes into buffer
	                 while ((len = inZip.read(buffer)) != -1) {
	                     // write (len) byte from buffer at the position 0
	                     out.write(buffer, 0, len); 
	                     out.flush();	                     
	                 }
	                 out.close();	
	             }
	         }	         
	         myActivity.runOnUiThread(new Runnable()
			 {
			   @Override
			   public void run()
			   {
			    Toast.makeText(myActivity, "解压zip文件完成", Toast.LENGTH_SHORT).show();
			   }
			  });
	         System.out.println("解压zip文件完成=====");
	         
	         inZip.close();
	         // The zip is deleted only after every entry has been read; an earlier exception keeps
	         // it.
	         deleteFile(zipFileString);
	         finishState=DownUnzipFinish;
	         
	     } catch (Exception e) {
	         e.printStackTrace();
	         finishState=DownException;
	     }
	}
	
	private void deleteFile(String zipPath){
		File file = new File(zipPath);
		// The toast appears only when the path existed.
		if (file.exists()){			
			 file.delete();
			 myActivity.runOnUiThread(new Runnable()
			 {
			   @Override
			   public void run()
			   {
			    Toast.makeText(myActivity, "删除zip文件", Toast.LENGTH_SHORT).show();
			   }
			  });
		}
	}
	public long getmem_UNUSED(Context context) { 
		long MEM_UNUSED;
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE); 
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi); 
		// MemoryInfo.availMem is in bytes, so dividing by 1024 gives KB.
		MEM_UNUSED = mi.availMem / 1024 ;
		return MEM_UNUSED; 
	} 
	 // 获取 内存卡可用存储空间大小
    private long getSDAvailableSize()
    {	
        // Stays 0 when external storage is not mounted.
        long size = 0;
        String sdCard = Environment.getExternalStorageState();
        if (sdCard.equals(Environment.MEDIA_MOUNTED))
        {
            String sdcardDir = Environment.getExternalStorageDirectory().toString();
            size = getAvailableSize(sdcardDir);
        }
        return size;
    }

    private long getAvailableSize(String path){

        // Free space is available blocks times block size, for example 1000 × 4096 = 4096000
        // bytes.
        StatFs fileStats = new StatFs(path);
        fileStats.restat(path);
        return (long)fileStats.getAvailableBlocks() * fileStats.getBlockSize(); // 注意这里使用 long 类型防止相乘结果溢出
    }

}
