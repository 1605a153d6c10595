package com.belnevia.jslibrary;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.utils.OpenClientUtil;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.wisedu.oa.SignDocActivity;
import com.belnevia.jslibrary.alarm.AlarmHelper;
import com.belnevia.jslibrary.alarm.AlarmReceiver;
import com.belnevia.jslibrary.decode.Decoding;
import com.belnevia.jslibrary.http.FileManager;
import com.belnevia.jslibrary.http.HttpHelper;
import com.belnevia.jslibrary.http.HttpTask;
import com.belnevia.jslibrary.http.IHttpResponseListener;
import com.belnevia.jslibrary.http.RequestObject;
import com.belnevia.jslibrary.http.upload.UploadFileTask;
import com.belnevia.jslibrary.sp.ShareprefenceUtil;
import com.belnevia.jslibrary.view.SemiClosedSlidingDrawer;
import com.belnevia.sdk.android.AbsApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MetaDataReader;
import unnamed.ToastHelper;
import unnamed.ThemeUtil;

public class DetailActivity extends Activity
{

	private final static String TAG = "DetailActivity";
	/**
	 * Request codes for startActivityForResult. onActivityResult switches on these together with
	 * the literal codes 4 and 5, so a new code must not collide with any of them.
	 */
	private final static int REQUEST_CODE_SELECT_PICTURE = 0x10000001;
	private final static int REQUEST_CODE_CAMERA = 0x10000002;
	private final static int REQUEST_CODE_CAMERA_SECOND = 0x10000005;
	private final static int REQUEST_CODE_TO_PIC_PERVIEW = 0x10000003;
	private final static int REQUEST_CODE_SOUNDRECORD = 0x10000004;
	private final static int REQUEST_CODE_CAMERA_NEW = 0x10000007;
	private final static int REQUEST_CODE_DECODE = 0x10000009;
	private final static int REQUEST_CODE_OA_SIGN = 0x1000000A;

	/**
	 * Target of the cropped photo that the REQUEST_CODE_TO_PIC_PERVIEW branch writes as a JPEG
	 * into the cache photo directory.
	 */
	private File mPhotoCacheFile;
	/**
	 * Plain file Uri of the photo target set by callSysCamera(String, String). The
	 * REQUEST_CODE_CAMERA and REQUEST_CODE_CAMERA_NEW branches read it back, so those results
	 * depend on that call having run in this same instance.
	 */
	private Uri mCachePicUri;
	ImageView backImg;
	LinearLayout back;
	String mTitle = "";
	String mUrl = "";
	TextView mTileView;
	TextView mTitleButtonCenter;
	LinearLayout mTitleButtonRightLayout;
	TextView mTitleButtonRight;

	/**
	 * Static, so every instance shares it. Each setWebViewCookie call overwrites it with the
	 * cookie string the CookieManager reports for webDomain.
	 */
	public static String hyCookie = "";

	TextView mTitleButtonRightSecond;

	/**
	 * openRightBtn indexes this array by its resID argument. Only index 0 exists, so any other
	 * index throws inside openRightBtn, where the exception is caught and logged.
	 */
	private static final int[] arrRightBtnRes = new int[] { R.drawable.js_icon_add };

	/**
	 * Script URLs loaded into the WebView when a title button or the dialog confirm button is
	 * clicked. The page must define these global functions, or the click does nothing.
	 */
	public final static String CENTER_BUTTON_CLICK_URL = "javascript:Center()";
	public final static String RIGHT_BUTTON_CLICK_URL = "javascript:Right()";
	public final static String RIGHT_BUTTON_ADD_URL = "javascript:RightAdd()";
	public final static String RIGHT_SECOND_BUTTON_CLICK_URL = "javascript:RightSecond()";
	public final static String DIALOG_RIGHT_BUTTON_CLICK_URL = "javascript:clickConfirm()";
	/**
	 * Loaded from onResume when the "pageChangeFlag" preference is "1", so the page needs a global
	 * refreshPage function.
	 */
	public final static String RELOAD = "javascript:refreshPage()";
	WebView mWebView;
	LinearLayout mProgressBar;
	/**
	 * Single slot for the JavaScript function name of the latest pending camera, album, scanner,
	 * signing or HTTP request. A second request started before the first returns overwrites it,
	 * and the first result is then delivered to the second callback.
	 */
	String callbackjs = "";
	/**
	 * Holds the part after the last "?" of a URL opened through openWebView, and is handed to the
	 * new instance as an extra. getCallbackParams returns it.
	 */
	String callbackparms = "";
	// 当前页面是本地页面或本应用服务器的页面时，才交出密码、令牌和 cookie
	private volatile boolean trustedPage;
	protected ViewGroup titleBar;

	Context mContext;
	/**
	 * Directory and file name of the capture target set by callSysCamera. The case-4 result
	 * rebuilds the full path from the two fields.
	 */
	String strImgPath = "";
	String fileName = "";

	private Uri soundRecordUri;
	/**
	 * Only one result listener exists. MyLocationListener forwards every fix to it, so getCityName
	 * and getMyLocation replace each other's listener when both run.
	 */
	private MyLocationResultListener resultLT;
	private LocationClient mLocationClient;
	private MyLocationListener mLocationListener;
	RelativeLayout webView_Layout;
	RelativeLayout network_error_Layout;
	/**
	 * Stored login cookies split at "##". It stays null when none are stored.
	 */
	public String[] mCookie = null;
	/**
	 * webPortals and webDomain are derived in onCreate from apiUrlStr. webDomain is the host
	 * isTrustedPage compares against and the key under which cookies are set.
	 */
	public String webPortals = "";
	public String webDomain = "";
	public String apiUrlStr = "";
	/**
	 * Static and shared by all instances. Each instance is pushed in onCreate and removed in
	 * onDestroy, so gotoRootDetail sees every instance still alive in creation order.
	 */
	private static Stack<Activity> activityStack = new Stack<Activity>();
	private TextView xinlangBt;
	private TextView txBt;
	private TextView renrenBt;
	private TextView weixinBt;
	private SemiClosedSlidingDrawer viewpagerSlidingDrawer;
	private TextView shareCancle;
	/**
	 * Static accumulator for the file ids returned by uploadPhoto. Every uploadPhoto call resets
	 * it.
	 */
	private static String jsUrl = "";
	/**
	 * When false, onPageFinished leaves the progress bar showing, and the page must hide it with
	 * setProgressBar(false).
	 */
	private boolean isCancelProgressBar = true;
	private String newsTitle;
	private String imageURL;
	/**
	 * Reused by every openAlarmClock call, which resets it to the current time before setting its
	 * fields.
	 */
	Calendar mCalendar;
	private AlarmHelper mAlarmHelper;

	/**
	 * The order of the calls matters. The domain fields must exist before setWebViewCookie, and
	 * findView must come before initTitleView, which uses titleBar.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.detail);
		mContext = this;
		getIntentData();
        // webDomain must be set before setWebViewCookie, because both the cookie key and the
        // rewritten domain attribute in resloveCookie read it.
        apiUrlStr = getDomain();
		webDomain = Utility.toSplitDomain(apiUrlStr);
		webPortals = Utility.toSplitPortals(apiUrlStr);
		setWebViewCookie(webPortals);
		findView();
		initTitleView();
		initClick();

		// With no network, the settings, the script bridge and the page load are all deferred
		// until the retry image is tapped and the network check passes.
		if (Utility.CheckNetwork(this))
		{
			showWebViewLayout();
			setWebView();
		}
		else
		{
			showNetworkerrorLayout();
		}
		// Adds this instance to the static stack, which onDestroy later removes it from.
		addActivity(this);
	}
	
   /**
    * Recreates the static stack if it is null, then appends. The same instance can be added more
    * than once if this is called again.
    */
   public void addActivity(Activity activity)
   {
		if (activityStack == null)
		{
			activityStack = new Stack<Activity>();
		}
		activityStack.add(activity);
	}

	/**
	 * Removes the first matching entry. A null activity is ignored.
	 */
	public void removeActivity(Activity activity)
	{
		if (activity != null)
		{
			activityStack.remove(activity);
		}
	}

	/**
	 * The "html" extra is required. Without it mUrl is null and the replace call throws. The File
	 * built here is only used to log whether a local page exists.
	 */
	public void getIntentData()
	{
		mUrl = getIntent().getStringExtra("html");
		mTitle = getIntent().getStringExtra("titletext");
		File mFile = new File(mUrl.replace("file://", ""));
		Log.d(TAG, "mFile --> " + mFile.exists());
		Log.d(TAG, "mUrl: " + mUrl);
	}

	private void findView()
	{
		titleBar = (ViewGroup) this.findViewById(R.id.layout_top);
		mWebView = (WebView) findViewById(R.id.detail_webview);
		mProgressBar = (LinearLayout) findViewById(R.id.detail_progress);

		webView_Layout = (RelativeLayout) findViewById(R.id.detail_webview_layout);
		network_error_Layout = (RelativeLayout) findViewById(R.id.detail_network_error_layout);
		mCalendar = Calendar.getInstance();
		// Looks up the alarm helper that openAlarmClock uses to schedule alarms.
		mAlarmHelper = AlarmHelper.getInstance(this);
	}

