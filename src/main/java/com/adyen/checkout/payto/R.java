package com.adyen.checkout.payto;

public final class R {
    private R() {
    }

    public static final class id {
        public static int autoCompleteTextView_payId_type = 2131296405;
        public static int button_toggle_bsb = 2131296495;
        public static int button_toggle_payId = 2131296496;
        public static int editText_bsb_account_number = 2131296670;
        public static int editText_bsb_state_branch = 2131296671;
        public static int editText_first_name = 2131296678;
        public static int editText_last_name = 2131296687;
        public static int editText_payId_organizationId = 2131296693;
        public static int editText_payId_phone_number = 2131296694;
        public static int edit_text_pay_id_abn_number = 2131296707;
        public static int edit_text_pay_id_email_address = 2131296708;
        public static int layout_bsb_content = 2131296865;
        public static int layout_payId_content = 2131296868;
        public static int textInputLayout_bsb_account_number = 2131297344;
        public static int textInputLayout_bsb_state_branch = 2131297345;
        public static int textInputLayout_first_name = 2131297353;
        public static int textInputLayout_last_name = 2131297363;
        public static int textInputLayout_payId_organizationId = 2131297370;
        public static int textInputLayout_payId_phone_number = 2131297371;
        public static int textInputLayout_payId_type = 2131297372;
        public static int textView_bsb_description = 2131297392;
        public static int textView_modeSelection = 2131297415;
        public static int textView_payId_description = 2131297419;
        public static int text_input_layout_pay_id_abn_number = 2131297437;
        public static int text_input_layout_pay_id_email_address = 2131297438;
        public static int toggleButton_choice = 2131297457;

        private id() {
        }
    }

    public static final class layout {
        public static int payto_view = 2131493115;

        private layout() {
        }
    }

    public static final class string {
        public static int checkout_payto_bsb_account_number_hint = 2131820796;
        public static int checkout_payto_bsb_account_number_invalid = 2131820797;
        public static int checkout_payto_bsb_description = 2131820798;
        public static int checkout_payto_bsb_state_branch_hint = 2131820799;
        public static int checkout_payto_bsb_state_branch_invalid = 2131820800;
        public static int checkout_payto_bsb_tab_title = 2131820801;
        public static int checkout_payto_first_name_hint = 2131820802;
        public static int checkout_payto_first_name_invalid = 2131820803;
        public static int checkout_payto_last_name_hint = 2131820804;
        public static int checkout_payto_last_name_invalid = 2131820805;
        public static int checkout_payto_mode_selection = 2131820806;
        public static int checkout_payto_payid_abn_number_hint = 2131820807;
        public static int checkout_payto_payid_abn_number_invalid = 2131820808;
        public static int checkout_payto_payid_description = 2131820809;
        public static int checkout_payto_payid_email_address_hint = 2131820810;
        public static int checkout_payto_payid_email_address_invalid = 2131820811;
        public static int checkout_payto_payid_organization_id_hint = 2131820812;
        public static int checkout_payto_payid_organization_id_invalid = 2131820813;
        public static int checkout_payto_payid_phone_number_hint = 2131820814;
        public static int checkout_payto_payid_phone_number_invalid = 2131820815;
        public static int checkout_payto_payid_tab_title = 2131820816;
        public static int checkout_payto_payid_type_abn_number = 2131820817;
        public static int checkout_payto_payid_type_email_address = 2131820818;
        public static int checkout_payto_payid_type_organization_id = 2131820819;
        public static int checkout_payto_payid_type_phone_number = 2131820820;

        private string() {
        }
    }

    public static final class style {
        public static int AdyenCheckout_PayTo = 2131886210;
        public static int AdyenCheckout_PayTo_BSB = 2131886211;
        public static int AdyenCheckout_PayTo_BSB_AccountNumberEditText = 2131886212;
        public static int AdyenCheckout_PayTo_BSB_DescriptionTextView = 2131886213;
        public static int AdyenCheckout_PayTo_BSB_StateBranchEditText = 2131886214;
        public static int AdyenCheckout_PayTo_BSB_ToggleButton = 2131886215;
        public static int AdyenCheckout_PayTo_ButtonToggleGroup = 2131886216;
        public static int AdyenCheckout_PayTo_FirstNameEditText = 2131886217;
        public static int AdyenCheckout_PayTo_LastNameEditText = 2131886218;
        public static int AdyenCheckout_PayTo_ModeSelectionTextView = 2131886219;
        public static int AdyenCheckout_PayTo_PayId = 2131886220;
        public static int AdyenCheckout_PayTo_PayId_AbnNumberEditText = 2131886221;
        public static int AdyenCheckout_PayTo_PayId_DescriptionTextView = 2131886222;
        public static int AdyenCheckout_PayTo_PayId_EmailAddressEditText = 2131886223;
        public static int AdyenCheckout_PayTo_PayId_OrganizationIdEditText = 2131886224;
        public static int AdyenCheckout_PayTo_PayId_PhoneNumberEditText = 2131886225;
        public static int AdyenCheckout_PayTo_PayId_ToggleButton = 2131886226;

        private style() {
        }
    }
}
