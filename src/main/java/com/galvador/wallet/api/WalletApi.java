package com.galvador.wallet.api;

import java.util.List;

import com.galvador.wallet.api.model.ActivatePlanRequest;
import com.galvador.wallet.api.model.Balance;
import com.galvador.wallet.api.model.Bill;
import com.galvador.wallet.api.model.BoltonStatusRequest;
import com.galvador.wallet.api.model.ChangeEmailConfirmData;
import com.galvador.wallet.api.model.ChangeEmailData;
import com.galvador.wallet.api.model.ChangeEmailVerifyData;
import com.galvador.wallet.api.model.ChargeEvent;
import com.galvador.wallet.api.model.ChargebackUrl;
import com.galvador.wallet.api.model.Configuration;
import com.galvador.wallet.api.model.CreditPaymentData;
import com.galvador.wallet.api.model.DelinkCheck;
import com.galvador.wallet.api.model.EmailConfirmationRequest;
import com.galvador.wallet.api.model.EmailConfirmationResponse;
import com.galvador.wallet.api.model.EmailVerificationResponse;
import com.galvador.wallet.api.model.ExistingEmailVerificationResponse;
import com.galvador.wallet.api.model.LinkSimConfirmData;
import com.galvador.wallet.api.model.LinksResponse;
import com.galvador.wallet.api.model.PaymentEvent;
import com.galvador.wallet.api.model.PersonalData;
import com.galvador.wallet.api.model.PhoneNumberData;
import com.galvador.wallet.api.model.PlanChangeEligibilityResult;
import com.galvador.wallet.api.model.PlanChangeRequestData;
import com.galvador.wallet.api.model.PlanChangeStatus;
import com.galvador.wallet.api.model.PostPaidPlan;
import com.galvador.wallet.api.model.PostPaidUpgradeRequest;
import com.galvador.wallet.api.model.ProductCatalog;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.api.model.ProfileConfig;
import com.galvador.wallet.api.model.RecurringPaymentData;
import com.galvador.wallet.api.model.RegistrationDataV2;
import com.galvador.wallet.api.model.ReportProblemData;
import com.galvador.wallet.api.model.ResetPasswordData;
import com.galvador.wallet.api.model.RetentionPromo;
import com.galvador.wallet.api.model.SavePushTokenRequest;
import com.galvador.wallet.api.model.SepaPaymentResponse;
import com.galvador.wallet.api.model.SetMethodPrimaryRequest;
import com.galvador.wallet.api.model.SimActivationData;
import com.galvador.wallet.api.model.SimStatus;
import com.galvador.wallet.api.model.Store;
import com.galvador.wallet.api.model.Token;
import com.galvador.wallet.api.model.UpdatePasswordData;
import com.galvador.wallet.api.model.VerificationData;
import com.galvador.wallet.api.model.VerificationPin;
import com.galvador.wallet.api.model.VerifyDeviceGeneratePinRequest;
import com.galvador.wallet.api.model.VerifyDeviceRequest;
import com.galvador.wallet.api.model.VoucherData;
import com.galvador.wallet.api.model.address.AddressResponse;
import com.galvador.wallet.api.model.sim.SimProfile;

import remoteconfig.RemoteConfigService;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The wallet backend as the models and screens use it. Every call but log-in, refresh, sign-up,
 * password reset and remote configuration carries the bearer token (ApiClient adds it). Errors come
 * back as ErrorData / ValidationErrorData bodies (LoginActivatePlanError, LoginVerifyDeviceError,
 * PaymentConflictError for the special cases). A msisdn path part is the number without "+".
 */
public interface WalletApi {

    // Account and log-in

    /** grant_type "password" with username and password; a 403 body is a LoginActivatePlanError ("084"/"122") or a LoginVerifyDeviceError. */
    @FormUrlEncoded
    @POST("oauth/token")
    Call<Token> logIn(@Field("grant_type") String grantType, @Field("username") String email,
                      @Field("password") String password);

