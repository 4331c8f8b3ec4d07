// Stand-in for the MM billing SDK (not the real SDK): only what MMPay uses.
// It bills nothing: init checks that app info was given, and every order comes back unpaid.
package mm.purchasesdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * A lazily created shared instance keeps the id and key from setAppInfo, which must run before
 * init; each listener callback runs at once on the calling thread, and getReason maps codes to
 * text.
 */
public class Purchase {
    public static final int INIT_OK = 100;
    public static final int NO_APP_INFO = 110;
    public static final int NOT_PAID = 402;

    private static Purchase instance;
    private String appid;
    private String appkey;

    public static synchronized Purchase getInstance() {
        if (instance == null) {
            instance = new Purchase();
        }
        return instance;
    }

    public void setAppInfo(String appid, String appkey) {
        this.appid = appid;
        this.appkey = appkey;
    }

    public void init(Context context, OnPurchaseListener listener) {
        boolean given = !TextUtils.isEmpty(appid) && !TextUtils.isEmpty(appkey);
        listener.onInitFinish(given ? INIT_OK : NO_APP_INFO);
    }

    public void order(Context context, String paycode, int count, String data, boolean again,
            OnPurchaseListener listener) {
        HashMap<String, String> result = new HashMap<String, String>();
        result.put("Paycode", paycode);
        listener.onBillingFinish(NOT_PAID, result);
    }

    public static String getReason(int code) {
        switch (code) {
            case INIT_OK:
                return "Init succeeded";
            case NO_APP_INFO:
                return "Init failed: no app id or app key";
            case 102:
            case 104:
            case 1001:
            case 242:
                return "Paid";
            case 401:
                return "Cancelled by the user";
            case NOT_PAID:
                return "Not paid: billing stand-in";
            default:
                return "Unknown code " + code;
        }
    }
}
