package onekey;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the carrier one-key sign-in SDK (number authentication service), which cannot be
 * had here. It has no authorization page: the phone number the device would sign in with comes
 * from the system property "onekey.phone" (none: the token request fails), and the user's choice on
 * the absent page from "onekey.action" ("switch": the user chose another way to sign in).
 * Results arrive on the main looper, as the SDK's would. The token is one the backend replacement
 * accepts: "onekey:" + Base64 of the number.
 */
public class OneKeyAuthService {

    public static final String CODE_ENV_AVAILABLE = "600024";
    public static final String CODE_ENV_UNAVAILABLE = "600008";
    public static final String CODE_TOKEN_SUCCESS = "600000";
    public static final String CODE_TOKEN_FAILED = "600011";
    public static final String CODE_USER_SWITCH = "700001";

    public interface Listener {
        void onResult(String code, String msg);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** The environment supports one-key sign-in when a number is present. */
    public void checkEnvAvailable(final Listener listener) {
        final boolean available = phone() != null;
        handler.post(() -> listener.onResult(available ? CODE_ENV_AVAILABLE : CODE_ENV_UNAVAILABLE,
                available ? "终端环境检查支持认证" : "终端环境检查不支持认证"));
    }

    public void getLoginToken(final Listener listener) {
        final String phone = phone();
        handler.post(() -> {
            if ("switch".equals(System.getProperty("onekey.action"))) {
                listener.onResult(CODE_USER_SWITCH, "点击切换按钮，用户取消免密登录");
            } else if (phone == null) {
                listener.onResult(CODE_TOKEN_FAILED, "获取token失败");
            } else {
                String token = "onekey:" + Base64.encodeToString(phone.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                listener.onResult(CODE_TOKEN_SUCCESS, token);
            }
        });
    }

    private static String phone() {
        String phone = System.getProperty("onekey.phone");
        return phone == null || phone.isEmpty() ? null : phone;
    }
}
