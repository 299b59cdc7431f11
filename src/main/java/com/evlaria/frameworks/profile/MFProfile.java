package com.evlaria.frameworks.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import com.facebook.login.LoginManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import com.google.android.gms.common.ConnectionResult;
import com.evlaria.frameworks.common.enums.Command;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.common.model.Profile;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFLoginResponse;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.network.utils.NetworkUtils;
import com.evlaria.frameworks.profile.request.MFChangePasswordRequest;
import com.evlaria.frameworks.profile.request.MFDeleteCurrentUser;
import com.evlaria.frameworks.profile.request.MFExchangeParseSessionRequest;
import com.evlaria.frameworks.profile.request.MFGetCurrentUserRequest;
import com.evlaria.frameworks.profile.request.MFResetPasswordRequest;
import com.evlaria.frameworks.profile.request.MFSendResetPasswordRequest;
import com.evlaria.frameworks.profile.request.MFSignInEmailRequest;
import com.evlaria.frameworks.profile.request.MFSignUpRequest;
import com.evlaria.frameworks.profile.request.MFUpdateCurrentUserRequest;
import com.evlaria.frameworks.profile.utils.MFProfileUtils;

/**
 * access base profile service to provide <br>
 * - get User Info: profile<br>
 * - update User Info: profile + goal<br>
 * - User authentication
 */
public class MFProfile implements MFNetwork.MFServerResultCallback {

	/**
	 * Unused in the class body; a placeholder base URL that initialize() does not fall back to.
	 */
	public static final String DUMMY_SERVER = "https://fake.frameworks.tested.com";
	public final static String USER_INFO_LOADED = "com.evlaria.frameworks.profile.USERINFO.LOADED";
	public final static String KEY_RESULT = "result";
	/**
	 * Values stored under IS_PROFILE_LOADED. PENDING (0) is also what isLoaded() returns before
	 * initialize() sets a context, and what resetLoadFlag() writes.
	 */
	public final static int LOAD_SUCCESS = 2;
	public final static int LOAD_FAILED = 1;
	public final static int PENDING = 0;
	private static final String IS_PROFILE_LOADED = "com.evlaria.frameworks.profile.isloaded";
	/**
	 * Eagerly created singleton; it holds no context until initialize() runs, so every request
	 * method depends on initialize() having been called first.
	 */
	private static final MFProfile instance = new MFProfile();
	private Context context;
	/**
	 * Maps the request id returned by MFNetwork after execute() to the caller's Callback. Entries
	 * are removed once the response for that request id has been handled.
	 */
	private SparseArray pendingCallback;
	private OnProfileChange onProfileChangeCallback;
	private boolean isSeperateUnit = false;

	private MFProfile() {
	}

	/**
	 * public instance to access from outside
	 */
	public static MFProfile getInstance() {
		return instance;
	}

	/**
	 * @return context instance Android's context of application.
	 */
	public Context getContext() {
		return context;
	}

	/**
	 * register for profile change in context
	 */
	public void registerProfileChangeCallback(OnProfileChange callback) {
		this.onProfileChangeCallback = callback;
	}

	public void setSeperateUnit(boolean isSeperateUnit) {
		this.isSeperateUnit = isSeperateUnit;
	}

	public boolean isSeperateUnit() {
		return this.isSeperateUnit;
	}

	/**
	 * @return version version of profile library
	 */
	public String getVersion() {
		return "1.0.131";
	}

	/**
	 * initialize function to initialize the framework
	 * 
	 * @param context
	 *            context of the application
	 * @param baseUrl
	 *            base url of the service
	 */
	public void initialize(Context context, String baseUrl) {
		// The context is kept for the life of the singleton, so an application context is expected
		// here rather than an Activity.
		this.context = context;
		MFLogger.initialize(context);
		// Re-initializing replaces the map, so any responses still in flight will no longer find
		// their callbacks.
		pendingCallback = new SparseArray();
		MFProfileUtils.getInstance().initBaseUrl(context, baseUrl);

	}

