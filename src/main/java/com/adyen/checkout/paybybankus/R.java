package com.adyen.checkout.paybybankus;

public final class R {
    private R() {
    }

    public static final class id {
        public static int imageView_logo = 2131296838;
        public static int recyclerView_brandList = 2131297156;
        public static int textView_disclaimerBody = 2131297397;
        public static int textView_disclaimerHeader = 2131297398;
        public static int textView_title = 2131297429;

        private id() {
        }
    }

    public static final class layout {
        public static int pay_by_bank_us_view = 2131493109;

        private layout() {
        }
    }

    public static final class string {
        public static int checkout_pay_by_bank_us_disclaimer_body = 2131820791;
        public static int checkout_pay_by_bank_us_disclaimer_header = 2131820792;
        public static int checkout_pay_by_bank_us_more = 2131820793;
        public static int checkout_pay_by_bank_us_submit = 2131820794;
        public static int checkout_pay_by_bank_us_title = 2131820795;

        private string() {
        }
    }

    public static final class style {
        public static int AdyenCheckout_PayByBankUS = 2131886204;
        public static int AdyenCheckout_PayByBankUS_BrandLogo = 2131886205;
        public static int AdyenCheckout_PayByBankUS_DisclaimerBody = 2131886206;
        public static int AdyenCheckout_PayByBankUS_DisclaimerHeader = 2131886207;
        public static int AdyenCheckout_PayByBankUS_More = 2131886208;
        public static int AdyenCheckout_PayByBankUS_Title = 2131886209;

        private style() {
        }
    }
}
