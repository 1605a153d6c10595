/*
 * Static helpers used across the app: input format checks, deleting and saving files, network and
 * locale queries, dialog handling, bitmap rounding, MIME lookup, and rewriting of hybrid page URLs
 * to local file or server addresses. The dialog helpers keep the current dialog in static fields.
 * The loading dialog is reused until closeLoadingDialog cancels it and nulls the field, and only
 * then does the next show build a new one. The URL helpers take the local JS app directory from
 * FilePathManager and the server base from an fsUrl meta-data entry in the manifest.
 */
package com.belnevia.jslibrary;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.webkit.MimeTypeMap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.cookie.Cookie;

public class Utility {

	public static Bitmap headerBitmap = null;
	public static Bitmap headerBitmap_round = null;
	public static String headerBitmapUrl;
	private static Dialog mProgeressDialog;
	public static List<Cookie> cookies = null;
	/**
	 * Return codes of getNetType. That method returns -1 when no usable network exists.
	 */
	private static final int NET_WIFI = 0;
	private static final int NET_2G = 1;
	private static final int NET_3G = 2;
	private static Dialog customDialog = null;
	private static Dialog selectDialog = null;
	
	public static boolean isEmail(String email){
		   if((email != null) && email.matches("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$")){   
		    return true; 	  
		   }else{
			   return false;
		   }
	}
	
	//验证qq格式
	public static boolean isQQ(String qqStr){
		// Accepts 4 to 10 digits only, so 12345 passes and 123 or any text with letters fails.
		if((qqStr != null) && qqStr.matches("^\\d{4,10}$")){
			return true;
		}else{
			return false;
		}
	}
	
	//验证手机号格式
	public static boolean isPhone(String phoneStr){
		// Exactly 11 digits; a leading + or separators make it fail.
		if((phoneStr != null) && phoneStr.matches("^\\d{11}$")){
			return true;
		}else{
			return false;
		}
	}
	
	//验证签名信息长度，一个汉字两个字符，限制输入20个汉字，或者40个字符
	public static boolean isQianmin(String qianminStr){
		// Each character outside 0x00–0xFF is replaced by two asterisks, so each Chinese character
		// counts as two. Twenty such characters give length 40 and pass, 21 give 42 and fail, and
		// an empty string fails.
		String temp = qianminStr.replaceAll("[^\\x00-\\xff]", "**");
		if((temp != null) && (temp.length() > 0) && (temp.length() < 41))
			return true;
		else
			return false;
	}
	
	
	/**
	 * Depth-first: each child is cleared recursively before it is deleted, and the directory goes
	 * last, because File.delete removes only empty directories. Failed deletes are ignored, and a
	 * missing path does nothing.
	 */
	public static void clearFiles(String deletePath){
		File file = new File(deletePath);
		if(file.exists()){
			if(file.isDirectory()){
				File files[] = file.listFiles();
				if(files != null){
					for(File f : files){
						if(f != null){
							clearFiles(f.getAbsolutePath());
							f.delete();
						}
					}
				}
				file.delete();
			}else if(file.isFile()){
				file.delete();
			}
		}
	}
	
