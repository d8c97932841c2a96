package com.adyen.checkout.onlinebankingcore;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;

public final class R {

    public static final class color {
        public static int termsAndConditionsColor = 2131100610;

        private color() {
        }
    }

    public static final class dimen {
        public static int issuersSpinner_side_margin = 2131165372;
        public static int termsAndConditions_margin = 2131166160;
        public static int termsAndConditions_minHeight = 2131166161;
        public static int termsAndConditions_paddingEnd = 2131166162;
        public static int termsAndConditions_paddingStart = 2131166163;
        public static int termsAndConditions_text_size = 2131166164;

        private dimen() {
        }
    }

    public static final class id {
        public static int autoCompleteTextView_onlineBanking = 2131296404;
        public static int textInputLayout_onlineBanking = 2131297369;
        public static int textview_termsAndConditions = 2131297448;

        private id() {
        }
    }

    public static final class layout {
        public static int online_banking_view = 2131493060;

        private layout() {
        }
    }

    public static final class string {
        public static int checkout_online_banking_hint = 2131820787;
        public static int checkout_online_banking_terms_and_conditions_text = 2131820788;

        private string() {
        }
    }

    public static final class style {
        public static int AdyenCheckout_OnlineBanking = 2131886198;
        public static int AdyenCheckout_OnlineBanking_TermsAndConditionsInputLayout = 2131886199;
        public static int AdyenCheckout_OnlineBanking_TermsAndConditionsTextView = 2131886200;

        private style() {
        }
    }

    private R() {
    }
}
