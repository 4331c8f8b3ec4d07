// Stand-in for the MM billing SDK (not the real SDK): only what MMPay uses.
package mm.purchasesdk.fingerprint;

import mm.purchasesdk.Purchase;

public class IdentifyApp {
    public static Purchase getPurchseCore() {
        return Purchase.getInstance();
    }
}