    /** grant_type "refresh_token". */
    @FormUrlEncoded
    @POST("oauth/token")
    Call<Token> refresh(@Field("grant_type") String grantType, @Field("refresh_token") String refreshToken);

    @POST("oauth/revoke")
    Call<Void> logOut();

    @GET("profile")
    Call<Profile> getProfile();

    @PATCH("profile")
    Call<Profile> updateProfile(@Body PersonalData changes);

    @GET("profile/config")
    Call<ProfileConfig> getProfileConfig();

    @GET("address/lookup")
    Call<AddressResponse> findAddress(@Query("postCode") String postCode, @Query("houseNumber") String houseNumber);

    @POST("accounts")
    Call<Void> register(@Body RegistrationDataV2 data);

    /** Sends a code by SMS to msisdn (and checks email is free). */
    @POST("accounts/verification")
    Call<Void> requestVerification(@Body VerificationData data);

    @POST("accounts/verification/pin")
    Call<Void> verifyPin(@Body VerificationPin pin);

    @POST("password/reset-code")
    Call<Void> requestPasswordReset(@Query("email") String email);

    @POST("password/reset")
    Call<Void> resetPassword(@Query("email") String email, @Body ResetPasswordData data);

    @PUT("password")
    Call<Void> changePassword(@Body UpdatePasswordData data);

    @POST("plans/activate")
    Call<Void> activatePlan(@Body ActivatePlanRequest request);

    @POST("devices/pin")
    Call<Void> generateDevicePin(@Body VerifyDeviceGeneratePinRequest request);

    @POST("devices/verify")
    Call<Token> verifyDevice(@Body VerifyDeviceRequest request);

    // E-mail

    @POST("email/verification")
    Call<EmailVerificationResponse> verifyEmail();

    @POST("email/verification/existing")
    Call<ExistingEmailVerificationResponse> verifyExistingEmail();

    @POST("email/confirmation")
    Call<EmailConfirmationResponse> confirmEmail(@Body EmailConfirmationRequest request);

    @POST("email/change")
    Call<Void> changeEmail(@Body ChangeEmailData data);

    @POST("email/change/verify")
    Call<Void> verifyChangeEmail(@Body ChangeEmailVerifyData data);

    @POST("email/change/confirm")
    Call<EmailConfirmationResponse> confirmChangeEmail(@Body ChangeEmailConfirmData data);

    // SIMs

    @POST("sims")
    Call<LinksResponse> linkSim(@Body PhoneNumberData data);

    @POST("sims/confirmation")
    Call<Void> confirmLinkSim(@Body LinkSimConfirmData data);

    @GET("sims/{msisdn}/delink")
    Call<DelinkCheck> checkDelink(@Path("msisdn") String msisdn);

    @DELETE("sims/{msisdn}")
    Call<Void> delinkSim(@Path("msisdn") String msisdn);

    /** E-mails the account a link (token) that confirms de-linking the SIM. */
    @POST("sims/{msisdn}/delink/verification")
    Call<Void> requestDelink(@Path("msisdn") String msisdn);

    /** De-links the SIM the e-mailed token was made for. */
    @POST("sims/delink/confirmation")
    Call<Void> confirmDelinkSim(@Body LinkSimConfirmData data);

    /** Registers the owner of a SIM (by its ICCID) before it is linked. */
    @POST("sims/registration")
    Call<SimProfile> registerSim(@Body SimProfile profile);

    @GET("sims/status")
    Call<SimStatus> getSimStatus(@Query("iccid") String iccid);

    @POST("sims/activation")
    Call<Void> activateSim(@Body SimActivationData data);

    @GET("sims/{msisdn}/registration")
    Call<SimProfile> getSimProfile(@Path("msisdn") String msisdn);

    @PUT("sims/{msisdn}/registration")
    Call<SimProfile> updateSimProfile(@Path("msisdn") String msisdn, @Body SimProfile profile);

    // Balance and history

    @GET("sims/{msisdn}/balance")
    Call<Balance> getBalance(@Path("msisdn") String msisdn);

    @GET("sims/{msisdn}/activity")
    Call<List<ChargeEvent>> getActivity(@Path("msisdn") String msisdn);