	/**
	 * this function support login with email and password
	 * 
	 * @param email
	 *            email of user
	 * @param password
	 *            password of user
	 * @param callback
	 *            callback function after request finished, see
	 *            MFProfile.Callback
	 */
	public void loginWithEmail(String email, String password,
			MFProfile.Callback callback) {
		MFSignInEmailRequest request = new MFSignInEmailRequest(context, email,
				password);
		this.executeWithCallback(request, callback);
	}

	/**
	 * Login with FB.
	 */
	public void loginWithFacebook(Activity activity,
			MFProfile.SocialLoginCallback callback) {
		MFLoginFacebookManager.getInstance().loginWithFacebook(activity,
				callback);
	}

	/**
	 * Login with Weibo.
	 */
	public void loginWithWeibo(Activity activity,
			MFProfile.SocialLoginCallback callback) {
		MFLoginWeiboManager.getInstance().loginWithWeibo(activity, callback);
	}

	/**
	 * Login with Wechat.
	 */
	public void loginWithWechat(Activity activity,
			MFProfile.SocialLoginCallback callback) {
		MFLoginWechatManager.getInstance().loginWithWechat(activity, callback);
	}

	/**
	 * Login with Google
	 */
	public void loginWithGoogle(FragmentActivity baseActivity2,
			MFProfile.SocialLoginCallback callback) {
		MFLoginGoogleManager.getInstance(baseActivity2).loginWithGoogle(
				callback);
	}

	/**
	 * this function support change password for user
	 * 
	 * @param email
	 *            email of user
	 * @param password
	 *            new password of user
	 * @param callback
	 *            callback function after request finished, see
	 *            MFProfile.Callback
	 */
	public void changeNewPassword(Context context, String email,
			String password, MFProfile.Callback callback) {
		MFChangePasswordRequest request = new MFChangePasswordRequest(context,
				email, password);
		executeWithCallback(request, callback);
	}

	/**
	 * this function support create new user profile
	 * 
	 * @param email
	 *            email address for SignUp
	 * @param password
	 *            password for SignUp
	 * @param callback
	 *            callback function after request finished, see
	 *            MFProfile.Callback
	 */
	public void signUp(Context context, String email, String password,
			MFProfile.Callback callback) {
		MFSignUpRequest request = new MFSignUpRequest(context, email, password);
		this.executeWithCallback(request, callback);
	}

	/**
	 * Send email request to reset password.
	 */
	public void sendResetPassword(Context context, String email,
			MFProfile.Callback callback) {
		MFSendResetPasswordRequest request = new MFSendResetPasswordRequest(
				context, email);
		this.executeWithCallback(request, callback);
	}

	/**
	 * this fuction support change password
	 * 
	 * @param email
	 *            email of user
	 * @param token
	 *            token request
	 * @param password
	 *            new password
	 * @param callback
	 *            callback function after request finished, see
	 *            MFProfile.Callback
	 */
	public void changePassword(Context context, String email, String token,
			String password, MFProfile.Callback callback) {
		MFResetPasswordRequest request = new MFResetPasswordRequest(context,
				email, token, password);
		this.executeWithCallback(request, callback);
	}

	/**
	 * this function support sign out
	 */
	public void signOut(FragmentActivity activity) {
		MFProfileUtils.getInstance().logOut(activity);
		LoginManager.getInstance().logOut();
		MFLoginGoogleManager.getInstance(activity).logOut();
	}

	/**
	 * this function support get user information
	 * 
	 * @return user information response
	 */
	public MFUser getCurrentUser() {

		return MFUser.getCurrentUser(context);
	}

	/**
	 * Update user info for first time
	 * 
	 * @param mfUser
	 *            MFUser contains info for updating
	 * @param callback
	 *            callback function when update user info is done
	 * */
	public void updateCurrentUserInSignUp(MFUser mfUser,
			MFProfile.Callback callback) {
		MFUpdateCurrentUserRequest request = new MFUpdateCurrentUserRequest(
				context, mfUser, true);
		this.executeWithCallback(request, callback);
	}