	/**
	 * True only when an active network exists and reports itself available. A missing
	 * ConnectivityManager or no active network gives false.
	 */
	public static boolean CheckNetwork(Context context) {
		boolean flag = false;
		ConnectivityManager cwjManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cwjManager != null){
			NetworkInfo activeNetwokInfo = cwjManager.getActiveNetworkInfo();
			if (activeNetwokInfo != null)
				flag = activeNetwokInfo.isAvailable();
		}
		return flag;
	}
	
	/**
	 * Returns the manifest versionName, or an empty string when it is null, empty, or the lookup
	 * throws.
	 */
	public static String getAppVersionName(Context context) {  
        String versionName = "";  
        try {  
            PackageManager pm = context.getPackageManager();  
            PackageInfo pinfo = pm.getPackageInfo(context.getPackageName(),0);  
            versionName = pinfo.versionName;  
            if(versionName == null || versionName.length() <= 0){  
                return "";  
            }  
        } catch (Exception e) {  
            Log.e("VersionInfo", "Exception", e);  
        }  
        return versionName;  
    }  
	
	public static String getSDPath() {
        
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
	
	
	/**
	 * The positive button starts with a null listener, and the real one is set after show because
	 * getButton returns the button only once the dialog is shown. Setting it this way also stops
	 * the button from dismissing the dialog by itself, so onclick or closeCustomDialog has to
	 * close it.
	 */
	public static void showCustomDialog( Context mContext , String title ,String text , View.OnClickListener onclick ){
		AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle(title).setMessage(text)
				.setPositiveButton(android.R.string.ok, null).create();
		dialog.show();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(onclick);
		customDialog = dialog;
	}
	
	public static void closeCustomDialog(){
		if(customDialog != null){
			customDialog.cancel();
			customDialog = null;
		}
	}
	
	/**
	 * Writes a PNG to strPath/fileName, creating missing directories first. The finally block
	 * closes the stream even when compress or write fails, and every exception is only logged. A
	 * null bitmap or an empty path does nothing.
	 */
	public static void saveBitmapToSDcard(Bitmap bmp,String strPath, String fileName){
		if (bmp != null && strPath != null && !strPath.equalsIgnoreCase("")) {
			try {
				File file = new File(strPath);
				ByteArrayOutputStream baos;
				if(!file.exists()){
					file.mkdirs();
				}
				FileOutputStream fos = new FileOutputStream(file+"/"+fileName);
				try {
					baos = new ByteArrayOutputStream();
					bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
					byte[] byt = baos.toByteArray();
					fos.write(byt);
					fos.flush();
				} finally {
					fos.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	}
	
	//去除字符串中的空白字符
	public static String replaceBlank(String str) {
		String dest = "";
		if (str!=null) {
		// Matches whitespace runs (\\s* also matches empty positions), so replaceAll strips
		// spaces, tabs and line breaks: "a b\n" becomes "ab". Null input returns an empty string.
		Pattern p = Pattern.compile("\\s*|\t|\r|\n");
		Matcher m = p.matcher(str);
		dest = m.replaceAll("");
		}
		return dest;
		}
	
	
	
	/**
	 * The dialog is built once with the first caller's context and reused while it exists, so
	 * later calls only change the text and show it again. After closeLoadingDialog nulls it, the
	 * next call builds a fresh dialog from the new context.
	 */
	public static void showLoadingDialog(Context mContext, String message){
        if (mProgeressDialog == null) {
            mProgeressDialog = new Dialog(mContext, R.style.custom_dialog_style);
            mProgeressDialog.setContentView(R.layout.dialog_loading);
        }
        ((TextView) mProgeressDialog.findViewById(R.id.dialog_loading_text)).setText(message);
        
        mProgeressDialog.show();
    }
	
	public static void closeLoadingDialog(){
        if(mProgeressDialog != null){
            mProgeressDialog.cancel();
            mProgeressDialog = null;
        }
    }
	
	/**
	 * Paired with renrenTokenToDB: "a|b" becomes "a_ver_b", and the reverse call turns it back. A
	 * token that already contains _ver_ would not come back unchanged.
	 */
	public static String renrenTokenToService(String str){
		String res = str.replace("|", "_ver_");
        return res;
	}

	public static String renrenTokenToDB(String str){
		String res = str.replace("_ver_", "|");
        return res;
	}
	
	/**
	 * Formats to six decimal places, so "118.7898991" becomes "118.789899". Input that does not
	 * parse returns an empty string.
	 */
	public static String decimalFormatXY(String xStr){
		String xDecimal = "";
		try {
			DecimalFormat mFormat = new DecimalFormat("0.000000");
			xDecimal = mFormat.format(Double.parseDouble(xStr));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return xDecimal;
	}
	
	/**
	 * Spaces become underscores first, then replaceBlank removes any other whitespace, so "Model A
	 * 1" becomes "Model_A_1".
	 */
	public static String getDeviceModel(){
		Build mBuild = new Build();
		String modelStr = mBuild.MODEL;
		if(modelStr != null){
			modelStr = modelStr.replace(" ", "_");
			modelStr = replaceBlank(modelStr);
		}
		return modelStr;
	}
	
	/**
	 * Crops a square from the bitmap and masks it to a circle. The shorter side sets the square
	 * size and radius. Wide images are trimmed equally left and right, and tall images keep their
	 * top rows. For a 200x100 image, roundPx is 50 and clip is 50, so source x 50–150 maps into a
	 * 100x100 output. The mask works because the filled round rect is drawn first, and SRC_IN then
	 * keeps bitmap pixels only where that shape is opaque.
	 */
	public static Bitmap toRoundBitmap(Bitmap bitmap) {  
        int width = bitmap.getWidth();  
        int height = bitmap.getHeight();  
        float roundPx;  
        float left,top,right,bottom,dst_left,dst_top,dst_right,dst_bottom;  
        if (width <= height) {  
            roundPx = width / 2;  
            top = 0;  
            bottom = width;  
            left = 0;  
            right = width;  
            height = width;  
            dst_left = 0;  
            dst_top = 0;  
            dst_right = width;  
            dst_bottom = width;  
        } else {  
            roundPx = height / 2;  
            float clip = (width - height) / 2;  
            left = clip;  
            right = width - clip;  
            top = 0;  
            bottom = height;  
            width = height;  
            dst_left = 0;  
            dst_top = 0;  
            dst_right = height;  
            dst_bottom = height;  
        }  
        Bitmap output = Bitmap.createBitmap(width,  
                height, Bitmap.Config.ARGB_8888);  
        Canvas canvas = new Canvas(output);  
        Paint paint = new Paint();  
        final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);  
        final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);  
        final RectF rectF = new RectF(dst);  
        paint.setAntiAlias(true);// 设置画笔无锯齿  
  
        canvas.drawARGB(0, 0, 0, 0); // 填充整个Canvas  
  
        paint.setColor(0xff424242);  
  
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);// 画圆角矩形，第一个参数为图形显示区域，第二个参数和第三个参数分别是水平圆角半径和垂直圆角半径。  
  
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));  
  
        canvas.drawBitmap(bitmap, src, dst, paint); 
        return output;  
    }
	
	
    /**
     * Returns 1 when the locale language is "en", ignoring case, and 0 for every other language.
     */
    public static int getLanguge(Context mContext)
    {
        Locale l = mContext.getResources().getConfiguration().locale;
        String lang = l.getLanguage();
        if (!lang.equalsIgnoreCase("CN"))
        {
            if (lang.equalsIgnoreCase("EN"))
            {
                return 1;
            }
        }
        return 0;
    }
    
    /**
     * Appends lan=<code> after ? or &, depending on whether the URL already has a query. In a
     * non-English locale "a.html" becomes "a.html?lan=0" and "a.html?x=1" becomes
     * "a.html?x=1&lan=0". A null URL is returned unchanged.
     */
    public static String getLanguageURL(Context mContext, String url)
    {
        if (url != null)
        {
            String query="";
            if(url.contains("?"))
            {
            	query="&";
            }
            else
            {
            	query="?";
            }
            url += (query + "lan=" + getLanguge(mContext));
        }
        return url;
    }
	
	/**
	 * Returns NET_WIFI, NET_2G, NET_3G, or -1 when no network is available. Mobile network types
	 * not listed, newer generations included, fall into the default branch and count as 2G.
	 */
	public static int getNetType(Context mContext){
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mNetworkInfo = cm.getActiveNetworkInfo();
		TelephonyManager mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        int networkType = mTelephonyManager.getNetworkType();
        int netType = -1;
		if(mNetworkInfo != null && mNetworkInfo.isAvailable()){
			int iType = mNetworkInfo.getType();
			if(iType == ConnectivityManager.TYPE_WIFI){
				netType = NET_WIFI;
			}else if(iType == ConnectivityManager.TYPE_MOBILE){
				switch (networkType) {
	                case TelephonyManager.NETWORK_TYPE_GPRS:
	                case TelephonyManager.NETWORK_TYPE_EDGE:
	                case TelephonyManager.NETWORK_TYPE_CDMA:
	                    netType = NET_2G;
	                    break;
	                case TelephonyManager.NETWORK_TYPE_UMTS:
	                case TelephonyManager.NETWORK_TYPE_EVDO_0:
	                case TelephonyManager.NETWORK_TYPE_EVDO_A:
	                case TelephonyManager.NETWORK_TYPE_HSDPA:
	                case TelephonyManager.NETWORK_TYPE_HSPA:
	                case TelephonyManager.NETWORK_TYPE_HSUPA:
	                    netType = NET_3G;
	                    break;
	                default:
	                    netType = NET_2G;
	                    break;
					
				}
			}
		}
		return netType;
	}
	
	public static boolean loadingDialogIsShowing(){
		if(mProgeressDialog != null && mProgeressDialog.isShowing()){
			return true;
		}else{
			return false;
		}
	}
	
	
	public static String getMIMEType(File f, String mType) {  
        String type="";  
        String fName=f.getName();  
        if(TextUtils.isEmpty(mType)){
        	mType = fName.substring(fName.lastIndexOf(".")+1,fName.length()).toLowerCase();
        }
    	String end =mType;
        /* 依扩展名的类型决定MimeType */  
        if(end.equals("pdf")){  
            type = "application/pdf";
        }else if(end.equals("m4a")||end.equals("mp3")||end.equals("mid")||  
                end.equals("xmf")||end.equals("ogg")||end.equals("wav")){  
            type = "audio/*";   
        }else if(end.equals("3gp")||end.equals("mp4")){  
            type = "video/*";  
        }else if(end.equals("jpg")||end.equals("gif")||end.equals("png")||  
                end.equals("jpeg")||end.equals("bmp")){  
            type = "image/*";    
        }else if(end.equals("apk")){  
            type = "application/vnd.android.package-archive";   
        }
        else if(end.equals("txt"))
        {
        	type = "text/plain";
        }  
        else if(end.equals("doc") || end.equals("docx")){
        	type = "application/msword";
        }
        else if(end.equals("xlsx") || end.equals("xls")){
        	type = "application/vnd.ms-excel";
        }
        else{  
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(end);  
        }  
        return type;    
    }
	
	/**
	 * Finds the process whose name equals the package name and returns true only if its importance
	 * is IMPORTANCE_FOREGROUND. A null process list gives false.
	 */
	public static boolean isAppOnForeground(Context context) {
        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();

        List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)) {
                Log.d("importance", "importance---> " + appProcess.importance);
                if (appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }

	public static void cancelSelectDialog(Context mContext){
		if(selectDialog != null){
			selectDialog.cancel();
			selectDialog = null;
		}
	}
	
    public static void getWallPaper(){
	}
    
    
    public static String getJsUrlFromopenUrl(Context context, String openUrl){
    	String res = null;
    	try {
    		String urlRes = openUrl.split("Hybird/")[1];
    		res = urlRes;
    		if(urlRes != null){
    			if(urlRes.startsWith("res")){
    				res = "file://" + FilePathManager.getFileJsAppPath(context) + urlRes.split("res", 2)[1];
    			}else if(urlRes.startsWith("server")){
    				ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
    				String fsUrl = appInfo.metaData.getString("fsUrl");
    				res = fsUrl + urlRes.split("server", 2)[1];
    			}
    		}
		} catch (Exception e) {
			res = null;
			e.printStackTrace();
		}
    	return res;
    }
    
    public static boolean jsFileExsit(String mUrl){
		boolean res = true;
		File file = null;
		if(mUrl != null && mUrl.length() > 0){
			if(mUrl.startsWith("file://")){
				mUrl = mUrl.split("file://")[1];
			}
			file = new File(mUrl);
			if(file != null && file.exists()){
				res = true;
			}else{
				res = false;
			}
		}else{
			res = false;
		}
		return res;
	}
	
	public static String toSplitDomain(String serVerApiUrl){
		String res = "";
		String postal = serVerApiUrl.split("service")[0].split("//")[1];
		if(postal.contains(":")){
			postal = postal.split(":")[0];
			String[] postals = postal.split("\\.");
			for (int i = 0; i < postals.length; i++) {
				res = res + postals[i] + ".";
			}
		}else{
			String[] postals = postal.split("\\.");
			for (int i = 0; i < postals.length; i++) {
				res = res + postals[i] + ".";
			}
		}
		
		res = res.substring(0, res.length()-1);
		return res;
	}
	
	public static String toSplitPortals(String serVerApiUrl){
		String res = serVerApiUrl.split("service")[0];
		String portals = serVerApiUrl.split("service")[0].split("//")[1];
		if(portals.contains(":")){
			res = res.split(":")[0] + "://" + res.split("//")[1].split(":")[0] + "/"; 
		}
		return res;
	}

	public static void openDetailActivity(Context context, String appURL, String appName) {
		Intent intent = new Intent();
		if (appURL.startsWith("res/"))
		{
			String[] str = appURL.split("res/", 2);
			appURL = "file://" + FilePathManager.getFileJsAppPath(context)
					+ "/" + str[1];
		}
		else if (appURL.startsWith("http:") || appURL.startsWith("https:"))
		{
			// http、https 地址保持不变
		}
		else
		{
			appURL = "";
		}
		intent.putExtra("html", appURL);
		intent.putExtra("titletext", appName);
		intent.setClass(context, DetailActivity.class);
		context.startActivity(intent);
	
	}
}