    /**
     * One page (from 0) of the charges, newest first.
     */
    @GET("sims/{msisdn}/activity")
    Call<List<ChargeEvent>> getActivity(@Path("msisdn") String msisdn, @Query("page") int page, @Query("size") int size);

    @GET("sims/{msisdn}/payments")
    Call<List<PaymentEvent>> getPayments(@Path("msisdn") String msisdn);

    @GET("sims/{msisdn}/bills")
    Call<List<Bill>> getBills(@Path("msisdn") String msisdn);

    @GET("bills/{id}/chargeback")
    Call<ChargebackUrl> getChargebackUrl(@Path("id") String billId);

    // Products, plans and bolt-ons

    @GET("sims/{msisdn}/products")
    Call<shared.mobile.core.api.model.ProductCatalog> getProducts(@Path("msisdn") String msisdn);

    @GET("sims/{msisdn}/products/bundles")
    Call<shared.mobile.core.api.model.ProductCatalog> getBundles(@Path("msisdn") String msisdn);

    @GET("sims/{msisdn}/plans")
    Call<ProductCatalog> getPlans(@Path("msisdn") String msisdn);

    @GET("sims/{msisdn}/plan")
    Call<PostPaidPlan> getPlan(@Path("msisdn") String msisdn);

    @GET("sims/{msisdn}/plan/eligibility")
    Call<PlanChangeEligibilityResult> getPlanChangeEligibility(@Path("msisdn") String msisdn);

    @POST("sims/{msisdn}/plan/change")
    Call<PlanChangeStatus> changePlan(@Path("msisdn") String msisdn, @Body PlanChangeRequestData data);

    /** The plan change asked for and not yet in effect; 404 when there is none. */
    @GET("sims/{msisdn}/plan/change")
    Call<PlanChangeStatus> getPlanChange(@Path("msisdn") String msisdn);

    @DELETE("sims/{msisdn}/plan/change")
    Call<Void> cancelPlanChange(@Path("msisdn") String msisdn);

    @PUT("sims/{msisdn}/boltons")
    Call<Void> setBoltonStatus(@Path("msisdn") String msisdn, @Body BoltonStatusRequest request);

    @POST("sims/{msisdn}/upgrade")
    Call<Void> upgrade(@Path("msisdn") String msisdn, @Body PostPaidUpgradeRequest request);

    @GET("sims/{msisdn}/retention")
    Call<RetentionPromo> getRetentionPromo(@Path("msisdn") String msisdn);

    // Payments

    /** Starts a payment; the answer is the pending payment (status unknown) with its reference. 409 = PaymentConflictError. */
    @POST("sims/{msisdn}/payments/credit")
    Call<PaymentEvent> buyCredit(@Path("msisdn") String msisdn, @Body CreditPaymentData data);

    @POST("sims/{msisdn}/payments/recurring")
    Call<PaymentEvent> payRecurring(@Path("msisdn") String msisdn, @Body RecurringPaymentData data);

    /** The payment provider's answer for a payment: status TRANSACTION_STATUS_SUCCESS once paid. */
    @GET("payments/{reference}")
    Call<PaymentEvent> getPayment(@Path("reference") String reference);

    /**
     * Starts a payment of a product with a saved or new way to pay (or credit); the provider's
     * page address comes back when the payer has to confirm it there. 402 = not enough credit.
     */
    @POST("sims/{msisdn}/payments")
    Call<com.galvador.wallet.api.model.PaymentStart> startPayment(@Path("msisdn") String msisdn,
                                                                  @Body com.galvador.wallet.api.model.PaymentRequest request);

    @POST("sims/{msisdn}/payments/sepa")
    Call<SepaPaymentResponse> paySepa(@Path("msisdn") String msisdn, @Body RecurringPaymentData data);

    @POST("sims/{msisdn}/voucher")
    Call<Void> redeemVoucher(@Path("msisdn") String msisdn, @Body VoucherData data);