	/**
	 * Update current user's profile
	 * 
	 * @param mfUser
	 *            MFUser which is need to update
	 * @param callback
	 *            callback function when update user info is done
	 */
	public void updateCurrentUser(MFUser mfUser, MFProfile.Callback callback) {
		MFUpdateCurrentUserRequest request = new MFUpdateCurrentUserRequest(
				context, mfUser, false);
		this.executeWithCallback(request, callback);
	}

	/**
	 * this function support remove all data
	 * 
	 * @param callback
	 *            callback function when remove current user is done
	 */
	public void cleanCurrentUserData(MFProfile.Callback callback) {
		MFDeleteCurrentUser request = new MFDeleteCurrentUser(context);
		executeWithCallback(request, callback);
	}

	/**
	 * this function support geting access token
	 * 
	 * @return access token String
	 */
	public String getAccessToken() {
		return MFProfileUtils.getInstance().getUserAccessToken(context);
	}

	/**
	 * update user information
	 */
	public void loadUserInfo() {
		MFGetCurrentUserRequest request = new MFGetCurrentUserRequest(context);
		MFNetwork.getInstance(context).execute(request, this);
		// A null entry is stored on purpose: onSuccess and onFail skip the callback for this
		// request but still run the command-specific handling such as the loaded broadcast.
		pendingCallback.put(MFNetwork.getInstance(context).getRequestId(),
				null);
	}

	/**
	 * update user information
	 */
	public void loadUserInfo(MFProfile.Callback callback) {
		MFGetCurrentUserRequest request = new MFGetCurrentUserRequest(context);
		MFNetwork.getInstance(context).execute(request, this);
		// The id is read after execute() returns, so this relies on MFNetwork assigning the id
		// synchronously inside execute() and on no other request being issued in between.
		pendingCallback.put(MFNetwork.getInstance(context).getRequestId(),
				callback);
	}

