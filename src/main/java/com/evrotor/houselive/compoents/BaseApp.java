/*
 * Application subclass that holds a static instance of itself, the configured REST service and a
 * stack of open activities. The constructor publishes the instance, so the static getApp works
 * once the application object exists. onCreate then builds the OkHttp client and the Retrofit
 * adapter that getService and the cancel methods share. Activities register through joinActivity
 * and leave through quitActivity, and the finish methods and appExit unwind that stack, with the
 * most recently added activity on top.
 */
package com.evrotor.houselive.compoents;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.developer.bsince.log.GLogger;
import com.developer.bsince.log.GOL;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.tendcloud.tenddata.TCAgent;
import com.evrotor.houselive.api.HouseLiveService;
import com.evrotor.houselive.api.HttpRequestInterceptor;

import java.util.Stack;
import java.util.concurrent.TimeUnit;

import retrofit.Endpoint;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

public class BaseApp extends Application {

	/**
	 * Set in the constructor rather than in onCreate, so it is already assigned before onCreate
	 * runs.
	 */
	private static BaseApp INSTANCE;
	/**
	 * Newest activity on top; iteration runs from the oldest to the newest.
	 */
	private final Stack<Activity> activityStack = new Stack<>();
	private OkHttpClient client;

	public HouseLiveService restApiService;
	public boolean isUserVertify = false;

	public BaseApp(){
		INSTANCE = this;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		initHttpConfiguration();
		GOL.addLog(new GLogger());
		// 初始化TalkingData
		TCAgent.init(getApplicationContext());
	}
	
	/**
	 * Runs once from onCreate; restApiService and client stay null until it has run.
	 */
	void  initHttpConfiguration(){
		
		// The same ZLBNumberSerializer handles both boxed Integer and boxed Long fields.
		Gson gson = new GsonBuilder()
		        .registerTypeAdapter(Integer.class, new ZLBNumberSerializer())
		        .registerTypeAdapter(Long.class, new ZLBNumberSerializer())
		        .create();
        // Every call is tagged "All", which cancelAll cancels; the REST adapter's requests carry no
        // tag of their own.
        client = new OkHttpClient() {
            @Override
            public Call newCall(Request request) {
                return super.newCall(request.newBuilder().tag("All").build());
            }
        };
        // 30 * 1000 ms gives 30 seconds each for connecting and for reading.
        client.setConnectTimeout(30 * 1000l, TimeUnit.MILLISECONDS);
        client.setReadTimeout(30 * 1000l, TimeUnit.MILLISECONDS);

        // Build our adapter. Notice how we pass along our OkClient instance.
        // The address is read on every call, so the system property houselive.endpoint, when set,
        // takes its place (runs and tests point it at this machine).
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(new Endpoint() {
                    @Override
                    public String getUrl() {
                        return System.getProperty("houselive.endpoint", "https://www.app-server.example/api");
                    }

                    @Override
                    public String getName() {
                        return "houselive";
                    }
                })
                .setConverter(new GsonConverter(gson))
                .setClient(new OkClient(client))
                .setRequestInterceptor(new HttpRequestInterceptor())
                .build();
        restAdapter.setLogLevel(RestAdapter.LogLevel.NONE);
        // Retrofit builds the HouseLiveService implementation here, and every call goes through
        // the tagging client above.
        restApiService = restAdapter.create(HouseLiveService.class);
	}

	/**
	 * Cancels the client's calls whose tag matches obj; does nothing before initHttpConfiguration
	 * has run.
	 */
	public void cancelRequests(Object obj) {
		if (client != null) {
			client.cancel(obj);
		}
	}

	public void cancelAll() {
		if (client != null) {
			// Every call the client makes is tagged "All".
			client.cancel("All");
		}
	}
	
	public HouseLiveService getService(){
		return this.restApiService;
	}

	public void addActivity(Activity ac) {
		activityStack.add(ac);
	}

	/**
	 * Returns the most recently added activity, or null when none is registered.
	 */
	public Activity currentActivity() {
		if (!activityStack.isEmpty())
			return activityStack.peek();
		return null;
	}

	/**
	 * Stack.pop throws EmptyStackException when the stack is empty, so at least one activity must
	 * be registered.
	 */
	public void finishActivity() {
		Activity ac = activityStack.pop();
		if (ac != null && !ac.isFinishing()) {
			ac.finish();
		}
	}

	public void finishActivity(Activity ac) {
		activityStack.remove(ac);
		if (ac != null && !ac.isFinishing()) {
			ac.finish();
		}
	}

	/**
	 * Ends only because finishActivity(Activity) removes each match from the stack; every pass
	 * finishes one instance until none remain.
	 */
	public void finishActivity(Class<? extends Activity> ac) {
		while (getActivity(ac) != null) {
			Activity da = getActivity(ac);
			if (da != null) {
				finishActivity(da);
			}
		}
	}

	public void finishAllActivity() {
		while (!activityStack.isEmpty()) {
			Activity ac = activityStack.pop();
			if (ac != null && !ac.isFinishing()) {
				ac.finish();
			}
		}
	}

	/**
	 * Matches the exact class only, since a subclass instance is not equal to cls; returns the
	 * oldest such activity.
	 */
	public Activity getActivity(Class<? extends Activity> cls) {
		for (Activity ac : activityStack) {
			if (ac.getClass().equals(cls))
				return ac;
		}
		return null;
	}

	/**
	 * Finishes every tracked activity before killing the process; any exception raised along the
	 * way is swallowed.
	 */
	public void appExit() {
		try {
			finishAllActivity();
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		} catch (Exception e) {
		}
	}

	/**
	 * Unchecked cast: a caller that asks for a subclass the running application is not gets a
	 * ClassCastException at the assignment.
	 */
	@SuppressWarnings("unchecked")
	public static <App extends BaseApp> App getApp() {
		return (App) INSTANCE;
	}

	/**
	 * The instanceof check skips registration when the running Application is not a BaseApp,
	 * instead of failing inside getApp.
	 */
	public static void joinActivity(Activity ac) {
		if (ac.getApplication() instanceof BaseApp) {
			getApp().addActivity(ac);
		}
	}

	public static void quitActivity(Activity ac) {
		if (ac.getApplication() instanceof BaseApp) {
			getApp().finishActivity(ac);
		}
	}
	
	

	public String getAppVersionName() {
		String versionName = "1.0.0";
		try {
			// On failure the "1.0.0" default is returned.
			PackageInfo info = getPackageManager().getPackageInfo(
					getPackageName(), PackageManager.GET_CONFIGURATIONS);
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionName;
	}

}