    @PUT("sims/{msisdn}/auto-renew")
    Call<Void> setAutoRenew(@Path("msisdn") String msisdn, @Body com.galvador.wallet.api.model.AutoRenewRequest request);

    @DELETE("sims/{msisdn}/auto-renew/{productId}")
    Call<Void> cancelAutoRenew(@Path("msisdn") String msisdn, @Path("productId") String productId);

    /** The number's auto-renewals. */
    @GET("sims/{msisdn}/auto-renew")
    Call<List<com.galvador.wallet.api.model.AutoRenewInfo>> getAutoRenewals(@Path("msisdn") String msisdn);

    /** The auto top-up settings (enabled, paymentReference, threshold, amount, cap). */
    @GET("sims/{msisdn}/auto-topup")
    Call<com.galvador.android.payments.api.AutoTopUpSettings> getAutoTopUp(@Path("msisdn") String msisdn);

    @PUT("sims/{msisdn}/auto-topup")
    Call<Void> setAutoTopUp(@Path("msisdn") String msisdn, @Body com.galvador.wallet.api.model.AutoTopUpUpdateData settings);

    /** The saved payment methods (contracts: reference, provider, primary ...). */
    @GET("payment-methods")
    Call<List<com.galvador.android.payments.api.PaymentContract>> getPaymentMethods();

    /**
     * Saves a card after the provider's zero-amount check (400 with the refused "field", 409 when
     * the card is saved already).
     */
    @POST("payment-methods")
    Call<com.galvador.wallet.api.model.ZeroAuthResponse> saveCard(@Body com.galvador.wallet.api.model.ZeroAuthRequest request);

    @PUT("payment-methods/primary")
    Call<Void> setPrimaryMethod(@Body SetMethodPrimaryRequest request);

    @DELETE("payment-methods/{reference}")
    Call<Void> deletePaymentMethod(@Path("reference") String reference);

    // Misc

    @GET("stores")
    Call<List<Store>> getStores(@Query("lat") double latitude, @Query("lng") double longitude,
                                @Query("distance") int distance);

    @POST("feedback")
    Call<Void> reportProblem(@Body ReportProblemData data);

    @PUT("push-token")
    Call<Void> savePushToken(@Body SavePushTokenRequest request);

    @GET("config")
    Call<Configuration> getConfiguration();

    @GET("config/settings")
    Call<RemoteConfigService.Settings> getSettings();

    /** The main screen's add-credit promotion: its type and its text by language. */
    @GET("config/promo")
    Call<config.Promo> getPromo();

    /** How the main screen's auto top-up switch looks (its colour). */
    @GET("config/auto-topup")
    Call<config.AutoTopUpConfig> getAutoTopUpLook();


    /** What the move to post-paid with this plan and these bolt-ons costs (minor units of the number's currency). */
    @GET("sims/{msisdn}/upgrade/charges")
    Call<com.galvador.wallet.api.model.UpgradeCharges> getUpgradeCharges(@Path("msisdn") String msisdn,
                                                                         @Query("product") long product,
                                                                         @Query("bolton") List<Long> boltons);

    /** Starts the first payment of a move to post-paid (iDEAL): the answer has the provider's page. */
    @POST("sims/{msisdn}/upgrade/payment")
    Call<com.galvador.wallet.api.model.PaymentStart> payUpgrade(@Path("msisdn") String msisdn, @Body RecurringPaymentData data);

    /** Gives the SEPA mandate of a German move to post-paid; the backend runs the credit check on it. */
    @POST("sims/{msisdn}/upgrade/sepa")
    Call<SepaPaymentResponse> payUpgradeSepa(@Path("msisdn") String msisdn, @Body com.galvador.wallet.api.model.SepaMandateRequest request);

    // Marketing preferences

    /** Saves a number's marketing choices; answers with the number's entry as the profile now lists it. */
    @PUT("sims/{msisdn}/marketing")
    Call<com.galvador.wallet.api.model.MSISDN> updateMarketingPreferences(@Path("msisdn") String msisdn,
                                                                          @Body com.galvador.wallet.api.model.MarketingPreferences preferences);
}