	/**
	 * Shared path for every request that reports to a Callback. Without a network, the request is
	 * never sent and no id is registered.
	 */
	private void executeWithCallback(MFBaseRequest request,
			MFProfile.Callback callback) {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			// 601 is passed as the service code on the offline path, paired with an empty
			// MFResponse; callback must not be null here or this throws.
			callback.onFail(new MFResponse(), 601);
		} else {
			MFNetwork.getInstance(context).execute(request, this);
			// Same ordering rule as loadUserInfo: the id must be read right after execute().
			pendingCallback.put(MFNetwork.getInstance(context).getRequestId(),
					callback);
		}

	}

	public void exchangeParseToken(String email, String tokenParse,
			MFProfile.Callback callback) {
		MFExchangeParseSessionRequest request = new MFExchangeParseSessionRequest(
				context, tokenParse, email);
		executeWithCallback(request, callback);
	}

	/**
	 * Runs for every request this class executes, including the internal loadUserInfo() calls with
	 * no registered callback.
	 */
	@Override
	public void onSuccess(MFResponse response) {
		MFLoginResponse profileResponse = null;
		Profile profile = null;
		switch (response.getCommand()) {
		case EXCHANGE_TOKEN:
			profileResponse = (MFLoginResponse) response;
			// The profile is null when the reply had no JSON body, so the check is on the profile,
			// not on the response that was already used.
			profile = profileResponse.getProfile();
			if (profile != null) {
				// Persists the session from the exchanged token; unlike login and sign-up, no user
				// info is fetched afterwards.
				MFProfileUtils.getInstance().setUserAccessToken(context,
						profile.getAccessToken());
				MFProfileUtils.getInstance().setUserId(context,
						profile.getUid());
				MFProfileUtils.getInstance().setUserObjectId(context,
						profile.getObjectId());
			}
			break;
		case LOGIN_EMAIL:
		case SIGN_UP:
			profileResponse = (MFLoginResponse) response;
			profile = profileResponse.getProfile();
			if (profile != null) {
				MFProfileUtils.getInstance().setUserAccessToken(context,
						profile.getAccessToken());
				MFProfileUtils.getInstance().setUserId(context,
						profile.getUid());
				MFProfileUtils.getInstance().setUserObjectId(context,
						profile.getObjectId());

			}
			// After login or sign-up a second request loads the full profile. The caller's
			// callback fires below for the login request, before that profile load has finished.
			loadUserInfo();
			break;
		case UPDATE_CURRENT_USER:
		case GET_CURRENT_USER:
			// Marks the profile as loaded and broadcasts USER_INFO_LOADED for both a fresh fetch
			// and an update.
			userInfoLoadedNotification(true);
			// Notify on User Info changed.
			if (null != onProfileChangeCallback) {
				// getCurrentUser() returns null when no access token is stored, so listeners may
				// receive null.
				onProfileChangeCallback.onProfileChange(getCurrentUser());
			}
			break;
		default:
			break;
		}
		// Looked up after the command handling so stored tokens and flags are in place before the
		// caller is told of success.
		MFProfile.Callback callback = (MFProfile.Callback) pendingCallback
				.get(response.getRequestId());
		pendingCallback.remove(response.getRequestId());
		if (callback != null) {
			callback.onSuccess();
		}
	}

	public OnProfileChange getProfileChangeCallback() {
		return onProfileChangeCallback;
	}

	@Override
	public void onFail(int errorCode, MFResponse response) {
		// A null response has no request id, so no caller callback can be found; only the
		// load-failed broadcast is sent.
		if (response == null) {
			MFLogger.e("MFProfile", "Response is null");
			userInfoLoadedNotification(false);
			return;
		}
		// Only a failed profile fetch changes the loaded flag; other failed commands leave it as
		// it was.
		if (response.getCommand() == Command.GET_CURRENT_USER) {
			userInfoLoadedNotification(false);
		}
		MFProfile.Callback callback = (MFProfile.Callback) pendingCallback
				.get(response.getRequestId());
		pendingCallback.remove(response.getRequestId());
		if (callback != null) {
			callback.onFail(response, errorCode);
		}
	}

	/**
	 * Does nothing before initialize() has set a context. The flag is written before the broadcast
	 * so receivers reading isLoaded() see the new value.
	 */
	private void userInfoLoadedNotification(boolean isSuccess) {
		if (context != null) {
			MFProfileUtils.getInstance().setInt(context, IS_PROFILE_LOADED,
					isSuccess ? MFProfile.LOAD_SUCCESS : MFProfile.LOAD_FAILED);
			Intent intent = new Intent(MFProfile.USER_INFO_LOADED);
			intent.putExtra(KEY_RESULT, isSuccess);
			LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
		}
	}

	public void resetLoadFlag() {
		// Writes PENDING. Unlike isLoaded(), this does not check for a null context.
		MFProfileUtils.getInstance().setInt(context, IS_PROFILE_LOADED, 0);
	}

	/**
	 * Returns one of PENDING, LOAD_FAILED or LOAD_SUCCESS rather than a boolean.
	 */
	public int isLoaded() {
		return context != null ? MFProfileUtils.getInstance().getInt(context,
				IS_PROFILE_LOADED) : 0;
	}

	/**
	 * Callback for Social Login
	 * 
	 */
	public interface SocialLoginCallback {
		public static enum Result {
			SUCCESS, NEW_USER, CANCELLED, ERROR, ERROR_SERVER_UNAVAILABLE,
		}

		/**
		 * Call when Login in process is done
		 * 
		 * @param result
		 *            Login result
		 */
		public void onCompletion(Result result);

		/**
		 * Call when Login in process is done
		 * 
		 * @param result
		 *            Login result
		 */
		public void onCompletionWithError(Result result,
				ConnectionResult connectionResult);
	}

	/**
	 * For the offline failure the MFResponse is a new empty instance and serviceCode is 601.
	 */
	public interface Callback {
		/**
		 * Calls when response is successful
		 */
		void onSuccess();

		/**
		 * Calls when there is an error in response
		 */
		void onFail(MFResponse error, int serviceCode);
	}

	public interface OnProfileChange {
		/**
		 * Calls when there is an update profile
		 */
		void onProfileChange(MFUser mfUser);
	}

}
