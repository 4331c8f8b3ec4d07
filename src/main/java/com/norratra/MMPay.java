/*
 * Wraps the Purchase billing SDK for one Activity. init and pay post their work to the UI thread,
 * where doInit registers the app credentials and starts the SDK, and doPay places an order. Each
 * order's outcome is mapped by PayCallback to "Success", "Cancelled" or "Failed" for the caller's
 * IPayCallback. The init outcome is kept in initSuccess, which the init listener writes and
 * isInitComplete and isInitSuccess read.
 */
package com.norratra;

import android.app.Activity;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;
import mm.purchasesdk.fingerprint.IdentifyApp;

public class MMPay {
	private Activity activity;
	/**
	 * Tri-state: -1 until the SDK reports init, then 1 if onInitFinish got 100 and 0 for any other
	 * code.
	 */
	private int initSuccess = -1;

	public MMPay(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Turns a raw code, such as the errcode passed to IPayCallback.onResult, into the SDK's reason
	 * text.
	 */
	public String getReason(int code) {
		return Purchase.getReason(code);
	}

	/**
	 * Returns at once, because doInit runs later on the UI thread, so isInitComplete stays false
	 * until the SDK calls back.
	 */
	public void init(final String appid, final String appkey) {
		IdentifyApp.getPurchseCore();

    	activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                doInit(appid, appkey);
            }
        });
	}

	private void doInit(String appid, String appkey) {
    	Purchase p = Purchase.getInstance();
		// If setAppInfo throws, the trace is printed and p.init still runs.
		try {
			p.setAppInfo(appid, appkey);
		} catch (Exception e) {
			e.printStackTrace();
		}

        p.init(activity, new OnPurchaseListener() {

			@Override
			public void onUnsubscribeFinish(int arg0) {
			}

			@Override
			public void onQueryFinish(int arg0, HashMap arg1) {
			}

			@Override
			public void onInitFinish(int arg0) {
				if (arg0 == 100) {
					initSuccess = 1;
				} else {
					initSuccess = 0;
				}
			}

			@Override
			public void onBillingFinish(int arg0, HashMap arg1) {
			}

			@Override
			public void onBeforeDownload() {
			}

			@Override
			public void onBeforeApply() {
			}

			@Override
			public void onAfterDownload() {
			}

			@Override
			public void onAfterApply() {
			}

		});
	}

	public boolean isInitComplete() {
		return initSuccess != -1;
	}

	public boolean isInitSuccess() {
		return initSuccess == 1;
	}

	/**
	 * Asynchronous: the result reaches cb through a PayCallback created for this order alone, so
	 * separate orders never share a callback.
	 */
	public void pay(final String paycode, final int count, final String data,
            final IPayCallback cb) {

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                doPay(paycode, count, data, cb);
            }
        });
    }

    private void doPay(String paycode, int count, String data,
            IPayCallback cb) {
        Purchase.getInstance().order(activity, paycode, count, data,
                false,
                new PayCallback(cb));
    }

	// 支付回调
    class PayCallback implements OnPurchaseListener {
        private IPayCallback cb;

        public PayCallback(IPayCallback cb) {
            this.cb = cb;
        }

        @Override
        public void onAfterApply() {
        }

        @Override
        public void onAfterDownload() {
        }

        @Override
        public void onBeforeApply() {
        }

        @Override
        public void onBeforeDownload() {
        }

        @Override
        public void onBillingFinish(int code, HashMap arg1) {
            // HashMap.get gives null when the "Paycode" key is absent, and that null is passed on
            // as is.
            String paycode = (String) arg1.get("Paycode");
            // Only these four codes count as success and only 401 as cancelled. The raw code is
            // always forwarded, so code 401 becomes onResult(paycode, "Cancelled", 401).
            if (code == 102 || code == 104
            		|| code == 1001 || code == 242) {
                cb.onResult(paycode, "Success", code);
            } else if (code == 401) {
                cb.onResult(paycode, "Cancelled", code);
            } else {
                cb.onResult(paycode, "Failed", code);
            }
        }

        @Override
        public void onInitFinish(int arg0) {
        }

        @Override
        public void onQueryFinish(int arg0, HashMap arg1) {
        }

        @Override
        public void onUnsubscribeFinish(int arg0) {
        }

    }

    /**
     * result is always one of "Success", "Cancelled" or "Failed", and errcode can be looked up
     * with getReason.
     */
    public interface IPayCallback {

        public void onResult(String paycode, String result, int errcode);

    }
}
