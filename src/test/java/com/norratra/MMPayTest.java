/*
 * Checks MMPay against the billing stub, which accepts init only with a non-empty app id and key
 * and answers every order with code 402. A shared callback records each result as one "paycode
 * result errcode" string. The last test skips the stub and feeds codes straight to PayCallback to
 * fix how they map to Success, Cancelled and Failed.
 */
package com.norratra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MMPayTest {
    /**
     * JUnit creates a new test instance per method, so each test gets a fresh MMPay and an empty
     * results list, while the stub's static Purchase instance is kept across them.
     */
    private final MMPay mmPay = new MMPay(Robolectric.buildActivity(Activity.class).setup().get());
    private final List<String> results = new ArrayList<String>();
    private final MMPay.IPayCallback cb = new MMPay.IPayCallback() {
        @Override
        public void onResult(String paycode, String result, int errcode) {
            results.add(paycode + " " + result + " " + errcode);
        }
    };

    @Test
    public void initReportsCompletionAndSuccess() {
        assertFalse(mmPay.isInitComplete());
        mmPay.init("300008", "KEY");
        // The main looper is idled before the checks so that any work MMPay posts to the main
        // thread has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mmPay.isInitComplete());
        assertTrue(mmPay.isInitSuccess());

        // With an empty app id the stub's init reports NO_APP_INFO, so init is expected to finish
        // without success.
        mmPay.init("", "KEY");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mmPay.isInitComplete());
        assertFalse(mmPay.isInitSuccess());
    }

    @Test
    public void payReachesCallbackUnpaidWithReason() {
        mmPay.init("300008", "KEY");
        // The stub answers every order with NOT_PAID (402), which is expected to reach the
        // callback as "Failed" with 402 passed through as the code.
        mmPay.pay("30000800001", 1, "", cb);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        String[] parts = results.get(0).split(" ");
        assertEquals("30000800001", parts[0]);
        assertEquals("Failed", parts[1]);
        assertFalse(mmPay.getReason(Integer.parseInt(parts[2])).isEmpty());
    }

    @Test
    public void billingCodesMapToResults() {
        MMPay.PayCallback payCallback = mmPay.new PayCallback(cb);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("Paycode", "P1");
        // Expected mapping: 102, 104, 1001 and 242 give Success, 401 gives Cancelled, and any
        // other code, such as 999, gives Failed.
        for (int code : new int[] { 102, 104, 1001, 242, 401, 999 }) {
            payCallback.onBillingFinish(code, map);
        }
        // A map without a "Paycode" entry gives a null paycode, which string concatenation records
        // as "null".
        payCallback.onBillingFinish(102, new HashMap<String, String>());
        assertEquals("[P1 Success 102, P1 Success 104, P1 Success 1001, P1 Success 242, "
                + "P1 Cancelled 401, P1 Failed 999, null Success 102]", results.toString());
    }
}