	/**
	 * Configures the WebView and loads mUrl. It runs once from onCreate when online, and again on
	 * each successful retry tap. The spinner is shown only for URLs starting with "http".
	 */
	@SuppressLint("NewApi")
	private void setWebView()
	{
		if (this.mUrl != null && this.mUrl.startsWith("http"))
		{
			mProgressBar.setVisibility(View.VISIBLE);
		}
		try
		{
			// Null when the intent carries no "callbackparms" extra, for example on the first page
			// of the app.
			this.callbackparms = getIntent().getStringExtra("callbackparms");
		}
		catch (Exception e)
		{
		}

		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setDomStorageEnabled(true);
		
		// getMethodIsExit inspects only methods declared on the settings object's runtime class,
		// so both setters are called only when that class itself declares them both.
		if(getMethodIsExit(webSettings.getClass(), "setAllowFileAccessFromFileURLs") && getMethodIsExit(webSettings.getClass(), "setAllowUniversalAccessFromFileURLs"))
		{
			webSettings.setAllowFileAccessFromFileURLs(false);
			webSettings.setAllowUniversalAccessFromFileURLs(false);
		}
		
		// Above API 19, third-party cookies are enabled through reflection when CookieManager
		// declares setAcceptThirdPartyCookies. Any reflection failure is logged, and the page
		// still loads.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
		{
			if(getMethodIsExit(CookieManager.class, "setAcceptThirdPartyCookies"))
			{
				try
				{
					Method method = CookieManager.class.getDeclaredMethod("setAcceptThirdPartyCookies", WebView.class, boolean.class);
					method.invoke(CookieManager.getInstance(), mWebView, true);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}

		// Every public @JavascriptInterface method of this activity becomes callable from page
		// script as window.android.
		mWebView.addJavascriptInterface(this, "android");
		mWebView.setVisibility(View.VISIBLE);
		mWebView.requestFocus();

		// Installs the download listener and the WebView clients before loadUrl, so the very first
		// page start already passes through onPageStarted.
		showAlert();
		// Set before the load so a bridge call made before onPageStarted fires sees the value for
		// the initial URL.
		trustedPage = isTrustedPage(mUrl);
		mWebView.loadUrl(mUrl);
	}
	
	private boolean isTrustedPage(String url)
	{
		return url != null && (url.startsWith("file://") || webDomain.equals(Uri.parse(url).getHost()));
	}

	/**
	 * Linear scan of getDeclaredMethods, which skips inherited methods. It matches by name only,
	 * so any overload with that name counts.
	 */
	public boolean getMethodIsExit(Class clazz, String methodName)
	{
		Method[] methods = clazz.getDeclaredMethods();
		boolean isExit = false;
		for (Method m : methods)
		{
			if (methodName.equals(m.getName()))
			{
				isExit = true;
				break;
			}
		}
		return isExit;
	}

	/**
	 * Sets the title from the intent. The center and right buttons start invisible but keep their
	 * space, while the second right button is GONE and takes none, until page script reveals them.
	 * The title bar background comes from the current theme.
	 */
	private void initTitleView()
	{
		back = (LinearLayout) findViewById(R.id.detail_left_button);
		backImg = (ImageView) findViewById(R.id.detail_left_button_img);
		mTileView = (TextView) findViewById(R.id.detail_title);
		mTileView.setText(this.mTitle);

		mTitleButtonCenter = (TextView) findViewById(R.id.detail_center);
		mTitleButtonCenter.setVisibility(View.INVISIBLE);

		mTitleButtonRightLayout = (LinearLayout) findViewById(R.id.detail_right_button_layout);
		mTitleButtonRight = (TextView) findViewById(R.id.detail_right_button);
		mTitleButtonRightLayout.setVisibility(View.INVISIBLE);

		mTitleButtonRightSecond = (TextView) findViewById(R.id.detail_rightsecond_button);
		mTitleButtonRightSecond.setVisibility(View.GONE);

		titleBar.setBackgroundResource(ThemeUtil.getTitleBarBackground(this));

	}

	/**
	 * Forwards each title-button click to a global page function. Back calls onBackPressed, which
	 * leaves the screen rather than stepping through WebView history, until setLeftBtnGoHistory
	 * replaces this listener.
	 */
	@JavascriptInterface
	private void initClick()
	{
		back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			@JavascriptInterface
			public void onClick(View v)
			{
				onBackPressed();
			}
		});

		mTitleButtonCenter.setOnClickListener(new View.OnClickListener()
		{
			@Override
			@JavascriptInterface
			public void onClick(View v)
			{
				mWebView.loadUrl(CENTER_BUTTON_CLICK_URL);
			}
		});

		mTitleButtonRightLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			@JavascriptInterface
			public void onClick(View v)
			{
				mWebView.loadUrl(RIGHT_BUTTON_CLICK_URL);
			}
		});

		mTitleButtonRightSecond.setOnClickListener(new View.OnClickListener()
		{
			@Override
			@JavascriptInterface
			public void onClick(View v)
			{
				mWebView.loadUrl(RIGHT_SECOND_BUTTON_CLICK_URL);
			}
		});
	}

	/** ####### 标题方法 start ########## */

	@JavascriptInterface
	public void openRightBtn(final String text, final int resID)
	{
		// Bridge calls arrive off the UI thread, so the view changes are posted to the layout's
		// message queue.
		mTitleButtonRightLayout.post(new Runnable()
		{
			@Override
			public void run()
			{
				mTitleButtonRightLayout.setVisibility(View.VISIBLE);
				// A null text shows an empty label.
				if (text != null)
					mTitleButtonRight.setText("" + text);
				else
					mTitleButtonRight.setText("");

				try
				{
					// Only resID 0 maps to a drawable. Any other value throws here and is logged,
					// while the text and visibility set above stay.
					mTitleButtonRight.setBackgroundResource(arrRightBtnRes[resID]);
				}
				catch (Exception e)
				{
					Log.e(TAG, "e--->" + e.getMessage());
				}
			}
		});
	}

	/**
	 * 标题栏右侧按钮
	 * @param imgSrc
	 */
	@JavascriptInterface
	public void setRightBtnImage(final String imgSrc)
	{
		// imgSrc is resolved relative to the local web-app directory. For example, "img/add.png"
		// becomes the app path followed by "/img/add.png".
		final String imgSDPath = FilePathManager.getFileJsAppPath(getApplicationContext()) + "/" + imgSrc;
		Log.d(TAG, imgSDPath);
		mTitleButtonRightLayout.post(new Runnable()
		{
			@Override
			@JavascriptInterface
			public void run()
			{
				mTitleButtonRightLayout.setVisibility(View.VISIBLE);
				try
				{
					Log.d(TAG, "mTitleButtonRight visible ");
					Bitmap mBitmap = BitmapFactory.decodeFile(imgSDPath);
					BitmapDrawable drawable = new BitmapDrawable(mBitmap);
					mTitleButtonRight.setBackgroundDrawable(drawable); // 背景图片。  
				}
				catch (Exception e)
				{
					Log.e(TAG, "e--->" + e.getMessage());
				}
			}
		});
	}

	/**
	 * Hiding uses GONE, so the title bar relayouts without the right button's space.
	 */
	@JavascriptInterface
	public void setRightBtnVisible(final boolean isVisible)
	{
		mTitleButtonRightLayout.post(new Runnable()
		{
			@Override
			@JavascriptInterface
			public void run()
			{
				System.out.println("setTitle");
				if (isVisible)
					mTitleButtonRightLayout.setVisibility(View.VISIBLE);
				else
					mTitleButtonRightLayout.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Also forces the layout visible, so selecting a hidden button reveals it.
	 */
	@JavascriptInterface
	public void setRightBtnSelect(final boolean selected)
	{
		mTitleButtonRightLayout.post(new Runnable()
		{
			@Override
			public void run()
			{
				mTitleButtonRightLayout.setVisibility(View.VISIBLE);
				System.out.println("setTitle");
				mTitleButtonRightLayout.setSelected(selected);
			}
		});
	}

	@JavascriptInterface
	public void setRightSecondBtnVisible(final boolean isVisible)
	{
		// Posted through the first right button's queue although it changes the second one. Any
		// view's post runs on the UI thread.
		mTitleButtonRight.post(new Runnable()
		{
			@Override
			public void run()
			{
				System.out.println("setTitle");
				if (isVisible)
					mTitleButtonRightSecond.setVisibility(View.VISIBLE);
				else
					mTitleButtonRightSecond.setVisibility(View.GONE);
			}
		});
	}

	@JavascriptInterface
	public void setRightSecondBtnSelect(final boolean selected)
	{
		mTitleButtonRight.post(new Runnable()
		{
			@Override
			public void run()
			{
				System.out.println("setTitle");
				mTitleButtonRightSecond.setSelected(selected);
			}
		});
	}

	/** ####### 标题方法 end ########## */

	@JavascriptInterface
	public void setRightBtnText(final String text)
	{
		// Surrounding whitespace is trimmed, and null becomes an empty label.
		mTitleButtonRight.post(new Runnable()
		{
			@Override
			@JavascriptInterface
			public void run()
			{
				System.out.println("setTitle");
				mTitleButtonRight.setText(text != null ? text.trim() : "");
			}
		});
	}

	/**
	 * 需要设置为JS方法，解决结束进度条
	 * 
	 * @param b
	 */
	@JavascriptInterface
	public void setProgressBar(boolean b)
	{
		// Hiding is delayed by one second, while showing is posted at once. A show requested
		// within that second is undone when the pending hide runs.
		if (b == false)
		{
			mProgressBar.postDelayed(new Runnable()
			{
				@Override
				@JavascriptInterface
				public void run()
				{
					mProgressBar.setVisibility(View.GONE);
				}
			}, 1000);
		}
		else
		{
			mProgressBar.postDelayed(new Runnable()
			{
				@Override
				@JavascriptInterface
				public void run()
				{
					mProgressBar.setVisibility(View.VISIBLE);
				}
			}, 0);
		}
	}

	private void showWebViewLayout()
	{
		this.webView_Layout.setVisibility(View.VISIBLE);
		this.network_error_Layout.setVisibility(View.GONE);
	}

	/**
	 * Shows a toast and the error layout, then arms the retry image. Each failed retry calls this
	 * again, so every tap shows another toast.
	 */
	private void showNetworkerrorLayout()
	{
		Toast.makeText(this, R.string.exception_no_network, Toast.LENGTH_SHORT).show();
		this.webView_Layout.setVisibility(View.GONE);
		this.network_error_Layout.setVisibility(View.VISIBLE);
		network_error_Layout.findViewById(R.id.detail_network_error_layout_img).setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (Utility.CheckNetwork(DetailActivity.this))
				{
					showWebViewLayout();
					setWebView();
				}
				else
				{
					showNetworkerrorLayout();
				}
			}
		});
	}

	/**
	 * Opens the URL in a new instance of this activity. A "res:" prefix or a bare relative path is
	 * resolved under the local web-app directory, "server:" becomes an empty URL, and http(s) URLs
	 * are used as given. Without network it only shows a toast.
	 */
	@JavascriptInterface
	public void openWebView(String url, int titletype, String titletext)
	{
		if (Utility.CheckNetwork(this))
		{
			if (url.startsWith("res:"))
			{
				String[] arrUrl = url.split("res:");
				url = "file://" + FilePathManager.getFileJsAppPath(getApplicationContext()) + "/" + arrUrl[1];
			}
			else if (url.startsWith("server:"))
			{
				url = "";
			}
			else if (!url.startsWith("http:") && !url.startsWith("https:"))
			{
				url = "file://" + FilePathManager.getFileJsAppPath(getApplicationContext()) + "/" + url;
			}

			Log.d(TAG, "jsURL: " + url);

			String[] arrUrls = url.split("\\?");
			this.callbackparms = arrUrls[arrUrls.length - 1];

			Intent intent = new Intent(this, DetailActivity.class);
			intent.putExtra("html", arrUrls[0]);
			intent.putExtra("titletype", titletype);
			intent.putExtra("titletext", titletext);
			intent.putExtra("callbackparms", callbackparms);
			startActivity(intent);
		}
		else
		{
			ToastUtils.show(this, R.string.err_nonetwork);
		}

	}

	/**
	 * Returns the query string this instance was opened with, or null when it had none.
	 */
	@JavascriptInterface
	public String getCallbackParams()
	{
		return callbackparms;
	}

	@JavascriptInterface
	public void setTitleTxt(final String title)
	{
		mTileView.post(new Runnable()
		{
			@Override
			public void run()
			{
				System.out.println("setTitle");
				mTileView.setText(title);
			}

		});
	}

	/**
	 * A relative netURL is prefixed with HttpHelper.HEAD_URL. netURL needs at least four
	 * characters for the substring check. Only "get" and "post" send a request, and any other
	 * requestType does nothing. Both branches send an empty parameter map.
	 */
	@JavascriptInterface
	public void getJsonByGet(String netURL, final String jscallback, String requestType)
	{
		if (Utility.CheckNetwork(this))
		{
			callbackjs = jscallback;
			if (!netURL.substring(0, 4).equals("http"))
			{
				netURL = HttpHelper.HEAD_URL + netURL;
			}
			Log.e(TAG, "getJsonByGet: " + netURL);
			final HashMap<String, String> map = new HashMap<String, String>();

			RequestObject obj = new RequestObject(this, netURL, map);
			if (requestType.equals("get"))
			{
				new HttpTask().start(obj, 1, HttpTask.REQUEST_TYPE_GET, new IHttpResponseListener()
				{
					@Override
					@JavascriptInterface
					public void doHttpResponse(final String json)
					{
						Log.d(TAG, json);

						// The GET body is inserted raw as the script argument, so it must be a
						// valid JavaScript expression. For example, {"a":1} loads
						// javascript:cb({"a":1}).
						if (jscallback != null && mWebView != null)
							mWebView.loadUrl("javascript:" + jscallback + "(" + json + ")");
					}

					@Override
					@JavascriptInterface
					public void onError(String errStr)
					{
						// A null error text becomes empty before it is logged.
						if (errStr == null)
						{
							errStr = "";
						}
						Log.d(TAG, errStr);
					}
				});
			}
			else if (requestType.equals("post"))
			{
				new HttpTask().start(obj, 1, HttpTask.REQUEST_TYPE_POST, new IHttpResponseListener()
				{
					@Override
					@JavascriptInterface
					public void doHttpResponse(final String json)
					{
						Log.d(TAG, json);

						// The POST body is passed as a quoted string literal instead. For example,
						// {"a":1} loads javascript:cb("{\"a\":1}"), so the page must parse it
						// itself.
						if (jscallback != null && mWebView != null)
							mWebView.loadUrl("javascript:" + jscallback + "(" + JSONObject.quote(json) + ")");
					}

					@Override
					@JavascriptInterface
					public void onError(String errStr)
					{
						Log.d(TAG, errStr);
					}
				});
			}
		}
		else
		{
			Toast.makeText(this, R.string.err_nonetwork, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * ####### 常用方法 start ##########
	 */
	@JavascriptInterface
	public void callSystemAbility(String cmd)
	{
		// Handles only the "tel:", "sms:" and "mailto:" prefixes, and ignores other commands and
		// null. Splitting on the prefix leaves the number or address in element 1. For example,
		// "tel:12345" opens the dialer filled with 12345 without placing the call.
		Log.d(TAG, "callSystemAbility url : " + cmd);
		if (cmd != null)
		{
			if (cmd.startsWith("tel:"))
			{
				String[] arrUrl = cmd.split("tel:");
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + arrUrl[1]));
				startActivity(intent);
			}
			else if (cmd.startsWith("sms:"))
			{
				String[] arrUrl = cmd.split("sms:");
				// SMS uses the smsto: scheme with ACTION_SENDTO, which opens a compose screen for
				// that number.
				Uri uri = Uri.parse("smsto:" + arrUrl[1]);
				Intent it = new Intent(Intent.ACTION_SENDTO, uri);
				startActivity(it);
			}
			else if (cmd.startsWith("mailto:"))
			{
				String[] arrUrl = cmd.split("mailto:");
				Uri uri = Uri.parse("mailto:" + arrUrl[1]);
				Intent it = new Intent(Intent.ACTION_SENDTO, uri);
				startActivity(it);
			}
		}
	}

	/**
	 * @Descrition:判断网络是否正常
	 * */
	@JavascriptInterface
	public boolean checkInternetConnected()
	{
		return Utility.CheckNetwork(this);
	}

	@JavascriptInterface
	public void showImage(String imgIndex, String img, String imgSummary, String defaultImg, String isSookuUrl)
	{
		Toast.makeText(this, "待完善", Toast.LENGTH_SHORT).show();
	}

	/**
	 * 获取系统相机
	 * 
	 * @param callback
	 */
	@JavascriptInterface
	public void callSysCamera(String callback)
	{
		Log.d(TAG, "callSysCamera : " + callback);
		callbackjs = callback;
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		strImgPath = FilePathManager.getFileCameraPath(getApplicationContext());

		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		fileName = formatter.format(new Date()) + ".png";

		// Creates the camera directory if it is missing, before the file inside it is named.
		File out = new File(strImgPath);
		if (!out.exists())
		{
			out.mkdirs();
		}
		out = new File(strImgPath, fileName);

		// The camera app writes through this Uri, so it is granted write access on the next line.
		Uri uri = FileProvider.getUriForFile(this, out);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		// Code 4 is answered in onActivityResult by checking whether the file exists, not by
		// checking resultCode.
		startActivityForResult(intent, 4);
	}

	/**
	 * 获取系统相机
	 * 
	 * @param callback
	 *            jscallback，回调函数
	 * @param table
	 *            "0"：以 REQUEST_CODE_CAMERA 启动，其他：以 REQUEST_CODE_CAMERA_NEW 启动
	 */
	@JavascriptInterface
	public void callSysCamera(String callback, String table)
	{
		Log.d(TAG, "callSysCamera : " + callback + " flag:" + table);
		callbackjs = callback;
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		
		strImgPath = FilePathManager.getFileCameraPath(getApplicationContext());

		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		fileName = formatter.format(new Date()) + ".png";

		File file = new File(strImgPath);
		if (!file.exists())
		{
			file.mkdirs();
		}
		file = new File(strImgPath, fileName);

		Uri uri = FileProvider.getUriForFile(this, file);
		// Kept as a plain file Uri. The crop step rebuilds a provider Uri from its path, and the
		// CAMERA_NEW step passes it on and stores it under the "url" key.
		mCachePicUri = Uri.fromFile(file);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		// "0" leads to the crop flow and ends in the page's callSys function. Any other value,
		// including null, opens the zl.html page after capture.
		if ("0".equals(table))
		{
			startActivityForResult(intent, REQUEST_CODE_CAMERA);
		}
		else
		{
			startActivityForResult(intent, REQUEST_CODE_CAMERA_NEW);
		}
	}

	/**
	 * Reads the "xs" and "ys" extras of the intent that opened this instance. It calls back with
	 * both values as quoted strings only when both exist, and does nothing otherwise.
	 */
	@JavascriptInterface
	public void picGetAdress(String jscallback)
	{
		String xs = "";
		String ys = "";
		try
		{
			xs = getIntent().getStringExtra("xs");
			ys = getIntent().getStringExtra("ys");
		}
		catch (Exception e)
		{
		}

		if (xs != null && ys != null)
		{
			if (jscallback != null && mWebView != null)
				if (mWebView != null)
				{
					mWebView.loadUrl("javascript:" + jscallback + "('" + xs + "','" + ys + "')");
				}
		}
	}

	/**
	 * 获取系统相册
	 * 
	 * @param callback
	 */
	@JavascriptInterface
	public void callSysAlbum(String callback)
	{
		Log.d(TAG, "callSysAlbum : " + callback);
		callbackjs = callback;
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(intent, 5);
	}

	/**
	 * SharedPreferences setting
	 */
	@JavascriptInterface
	public void setKeyValue(String key, String value)
	{
		SharedPreferences.Editor sharedata = getSharedPreferences("js", Context.MODE_PRIVATE).edit();
		sharedata.putString(key, value);
		sharedata.commit();
	}

	/**
	 * SharedPreferences setting
	 */
	@JavascriptInterface
	public String getKeyValue(String key)
	{
		SharedPreferences sharedata = getSharedPreferences("js", Context.MODE_PRIVATE);
		String data = sharedata.getString(key, "");
		return data;
	}

	/**
	 * 返回上一页之后需要刷新的页面 SharedPreferences setting
	 */
	@JavascriptInterface
	public void Return()
	{
		SharedPreferences.Editor sharedata = getSharedPreferences("js", Context.MODE_PRIVATE).edit();
		sharedata.putString("pageChangeFlag", "1");
		sharedata.commit();
		finish();
	}

	/**
	 * Installs the download listener and the WebView clients. setWebView calls it before every
	 * load, and page script can also call it through the bridge.
	 */
	@JavascriptInterface
	public void showAlert()
	{

		mWebView.setDownloadListener(new DownloadListener()
		{
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
			{
				// The guessed name is URL-decoded, so "report%20v2.pdf" is saved as "report
				// v2.pdf". The file lands directly in the web-app directory because the path is
				// empty.
				String filename = URLUtil.guessFileName(url, contentDisposition, mimetype);
				filename = URLDecoder.decode(filename);
				downLoadFile(url,"",filename,"");
			}
		});

		mWebView.setWebViewClient(new WebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				// Returns the default decision, so links load inside this WebView and each one
				// passes through onPageStarted.
				return super.shouldOverrideUrlLoading(view, url);
			}

			@Override
			@JavascriptInterface
			public void onPageFinished(WebView view, String url)
			{
				super.onPageFinished(view, url);
				Log.d(TAG, " onPageFinished --> url: " + url);
				// Hides the spinner unless the page turned that off with
				// setCancelProgressBar(false).
				if (isCancelProgressBar)
				{
					if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE)
					{
						mProgressBar.setVisibility(View.GONE);
					}
				}
				// Falls back to the document title only when the intent supplied no title text.
				if (TextUtils.isEmpty(mTileView.getText()))
				{
					mTileView.setText(view.getTitle());
				}
			}

			@Override
			@JavascriptInterface
			public void onPageStarted(WebView view, String url, Bitmap favicon)
			{
				super.onPageStarted(view, url, favicon);
				// Recomputed on every page start, including redirects and links to other hosts, so
				// the credential getters follow whichever page is current.
				trustedPage = isTrustedPage(url);
				Log.d(TAG, " onPageStarted --> url: " + url);
			}

			@Override
			@JavascriptInterface
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
			{
				Log.d(TAG, " onReceivedSslError --> error: " + error.toString());
				// 证书校验失败时拒绝加载
				handler.cancel();
				// The spinner is also hidden here, so a refused load does not leave it spinning.
				if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE)
				{
					mProgressBar.setVisibility(View.GONE);
				}
			}
		});
		mWebView.setWebChromeClient(new WebChromeClient()
		{

		});
	}

	@JavascriptInterface
	public void alert(final String str)
	{
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Page messages are logged at verbose level under the tag "jslog".
	 */
	@JavascriptInterface
	public void log(final String str)
	{
		Log.v("jslog", str);
	}

	/**
	 * 获取手机设备ID
	 */
	@JavascriptInterface
	public String getUuid()
	{
		TelephonyManager mTm = (TelephonyManager) this.getWindow().getContext().getSystemService(Context.TELEPHONY_SERVICE);
		String imei = null;
		try
		{
			imei = mTm.getDeviceId();
		}
		catch (Exception e)
		{
			Log.i("error", e.getMessage());
		}
		return imei;
	}

	/**
	 * 其他中用系统浏览打开
	 */
	@JavascriptInterface
	public void toSysBrowser(String suri)
	{
		if (suri != null && !suri.equals(""))
		{
			Uri uri = Uri.parse(suri);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}

	/**
	 * Reads the DATA column of the first row for the given media Uri. The cursor comes from
	 * managedQuery, so the activity manages it. Used by the album result.
	 */
	@JavascriptInterface
	public String getPath(Uri uri)
	{
		String[] projection =
		{
		MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	/******************************************************************/
	private boolean initGPS()
	{
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		// getting GPS status
		boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean ret = true;

		if (isGPSEnabled == false)
		{
			Toast.makeText(this, "打开GPS", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			startActivityForResult(intent, 6);
			ret = false;
		}
		return ret;
	}

	/**
	 * Reports the last known fix from the network provider as unscaled longitude then latitude.
	 * With no such fix it falls back to getMyLocation, which reports latitude then longitude, each
	 * multiplied by 1E6.
	 */
	@JavascriptInterface
	public void getXY(final String jscallback)
	{
		if (initGPS() == true)
		{
			LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			Criteria cri = new Criteria();
			cri.setAccuracy(Criteria.ACCURACY_FINE);
			cri.setCostAllowed(true);
			cri.setPowerRequirement(Criteria.POWER_HIGH);
			cri.setSpeedRequired(true);
			cri.setAltitudeRequired(true);
			// 获取制定标准下的提供者
			String mprovider = locationManager.getBestProvider(cri, true);

			final Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (location == null)
			{
				getMyLocation(jscallback);
				return;
			}
			else
			{
				float acc = location.getAccuracy();
				final String x = "" + location.getLongitude();
				final String y = "" + location.getLatitude();
				Log.v("zhy", x + "____" + y);
				// WebView calls must run on the UI thread, and this method runs on the bridge
				// thread.
				runOnUiThread(new Runnable()
				{

					@Override
					public void run()
					{
						mWebView.loadUrl("javascript:" + jscallback + "('" + x + "','" + y + "')");
					}
				});
			}
		}
	}

	@JavascriptInterface
	public void showToast(String str)
	{
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	/**
	 * 返回刷新页面
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		SharedPreferences sharedata = getSharedPreferences("js", Context.MODE_PRIVATE);
		String flag = sharedata.getString("pageChangeFlag", "");
		if (flag.equals("1"))
		{
			mWebView.loadUrl(RELOAD);
			SharedPreferences.Editor sharedata2 = getSharedPreferences("js", Context.MODE_PRIVATE).edit();
			sharedata2.putString("pageChangeFlag", "0");
			sharedata2.commit();
		}
	}

	/**
	 * Tears down the WebView and sets mWebView to null, so callbacks that test it skip their
	 * script call. It also stops location updates and leaves the static stack.
	 */
	@Override
	public void onDestroy()
	{

		if (mWebView != null)
		{
			mWebView.stopLoading();
			mWebView.clearHistory();
			mWebView.clearCache(true);
			mWebView = null;
		}
		unRegisterLocationListener();
		System.gc();
		super.onDestroy();
		removeActivity(this);
	}

	@Override
	@JavascriptInterface
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The delete key skips the activity's default handling and is reported as unhandled.
		if (keyCode == event.KEYCODE_DEL)
		{
			return false;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	@JavascriptInterface
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		if (keyCode == event.KEYCODE_DEL)
		{
			return false;
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Shows the app's custom dialog. Its confirm button closes the dialog and calls the page's
	 * clickConfirm function.
	 */
	@JavascriptInterface
	public void showAlertDialog(String title, String content)
	{
		View.OnClickListener okListener = new View.OnClickListener()
		{
			@Override
			@JavascriptInterface
			public void onClick(View v)
			{
				Utility.closeCustomDialog();
				mWebView.loadUrl(DIALOG_RIGHT_BUTTON_CLICK_URL);
			}
		};
		Utility.showCustomDialog(this, title, content, okListener);
	}

	/**
	 * jsDataStr must look like "yyyy-MM-dd HH:mm". Only the first two time fields are read, so
	 * seconds in the text are dropped. Month text "3" becomes Calendar.MONTH 2 because Calendar
	 * counts months from 0. Any parse or split failure is silently ignored.
	 */
	@JavascriptInterface
	public void openAlarmClock(int id, String jsDataStr, String message)
	{
		Log.d(TAG, "openAlarmClock---> jsDataStr: " + jsDataStr);
		try
		{
			String[] strs = jsDataStr.split(" ");
			String dateStr = strs[0];
			String timeStr = strs[1];

			String[] dataStr = dateStr.split("-");

			String yearStr = dataStr[0];
			String monthStr = dataStr[1];
			String dayStr = dataStr[2];

			String[] timeStrs = timeStr.split(":");
			String hourStr = timeStrs[0];
			String minuteStr = timeStrs[1];

			int year = Integer.parseInt(yearStr);
			int month = Integer.parseInt(monthStr);
			int date = Integer.parseInt(dayStr);
			int hourValue = Integer.parseInt(hourStr);
			int minuteValue = Integer.parseInt(minuteStr);

			Log.d("DATE", "yearValue : " + year);
			Log.d("DATE", "monthValue : " + month);
			Log.d("DATE", "dateValue : " + date);
			Log.d("DATE", "hourValue : " + hourValue);
			Log.d("DATE", "minuteValue : " + minuteValue);

			// Starts from the current instant, then overrides every field down to the millisecond,
			// so the time of a previous call does not leak in.
			mCalendar.setTimeInMillis(System.currentTimeMillis());
			mCalendar.set(Calendar.YEAR, year);
			mCalendar.set(Calendar.MONTH, month - 1);
			mCalendar.set(Calendar.DATE, date);
			mCalendar.set(Calendar.HOUR_OF_DAY, hourValue);
			mCalendar.set(Calendar.MINUTE, minuteValue);
			mCalendar.set(Calendar.SECOND, 0);
			mCalendar.set(Calendar.MILLISECOND, 0);
			mAlarmHelper.openAlarm(id, mCalendar.getTimeInMillis(), message);
		}
		catch (Exception e)
		{

		}
	}

	/**
	 * AlarmManager cancels only a PendingIntent that matches in action, receiver class and request
	 * code id. Extras are not part of the match, so the "flag" extra does not affect which alarm
	 * is cancelled.
	 */
	@JavascriptInterface
	public void cancelAlarm(int id)
	{
		try
		{
			AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			Intent intent = new Intent("com.wisedu.ijinzhi.CONFERENCE_ALARM");
			intent.putExtra("_id", id);
			intent.putExtra("flag", "flage_close");
			intent.setClass(mContext, AlarmReceiver.class);
			PendingIntent pendingintent = PendingIntent.getBroadcast(mContext, id, intent, PendingIntent.FLAG_IMMUTABLE);
			alarmManager.cancel(pendingintent);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@JavascriptInterface
	public void openContactDetailActivity(String contactID)
	{
		Toast.makeText(this, "待完善", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Returns the account id from the application object. Unlike getPassword, it is not limited by
	 * trustedPage.
	 */
	@JavascriptInterface
	public String getUserName()
	{
		String userId = AbsApplication.getInstance().getIdsNo();
		Log.d(TAG, "getUserName--> " + userId);
		return userId;
	}

	@JavascriptInterface
	public String getPassword()
	{
		if (!trustedPage)
		{
			return null;
		}
		String passwords = AbsApplication.getInstance().getPassword();
		Log.d(TAG, "getPassword--> ");
		return passwords;
	}

	/**
	 * Requests a square 150 by 150 crop, with the bitmap returned inline in the "data" extra. Read
	 * access is granted so the crop app can open provider Uris.
	 */
	private void toPicCorp(int requestCode, Uri fromUri)
	{
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(fromUri, "image/*");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, requestCode);
	}

	/**
	 * Most branches test data, or a file's existence, instead of resultCode. Only the camera
	 * branches check for RESULT_OK.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		OutputStream outputStream = null;
		super.onActivityResult(requestCode, resultCode, data);
		Log.d(TAG, "onActivityResult requestCode" + requestCode + " resultCode:" + resultCode + " callbackjs:" + callbackjs);
		switch (requestCode)
		{
			// Answers callSysCamera(String). The callback receives the absolute path in single
			// quotes, and only when the camera actually created the file.
			case 4:
			{
				String jsStr = strImgPath + "/" + fileName;
				if (new File(jsStr).exists())
				{
					mWebView.loadUrl("javascript:" + callbackjs + "('" + jsStr + "')");
				}
				break;
			}
			// Answers callSysAlbum. getPath turns the picked content Uri into a file path.
			case 5:
				if (data != null)
				{
					Uri uri = data.getData();

					String jsStr = getPath(uri);
					if (jsStr != null && new File(jsStr).exists())
					{
						mWebView.loadUrl("javascript:" + callbackjs + "('" + jsStr + "')");
					}

				}
				break;
			// A picked image goes on to the crop screen, whose result arrives under
			// REQUEST_CODE_TO_PIC_PERVIEW.
			case REQUEST_CODE_SELECT_PICTURE:
				if (data != null)
				{
					Uri picture_uri = data.getData();
					Log.d(TAG, "picture_uri = " + data.getData().toString());
					toPicCorp(REQUEST_CODE_TO_PIC_PERVIEW, picture_uri);
				}
				break;
			// Only on RESULT_OK, the path in mCachePicUri is wrapped as a provider Uri again for
			// the crop screen.
			case REQUEST_CODE_CAMERA:// 第一次拍照过后跳转方法
				if (resultCode == RESULT_OK)
					toPicCorp(REQUEST_CODE_TO_PIC_PERVIEW, FileProvider.getUriForFile(this, new File(mCachePicUri.getPath())));
				break;
			// Saves the inline crop bitmap as a quality-100 JPEG named by timestamp. It then calls
			// the fixed page function callSys with the path, not callbackjs.
			case REQUEST_CODE_TO_PIC_PERVIEW:
				if (data != null)
				{
					Bitmap bitmap = (Bitmap) data.getExtras().getParcelable("data");
					// This local fileName shadows the field, so the camera target name stays
					// untouched.
					String fileName = null;
					try
					{
						SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
						fileName = formatter.format(new Date()) + ".jpg";
						mPhotoCacheFile = new File(getRecordPhotoDir(), fileName);
						outputStream = new FileOutputStream(mPhotoCacheFile);
					}
					catch (FileNotFoundException e)
					{
						e.printStackTrace();
					}
					// The stream is null only when opening the file failed. In that case nothing
					// is written and the page gets no call.
					if (outputStream != null)
					{
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
						try
						{
							outputStream.flush();
							mWebView.loadUrl("javascript:callSys('" + getRecordPhotoDir() + "/" + fileName + "')");
						}
						catch (IOException e)
						{
							e.printStackTrace();
						}
						finally
						{
							if (outputStream != null)
							{
								try
								{
									outputStream.close();
								}
								catch (IOException e)
								{
									e.printStackTrace();
								}
							}
						}

					}

				}
				break;
			case REQUEST_CODE_SOUNDRECORD:// 语音录制完成返回
				if (data != null)
				{
					// The fixed page function callRecord receives the content Uri string, which
					// playSoundRecord accepts later.
					soundRecordUri = data.getData();
					if (soundRecordUri != null)
					{
						mWebView.loadUrl("javascript:callRecord('" + soundRecordUri.toString() + "')");
					}

				}
				break;
			// On RESULT_OK, opens zl.html from the local web app in a new instance. The photo Uri
			// is also stored under "url" in the "js" preferences, so that page can read it with
			// getKeyValue("url").
			case REQUEST_CODE_CAMERA_SECOND:
			case REQUEST_CODE_CAMERA_NEW:
				if (resultCode != RESULT_OK)
					break;
				Intent intent = new Intent();
				intent.putExtra("html", "file://" + FilePathManager.getFileJsAppPath(getApplicationContext()) + "/lostfound/www/zl.html");
				intent.putExtra("photoUrl", mCachePicUri);
				setKeyValue("url", mCachePicUri.toString());
				intent.setClass(mContext, DetailActivity.class);
				mContext.startActivity(intent);
				break;
			// The scanner's "result" string is passed in single quotes and is not escaped. With no
			// result data, the callback gets ''.
			case REQUEST_CODE_DECODE:
				String jsStrr = data == null ? "" : data.getExtras().getString("result");
				mWebView.loadUrl("javascript:" + callbackjs + "('" + jsStrr + "')");
				break;
			// Same pattern for the signing screen. The callback gets its "result" string, or ''
			// when no data came back.
			case REQUEST_CODE_OA_SIGN:
				String singStr = data == null ? "" : data.getExtras().getString("result");
				mWebView.loadUrl("javascript:" + callbackjs + "('" + singStr + "')");
				break;

		}
	}

	/**
	 * Creates the cache photo directory on demand and returns its path. The crop branch calls it
	 * twice, first for the file and then for the reported path.
	 */
	private String getRecordPhotoDir()
	{
		String path = FilePathManager.getFileCachePhotoPath(getApplicationContext());
		File filePath = new File(path);
		if (!filePath.exists())
		{
			filePath.mkdirs();
		}
		return path;
	}

	/**
	 * Resolves the content Uri to a file through its DATA column and plays that file. Nothing
	 * plays when there is no row or the file is missing. Only IOException is caught. The player
	 * releases itself when playback completes.
	 */
	@JavascriptInterface
	public void playSoundRecord(String uriStr)
	{
		Uri soundRecordUri = Uri.parse(uriStr);
		try
		{
			final MediaPlayer mp = new MediaPlayer();
			ContentResolver cr = getContentResolver();
			if (cr != null)
			{
				Cursor cursor = cr.query(soundRecordUri, null, null, null, null);
				if (cursor != null && cursor.moveToNext())
				{
					int fileIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
					String path = cursor.getString(fileIndex);
					File useFile = new File(path);
					if (useFile.exists())
					{
						// The stream is closed right after setDataSource. The player has already
						// taken the descriptor it plays from.
						FileInputStream in = new FileInputStream(useFile);
						mp.setDataSource(in.getFD());
						in.close();
						mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
						{
							@Override
							public void onCompletion(MediaPlayer player)
							{
								player.release();
							}
						});
						mp.prepare();
						mp.start();
					}
				}
				if (cursor != null)
				{
					cursor.close();
				}
			}
		}
		catch (IOException e)
		{
			Log.e(TAG, "playSoundRecord e--> " + e.getMessage());
		}
	}

	/**
	 * Opens a recorder app under REQUEST_CODE_SOUNDRECORD. Failures, such as no app handling the
	 * action, are ignored.
	 */
	@JavascriptInterface
	public void startSoundRecord()
	{
		try
		{
			Intent soundIntent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
			startActivityForResult(soundIntent, REQUEST_CODE_SOUNDRECORD);
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Converts postData into form fields. Each top-level key maps to optString of its value, so
	 * {"page":2,"q":"a b"} gives page="2" and q="a b". Invalid JSON sends an empty map. Unlike
	 * getJsonByGet, the URL gets no prefix, only its spaces removed, and the raw response is
	 * passed as the script argument.
	 */
	@JavascriptInterface
	public void getJsonByPost(String netURL, final String jscallback, String postData)
	{
		callbackjs = jscallback;

		HashMap<String, String> map = new HashMap<String, String>();

		JSONObject jsonObject = null;
		try
		{
			jsonObject = new JSONObject(postData);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		if (jsonObject == null)
		{
			jsonObject = new JSONObject();
		}

		Iterator iterator = jsonObject.keys();
		String key = null;
		while (iterator.hasNext())
		{
			key = (String) iterator.next();
			String value = jsonObject.optString(key);
			map.put(key, value);
		}
		netURL = netURL.replace(" ", "");
		RequestObject obj = new RequestObject(DetailActivity.this, netURL, map);
		new HttpTask().start(obj, 1, HttpTask.REQUEST_TYPE_POST, new IHttpResponseListener()
		{

			@Override
			public void doHttpResponse(final String json)
			{
				if (jscallback != null && mWebView != null)
					mWebView.loadUrl("javascript:" + jscallback + "(" + json + ")");
			}

			@Override
			public void onError(String errStr)
			{
				Log.d(TAG, errStr);
			}
		});

	}

	/**
	 * Sets the reload flag without finishing. The next onResume of any instance, this one
	 * included, reloads its page once.
	 */
	@JavascriptInterface
	public void refreshwebView()
	{
		SharedPreferences sharedata = getSharedPreferences("js", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedata.edit();
		editor.putString("pageChangeFlag", "1");
		editor.commit();
	}

	/**
	 * Creates the location client if needed, installs a one-shot listener and starts it. On a fix,
	 * the client is stopped and discarded, and the callback gets the city name. Failures pass the
	 * string 'null'.
	 */
	@JavascriptInterface
	public void getCityName(final String jscallback)
	{
		Log.d(TAG, "getCityCode-----------> ");
		initMyLocationClient();
		setMyLocationResultListener(new MyLocationResultListener()
		{
			@Override
			@JavascriptInterface
			public void locationResult(BDLocation location)
			{
				if (location != null)
				{
					unRegisterLocationListener();
					final String cityCode = location.getCity();
					runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							mWebView.loadUrl("javascript:" + jscallback + "('" + cityCode + "')");
						}
					});

					Log.d(TAG, "cityCode=  " + cityCode);

				}
				else
				{
					Log.e(TAG, "location=  null ");
					runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							mWebView.loadUrl("javascript:" + jscallback + "('" + "null" + "')");
						}
					});
				}
			}

			@Override
			@JavascriptInterface
			public void locationError()
			{
				Log.e(TAG, "locationError");
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						mWebView.loadUrl("javascript:" + jscallback + "('" + "null" + "')");
					}
				});
			}
		});
		startMyLocation();
	}

	@JavascriptInterface
	public void openCampusmapActivity(String keywork, String title)
	{
		Toast.makeText(this, "待完善", Toast.LENGTH_SHORT).show();
	}

	@JavascriptInterface
	public void openCampusmapActivity(String keywork, String tag, String title)
	{
		Toast.makeText(this, "待完善", Toast.LENGTH_SHORT).show();
	}

	@JavascriptInterface
	public void openCampusDetailRouteMapActivity(String mBeginStr, String mEndStr, String tiTle)
	{
		Toast.makeText(this, "待完善", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Reports latitude then longitude, each times 1E6. Latitude 31.5 becomes 31500000.0, and Java
	 * prints that as "3.15E7", so the page receives '3.15E7'. A failure shows a toast and never
	 * calls back, and the client keeps running.
	 */
	@JavascriptInterface
	public void getMyLocation(final String jscallback)
	{
		Log.d(TAG, "getMyLocation-----------> ");
		initMyLocationClient();
		setMyLocationResultListener(new MyLocationResultListener()
		{
			@Override
			public void locationResult(BDLocation location)
			{
				Log.d(TAG, "locationResult-----------> ");
				if (location != null)
				{
					unRegisterLocationListener();
					final double locationX = location.getLatitude() * 1E6;
					final double locationY = location.getLongitude() * 1E6;
					runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							mWebView.loadUrl("javascript:" + jscallback + "('" + (locationX) + "','" + (locationY) + "')");
						}
					});
				}
				else
				{
					runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							showToast("定位失败");
						}
					});

				}
			}

			@Override
			public void locationError()
			{
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						showToast("定位失败");
					}
				});

			}
		});
		startMyLocation();
	}

	@JavascriptInterface
	public void setLeftBtnText(String text)
	{
		if (text != null && text.length() > 0)
		{
			// TODO:
			// 实现iOS那个效果
		}
	}

	/**
	 * Swaps the back icon and makes back step through WebView history first. Only when there is no
	 * history left does it leave the screen.
	 */
	@JavascriptInterface
	public void setLeftBtnGoHistory()
	{
		backImg.setImageResource(R.drawable.com_tit_bt_back);
		back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (mWebView != null && mWebView.canGoBack())
				{
					mWebView.goBack();
				}
				else
				{
					onBackPressed();
				}
			}
		});
	}

	/**
	 * The right button steps back in WebView history, or finishes the activity directly, without
	 * going through onBackPressed.
	 */
	@JavascriptInterface
	public void setRightBtnGoHistory()
	{
		mTitleButtonRightLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (mWebView != null && mWebView.canGoBack())
				{
					mWebView.goBack(); // goBack()表示返回WebView的上一页面
				}
				else
				{
					finish();// 结束当前页面
				}
			}
		});
	}

	/**
	 * Starts one upload per path, all writing into the static jsUrl. Each response prepends its
	 * file ids followed by "@". The callback fires once the number of ids equals the number of
	 * paths.
	 */
	@JavascriptInterface
	public void uploadPhoto(final String[] filesPath, final String jscallback)
	{
		if (filesPath != null && !"".equals(filesPath))
		{
			jsUrl = "";
			for (String out : filesPath)
			{
				File file = new File(out);
				HashMap<String, String> params = new HashMap<String, String>();
				RequestObject request = new RequestObject(this, HttpHelper.PHOTO_UPLOAD_REQUEST, params);
				new UploadFileTask().upload(request, file, HttpTask.REQUEST_TYPE_POST, new IHttpResponseListener()
				{
					@Override
					@JavascriptInterface
					public void onError(String errStr)
					{
						Utility.closeLoadingDialog();
					}

					@Override
					@JavascriptInterface
					public void doHttpResponse(String json)
					{
						try
						{
							JSONObject jobj = new JSONObject(json);
							JSONArray jArray = jobj.optJSONArray("data");

							if (jArray != null)
							{
								for (int i = 0; i < jArray.length(); i++)
								{
									JSONObject obj = jArray.optJSONObject(i);
									// Example with two files: after id A arrives, jsUrl is "A@"
									// and splits into 1 part, so no call is made. After id B, it
									// is "B@A@" and splits into 2 parts, so the callback gets
									// 'B@A@', newest first.
									jsUrl = obj.optString("fileId") + "@" + jsUrl;
								}
								// split drops the trailing empty string, so the final "@" does not
								// add to the count.
								String[] arrUrl = jsUrl.split("@");
								if (filesPath.length == arrUrl.length)
								{
									mWebView.loadUrl("javascript:" + jscallback + "('" + jsUrl + "')");
								}
							}
						}
						catch (JSONException e)
						{
							e.printStackTrace();
						}
						Utility.closeLoadingDialog();
					}
				});
			}
		}
	}

	/**
	 * Hops to the UI thread because the five-argument version shows a dialog, and passes an empty
	 * type.
	 */
	@JavascriptInterface
	public void downLoadFile(final String url, final String path, final String name, final String callback)
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				downLoadFile(url,path,name,callback,"");
			}
		});
	}
	
	/**
	 * Saves into the web-app directory plus path, and shows a loading dialog. The success and
	 * error handlers act only while that dialog is still showing, so if other code closes it
	 * first, the outcome passes silently.
	 */
	public void downLoadFile(final String url, String path, String name, String callback, final String type)
	{
		Log.d(TAG, "url: " + url);
		final String savePath = FilePathManager.getFileJsAppPath(getApplicationContext()) + "/" + path;
		Utility.showLoadingDialog(this, getString(R.string.public_data_upload));
		FileManager.getInstance().downLoadFile(this, url, savePath, name, new FileManager.downloadListener()
		{
			@Override
			@JavascriptInterface
			public void downloading()
			{
			}

			@Override
			@JavascriptInterface
			public void downloadSuccess(File file)
			{
				if (Utility.loadingDialogIsShowing())
				{
					ToastUtils.show(DetailActivity.this, getString(R.string.public_download_path) + "\n" + savePath);
					try
					{
						// The MIME type comes from the file and the type hint. Null means no
						// viewer is launched, though the toast above has already shown the save
						// path.
						String fileType = Utility.getMIMEType(file, type);
						if (fileType != null)
						{
							Log.d(TAG, "fileType ---> " + fileType);
							Uri uri = FileProvider.getUriForFile(DetailActivity.this, file);
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							intent.addCategory("android.intent.category.DEFAULT");
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.setDataAndType(uri, fileType);
							startActivity(intent);
						}
					}
					catch (Exception e)
					{
						Log.e(TAG, "downloadSuccess e---> " + e.getMessage());
						ToastUtils.show(DetailActivity.this, R.string.public_open_err);
					}
					finally
					{
						Utility.closeLoadingDialog();
					}
				}
			}

			@Override
			@JavascriptInterface
			public void downloadErr()
			{
				if (Utility.loadingDialogIsShowing())
				{
					Utility.closeLoadingDialog();
					ToastUtils.show(DetailActivity.this, R.string.public_download_err);
				}
			}
		});
	}

	@JavascriptInterface
	public void showImageBySystemPhoto(String filePath)
	{
		Log.d(TAG, "imagePath: " + filePath);
		try
		{
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			Uri uri = Uri.parse("file://" + filePath);
			intent.setDataAndType(uri, "image/*");
			startActivity(intent);
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Starts the Decoding screen. Its text arrives under REQUEST_CODE_DECODE and goes to this
	 * callback.
	 */
	@JavascriptInterface
	public void twoDimension(String jscallback)
	{
		callbackjs = jscallback;

		Intent decodeIntent = new Intent(this, Decoding.class);
		decodeIntent.putExtra("decode", "decode");
		decodeIntent.putExtra("name", "二维码");
		startActivityForResult(decodeIntent, REQUEST_CODE_DECODE);
	}

	/**
	 * Finishes every stacked instance from the top down to index 1, leaving index 0, the first one
	 * still alive. With three instances, indexes 2 and 1 are finished. Each entry stays in the
	 * stack until its onDestroy removes it.
	 */
	@JavascriptInterface
	public void gotoRootDetail()
	{
		for (int i = activityStack.size() - 1; i > 0; i--)
		{
			activityStack.get(i).finish();
		}
	}

	/**
	 * Returns the role id saved in the app's preferences.
	 */
	@JavascriptInterface
	public String getUserRoleID()
	{
		return ShareprefenceUtil.getUserRoleid(DetailActivity.this);
	}

	/**
	 * 默认是在页面加载完成后取消进度条，设置false之后页面在加载完成后不取消进度条
	 * 
	 * @param isCancel
	 */
	@JavascriptInterface
	public void setCancelProgressBar(boolean isCancel)
	{
		isCancelProgressBar = isCancel;
	}

	/* 获取当前使用的语言 */
	@JavascriptInterface
	public int getCurrLan()
	{
		return Utility.getLanguge(DetailActivity.this);
	}

	/** 分享 */
	@JavascriptInterface
	public void share(String jscallback)
	{
		Toast.makeText(DetailActivity.this, "待完善", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Gives the right button its default action of calling the page's Right function again, for
	 * example after setRightBtnGoHistory replaced it.
	 */
	@JavascriptInterface
	public void setRightBtnGoJS()
	{
		Log.d(TAG, "setRightBtnGoJS --> ");
		mTitleButtonRightLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mWebView.loadUrl(RIGHT_BUTTON_CLICK_URL);
			}
		});
	}

	/**
	 * Creates the client once per instance, asking for full address data so that getCity has a
	 * value, and Baidu's bd09ll coordinates. While a client exists, later calls change nothing.
	 * unRegisterLocationListener sets it back to null.
	 */
	@JavascriptInterface
	public void initMyLocationClient()
	{
		if (mLocationClient == null)
		{
			mLocationClient = new LocationClient(this);
			mLocationListener = new MyLocationListener();
			mLocationClient.registerLocationListener(mLocationListener);
			LocationClientOption option = new LocationClientOption();
			option.setAddrType("all");
			option.setCoorType("bd09ll");
			mLocationClient.setLocOption(option);
		}
	}

	/**
	 * Same once-only rule. If a client already exists, tempMode is ignored.
	 */
	@JavascriptInterface
	public void initMyLocationClient(LocationClientOption tempMode)
	{
		if (mLocationClient == null)
		{
			mLocationClient = new LocationClient(this);
			mLocationListener = new MyLocationListener();
			mLocationClient.registerLocationListener(mLocationListener);
			mLocationClient.setLocOption(tempMode);
		}
	}

	/**
	 * Forwards each fix to resultLT, and turns a null fix into locationError. Anything a listener
	 * throws is logged instead of propagating into the SDK.
	 */
	public class MyLocationListener implements BDLocationListener
	{
		@Override
		public void onReceiveLocation(BDLocation location)
		{
			try
			{
				if (location != null)
				{
					resultLT.locationResult(location);
				}
				else
				{
					resultLT.locationError();
				}

			}
			catch (Exception e)
			{
				Log.e(TAG, "MyLocationListener ee-> " + e.getMessage());
			}
		}

		public void onReceivePoi(BDLocation poiLocation)
		{
		}
	}

	/**
	 * Two outcomes per request. A fix that arrives as null is also reported through locationError.
	 */
	public interface MyLocationResultListener
	{
		public abstract void locationResult(BDLocation location);

		public abstract void locationError();
	}

	/**
	 * Replaces any earlier listener, which then receives nothing more.
	 */
	@JavascriptInterface
	public void setMyLocationResultListener(MyLocationResultListener lt)
	{
		resultLT = lt;
	}

	/**
	 * Does nothing until initMyLocationClient has created a client. It starts the client and then
	 * asks for a fix.
	 */
	@JavascriptInterface
	public void startMyLocation()
	{
		if (mLocationClient != null)
		{
			mLocationClient.start();
			mLocationClient.requestLocation();
		}
	}

	/**
	 * Stops and drops the client, so the next request builds a fresh one. Calling this again does
	 * nothing.
	 */
	@JavascriptInterface
	public void unRegisterLocationListener()
	{
		if (mLocationClient != null)
		{
			mLocationClient.unRegisterLocationListener(mLocationListener);
			mLocationClient.stop();
			mLocationClient = null;
		}
	}

	/**
	 * Each stored login cookie, separated by "##", is rewritten by resloveCookie and set under
	 * webDomain. After the sync, the merged cookie string is read back into hyCookie and saved to
	 * preferences for getCookie. If none are stored and mCookie was never filled, nothing is set.
	 */
	public void setWebViewCookie(String webUrl)
	{
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		String cookies = ShareprefenceUtil.getServerLoginCookies(this);
		if (!TextUtils.isEmpty(cookies))
		{
			mCookie = cookies.split("##");
		}
		if (mCookie != null)
		{
			if (mCookie.length > 0)
			{
				for (String temp : mCookie)
				{
					cookieManager.setCookie(webDomain, resloveCookie(temp, webUrl));
				}
			}
		}
		CookieSyncManager.getInstance().sync();
		hyCookie = cookieManager.getCookie(webDomain);
		ShareprefenceUtil.setWebViewCookies(this, hyCookie);
	}

	// 处理cookie的domain
	private String resloveCookie(String temp, String webUrl)
	{
		StringBuffer sbuff = new StringBuffer();
		String values = webUrl.split("//")[1];
		String[] array = temp.split(";");
		int count = array.length;
		int endIndex = count - 1;
		for (int i = 0; i < array.length; i++)
		{
			if (array[i].startsWith("domain"))
			{
				sbuff.append("domain=" + webDomain);
			}
			else
			{
				sbuff.append(array[i]);
			}
			// endIndex is count minus 1, so this holds for every i, and every segment, the last
			// included, ends with ";". "sid=1;path=/" becomes "sid=1;path=/;".
			if (i <= endIndex)
			{
				sbuff.append(";");
			}
		}
		return sbuff.toString();
	}
	
	/**
	 * Encodes the account id with Des3. Any exception yields null.
	 */
	@JavascriptInterface
	public String getDesUserName()
	{
		String desUserName = null;
		try
		{
			desUserName = Des3.encode(getUserName());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return desUserName;
	}

	/**
	 * Goes through getPassword, so the same page check applies. Any exception during encoding
	 * yields null.
	 */
	@JavascriptInterface
	public String getDesPassword()
	{
		String desPassword = null;
		try
		{
			desPassword = Des3.encode(getPassword());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return desPassword;
	}

	/**
	 * Returns the copy that setWebViewCookie saved, not a live read from the CookieManager. Other
	 * pages get null.
	 */
	@JavascriptInterface
	public String getCookie()
	{
		if (!trustedPage)
		{
			return null;
		}
		String cookie = ShareprefenceUtil.getWebViewCookies(this);
		return cookie;
	}

	/**
	 * Reads the "hybridServerUrl" entry from the manifest metadata.
	 */
	@JavascriptInterface
	public String getServerUrl()
	{
		return MetaDataReader.getMetaString(this, "hybridServerUrl");
	}
	
	/**
	 * Reads the "apiUrl" metadata through the application object, so it does not need an activity
	 * context.
	 */
	private static final  String getDomain() {
		return MetaDataReader.getMetaString(AbsApplication.getInstance(), "apiUrl");
	}

	@JavascriptInterface
	public String openToken()
	{
		if (!trustedPage)
		{
			return null;
		}
		String openToken = AbsApplication.getInstance().getToken();
		Log.d(TAG, "openToken--> ");
		return openToken;
	}
	
	/**
	 * 百度地图导航<br>
	 */
	@JavascriptInterface
	public void mapNavigation(String lineFrom, String lineTo)
	{
		String toLatKey = lineTo.split(":")[0];
		String toLonKey = lineTo.split(":")[1];
		String toTitleKey = lineTo.split(":")[2];
		
		String fromLatKey = lineFrom.split(":")[0];
		String fromLonKey = lineFrom.split(":")[1];
		String fromTitleKey = lineFrom.split(":")[2];
		
		Intent intent = new Intent();
		intent.setClass(this, BaiduMapActivity.class);
		intent.putExtra("toLatKey", toLatKey);
		intent.putExtra("toLonKey", toLonKey);
		intent.putExtra("toTitleKey", toTitleKey);
		
		intent.putExtra("fromLatKey", fromLatKey);
		intent.putExtra("fromLonKey", fromLonKey);
		intent.putExtra("fromTitleKey", fromTitleKey);

		startActivity(intent);
	}
	
	/**
	 *  百度导航导航<br>
	 */
	@JavascriptInterface
	public void naviNavigation(String lineFrom, String lineTo)
	{
		double toLatKey = Double.parseDouble(lineTo.split(":")[0]);
		double toLonKey = Double.parseDouble(lineTo.split(":")[1]);
		double fromLatKey = Double.parseDouble(lineFrom.split(":")[0]);
		double fromLonKey = Double.parseDouble(lineFrom.split(":")[1]);
		String toTitleKey = lineTo.split(":")[2];
		String fromTitleKey = lineFrom.split(":")[2];

		// 构建 导航参数
		NaviParaOption para = new NaviParaOption().startPoint(new LatLng(fromLatKey, fromLonKey)).startName(fromTitleKey).endPoint(new LatLng(toLatKey, toLonKey)).endName(toTitleKey);

		RouteParaOption para2 = new RouteParaOption()
				.startPoint(new LatLng(fromLatKey, fromLonKey))
				.startName(fromTitleKey)
				.endPoint(new LatLng(toLatKey, toLonKey))
				.endName(toTitleKey);

		try
		{

			
			if (OpenClientUtil.getBaiduMapVersion(this) != 0)
			{
				BaiduMapRoutePlan.openBaiduMapWalkingRoute(para2, this);
			}
			else
			{
				BaiduMapNavigation.openBaiduMapNavi(para, this);
			}

		}
		catch (BaiduMapAppNotSupportNaviException e)
		{
			e.printStackTrace();

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
			builder.setPositiveButton("确认", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
					OpenClientUtil.getLatestBaiduMapApp(DetailActivity.this);
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
				}
			});

			builder.create().show();

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}
	
	/**
	 * 覆盖物导航<br>
	 */
	@JavascriptInterface
	public void mapShowAnnotations(String[] annotations)
	{
		if (annotations != null)
		{
			Intent intent = new Intent();
			intent.setClass(this, BaiduMapActivity.class);
			intent.putExtra("markersKey", annotations);
			startActivity(intent);
		}
		else
		{
			ToastHelper.show(this, "无覆盖物");
		}
	
	}
	
	@JavascriptInterface
	public String getSignUser()
	{
		String signUser = AbsApplication.getInstance().getSignUser();
		return signUser;
	}
	
	/* 左侧按钮图标修改为叉叉 */
	@JavascriptInterface
	public void setBackClose()
	{
		backImg.setImageResource(R.drawable.com_tit_bt_close);
	}
	
	
	/**
	 * Opens the signing screen. Its result text is delivered under REQUEST_CODE_OA_SIGN to this
	 * callback.
	 */
	@JavascriptInterface
	public void signDoc(String jscallback)
	{
		Log.d(TAG, "signDoc--> " + jscallback);
		callbackjs = jscallback;
		Intent signIntent = new Intent(this, SignDocActivity.class);
		startActivityForResult(signIntent, REQUEST_CODE_OA_SIGN);
	}
	
	public String getPushUrl()
	{
		return "";
	}
	
	/**
	 * The path argument serves as the file name, saved directly in the web-app directory. type
	 * guides the MIME lookup used to open the file.
	 */
	@JavascriptInterface
	public void openAttachment(final String url, final String path, final String type)
	{
		Log.d(TAG, "openAttachment--> " + type + " name:" + path);
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				downLoadFile(url,"",path,"",type);
			}
		});
	}

	/**
	 * Returns the login user name from the application object. Like getUserName, it is not limited
	 * by trustedPage.
	 */
	@JavascriptInterface
	public String getLoginAccount()
	{
		String userName = AbsApplication.getInstance().getUsername();
		Log.d(TAG, "getLoginAccount--> " + userName);
		return userName;
	}
}
