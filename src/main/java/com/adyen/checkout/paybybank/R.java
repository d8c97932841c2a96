package com.adyen.checkout.paybybank;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;

public final class R {

    public static final class id {
        public static int editText_searchQuery = 2131296697;
        public static int recycler_issuers = 2131297162;
        public static int textInputLayout_searchQuery = 2131297375;
        public static int textView_noMatchingIssuers = 2131297417;

        private id() {
        }
    }

    public static final class layout {
        public static int pay_by_bank_view = 2131493110;

        private layout() {
        }
    }

    public static final class string {
        public static int checkout_pay_by_bank_no_banks_found = 2131820789;
        public static int checkout_pay_by_bank_search = 2131820790;

        private string() {
        }
    }

    public static final class style {
        public static int AdyenCheckout_PayByBank = 2131886201;
        public static int AdyenCheckout_PayByBank_NoMatchingIssuers = 2131886202;
        public static int AdyenCheckout_PayByBank_SearchQueryInput = 2131886203;

        private style() {
        }
    }

    private R() {
    }
}
