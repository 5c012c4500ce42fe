/*
 * Stand-in for the payment provider's checkout, which takes a recharge order (the amount and the
 * package id) and reports whether the user paid for it. Billing is not rebuilt: there is no provider
 * and no licence key here, so every order is answered unpaid. Only a test's own call to
 * answerNextOrderPaid() changes that, for the next order alone; no key, setting or start option does.
 * The answer comes on the main thread after the call returns, as a provider's would. The last
 * order handed over can be read back as (money, recharge id).
 */
package billing;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PaymentService {
    public interface Callback {
        void onResult(boolean paid);
    }

    private static boolean nextOrderPaid;
    private static List<String> lastOrder;

    /** For tests only: the next order handed to any PaymentService is answered paid. */
    public static void answerNextOrderPaid() {
        nextOrderPaid = true;
    }

    /** The last order handed to any PaymentService: [money, recharge id], or null if none. */
    public static List<String> lastOrder() {
        return lastOrder;
    }

    public void pay(String money, String rechargeId, final Callback callback) {
        lastOrder = Collections.unmodifiableList(Arrays.asList(money, rechargeId));
        final boolean paid = nextOrderPaid;
        nextOrderPaid = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(paid);
            }
        });
    }
}
