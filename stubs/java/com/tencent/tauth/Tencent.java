// Stand-in for the QQ open SDK's Tencent (the SDK is not served), a plain sign-in client: QQ counts
// as installed only when the QQ app's package is; login starts QQ's login screen for a result; the
// result QQ hands back (extras key_error_code, and key_response: JSON text with openid and
// access_token) goes to the listener as a JSONObject and becomes this client's session.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import com.tencent.connect.common.Constants;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs in through the QQ app, with the steps in a fixed order. setIsPermissionGranted(true) must
 * come first; without it, login reports error -1 at once. login then opens QQ's login screen and
 * keeps this client in a static field. The answer comes back through onActivityResultData or
 * handleResultData. On success they copy access_token and openid onto the kept client and clear
 * the field, so isSessionValid turns true only after that round trip.
 */
public class Tencent {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String QQ_LOGIN_ACTIVITY = "com.tencent.open.agent.AgentActivity";

    private static volatile boolean permissionGranted;
    private static Tencent loginInstance;

    private final String appId;
    private String accessToken;
    private String openId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    public static void setIsPermissionGranted(boolean granted, String model) {
        permissionGranted = granted;
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isSessionValid() {
        return accessToken != null && !accessToken.isEmpty() && openId != null && !openId.isEmpty();
    }

    public int login(Activity activity, IUiListener listener, Map<String, Object> params) {
        if (!permissionGranted) {
            listener.onError(new UiError(-1, "permission not granted", null));
            return -1;
        }
        Intent intent = new Intent().setClassName(QQ_PACKAGE, QQ_LOGIN_ACTIVITY);
        intent.putExtra("key_action", "action_login");
        intent.putExtra("client_id", appId);
        Object scope = params.get(Constants.KEY_SCOPE);
        if (scope != null) {
            intent.putExtra(Constants.KEY_SCOPE, scope.toString());
        }
        try {
            activity.startActivityForResult(intent, Constants.REQUEST_LOGIN);
        } catch (ActivityNotFoundException e) {
            listener.onError(new UiError(-2, "QQ login unavailable", e.getMessage()));
            return -1;
        }
        loginInstance = this;
        return 0;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != Constants.REQUEST_LOGIN) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
            return true;
        }
        handleResultData(data, listener);
        return true;
    }

    public static void handleResultData(Intent data, IUiListener listener) {
        int code = data.getIntExtra(Constants.KEY_ERROR_CODE, 0);
        if (code != 0) {
            listener.onError(new UiError(code, data.getStringExtra(Constants.KEY_ERROR_MSG),
                    data.getStringExtra(Constants.KEY_ERROR_DETAIL)));
            return;
        }
        String response = data.getStringExtra(Constants.KEY_RESPONSE);
        if (response == null) {
            listener.onError(new UiError(-4, "no response from QQ", null));
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(response);
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "bad response from QQ", e.getMessage()));
            return;
        }
        if (loginInstance != null) {
            loginInstance.accessToken = json.optString("access_token");
            loginInstance.openId = json.optString("openid");
            loginInstance = null;
        }
        listener.onComplete(json);
    }
}
