/*
 * Builds string paths under the app's internal files directory, each one a fixed suffix appended
 * to getFileRootPath. The JS app path nests one level deeper than the JS download path. Nothing
 * here creates directories, so callers must do that before writing.
 */
package com.belnevia.jslibrary;

import android.content.Context;
import android.os.Environment;

import java.io.File;


public class FilePathManager {
	
	public static String getFileRootPath(Context mContext){
		return mContext.getFilesDir().getPath();
	}

	public static String getFileSlashPath(Context mContext){
		return getFileRootPath(mContext) + "/slash";
	}
	
	public static String getFileCameraPath(Context mContext){
		return getFileRootPath(mContext) + "/camera";
	}
        
        public static String getFileJsPath(Context mContext){
            return getFileRootPath(mContext) + "/download/app/js";
        }
        
        public static String getFileJsAppPath(Context mContext) {
            // With a files directory of /data/x/files this yields
            // /data/x/files/download/app/js/apps. Utility resolves res-prefixed URLs against this
            // path.
            return getFileJsPath(mContext) + "/apps";
        }
	
	public static String getFileCachePath(Context mContext){
		return getFileRootPath(mContext) + "/cache";
	}
	
	public static String getFileCachePhotoPath(Context mContext){
		return getFileCachePath(mContext) + "/photo";
	}
	
	public static String getFileWallpaperPath(Context mContext){
		return getFileRootPath(mContext) + "/wallpaper";
	}
	
	
	public static String getFileHeaderPath(Context mContext){
		return getFileRootPath(mContext) + "/persionHeaderImg";
	}
	
	
	
	
	
/**
 * Returns the external storage root when it is mounted, and an empty string otherwise.
 */
private static String getSDPath() {
        
        File sdDir = null;  
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);//判断sd卡是否存在  
            if(sdCardExist)   
            {                               
              sdDir = Environment.getExternalStorageDirectory();//获取跟目录  
           }  
            if (sdDir != null) {
                return sdDir.toString(); 
            }else
            {
                return "";
            }
    }

}
