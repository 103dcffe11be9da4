/*
 * Lazily creates one process-wide manager that prepares a crash-log directory and drives a
 * LogcatDumper for the current process id. start builds the dumper on first use and starts it;
 * stop ends dumping and drops it, so a later start creates a fresh one.
 */
package com.melredor.sdk.crash;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class LogcatManager {
	static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA);
	private static LogcatManager instance;
	private static String crashLogDir; 
	private LogcatDumper logWriter = null;
	private int pid; 
	
	private LogcatManager(Context context){
		init(context);
		pid = android.os.Process.myPid();
	}
	
	/**
	 * Recurses into directories, deleting every file beneath them but leaving the directories
	 * themselves; a path that does not exist is ignored.
	 */
	public static void deleteFile(File file) {  
        if (file.isDirectory()) {  
            File[] files = file.listFiles();  
            for (int i = 0; i < files.length; i++) {  
                deleteFile(files[i]);  
            }  
        } else if (file.exists()) {  
            file.delete();  
        }  
    }  
	
	/**
	 * Uses the app's external files directory when external storage is mounted, else a subfolder
	 * of internal files; the folder is created if absent and its files removed before the path is
	 * returned.
	 */
	public static String getFilePath(Context context, String type) {
		String filepath = "";
		boolean isExistExternalStore = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (isExistExternalStore) {
			filepath = context.getExternalFilesDir(type).getAbsolutePath();
			Log.e("path", filepath);
		} else {
			filepath = context.getFilesDir() + File.separator + type;
			Log.e("path2", filepath);
		}
		File file = new File(filepath);
		if (!file.exists()) {
			file.mkdirs();
		}
		deleteFile(file);
		return filepath;
	}
	
	public static LogcatManager getInstance(Context context){
		if(instance == null){
			instance = new LogcatManager(context);
		}
		return instance;
	}
	
	public void init(Context context){
		crashLogDir = getFilePath(context.getApplicationContext(), "crashLog");
		if(null != crashLogDir && 0 < crashLogDir.length()){
		}
	}
	
	public void start(){
		if(logWriter == null){
			logWriter = new LogcatDumper(this, String.valueOf(pid), crashLogDir);
		}
		logWriter.start();
	}
	
	public void stop(){
		if(logWriter != null){
			logWriter.stopDumping();
			logWriter = null;
		}
	}
}
