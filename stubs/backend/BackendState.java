/*
 * Stand-in (not app code): the in-memory data of the wallet backend stand-in (WalletBackend).
 * It keeps accounts with passwords, tokens, verification codes, profiles and addresses, SIMs and
 * their balances, bundles, products, plans and bolt-ons, auto top-up and auto-renew settings,
 * payment methods, payments and their history, bills, shops, feedback, push tokens and the remote
 * configuration. Payments stay "not paid" until a test calls markPaid(reference).
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class BackendState {

    public static final String DEMO_EMAIL = "demo@example.com";
    public static final String DEMO_PASSWORD = "Secret123";
    public static final long DEMO_MSISDN = 447481464532L;
    public static final long DEMO_MSISDN_2 = 447481464533L;
    public static final long ACCESS_TOKEN_SECONDS = 3600;

    public static class Account {
        public String password;
        /**
         * Set while a log-in must first confirm the device with a code texted to one of the
         * account's numbers (403 LoginVerifyDeviceError with this guid); null once confirmed.
         */
        public String deviceGuid;
        /**
         * Set while the plan of this contract must be activated before the first log-in (403
         * LoginActivatePlanError "084"); its activation key is e-mailed ("activation:email").
         */
        public int activationContractId;
        public final JsonObject profile;
        public final List<Long> msisdns = new ArrayList<>();

        Account(String password, JsonObject profile) {
            this.password = password;
            this.profile = profile;
        }
    }

    public static class Sim {
        public final long msisdn;
        public JsonObject balance;
        public JsonObject products;
        public JsonObject bundles;
        public JsonObject plans;
        public JsonObject plan;
        public JsonObject autoTopUp;
        public final JsonArray autoRenewals = new JsonArray();
        public final JsonArray activity = new JsonArray();
        public final JsonArray payments = new JsonArray();
        public final JsonArray bills = new JsonArray();
        public JsonObject registration;
        /** The last move to post-paid asked for (its request). */
        public JsonObject upgrade;

        Sim(long msisdn) {
            this.msisdn = msisdn;
        }
    }

    public static class Payment {
        public final String reference;
        public final long msisdn;
        public final String product;
        public final int amount;
        public boolean paid;
        /** a card saved with this payment (or checked by it): kept once the payment is paid */
        public JsonObject pendingContract;

        Payment(String reference, long msisdn, String product, int amount) {
            this.reference = reference;
            this.msisdn = msisdn;
            this.product = product;
            this.amount = amount;
        }
    }

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<Long, Sim> sims = new LinkedHashMap<>();
    /** access token -> e-mail, refresh token -> e-mail */
    public final Map<String, String> accessTokens = new LinkedHashMap<>();
    public final Map<String, String> refreshTokens = new LinkedHashMap<>();
    /** the last code sent, by what it was sent for ("reset:email", "device:msisdn", "link:msisdn" ...) */
    public final Map<String, String> codes = new LinkedHashMap<>();
    public final Map<String, Payment> payments = new LinkedHashMap<>();
    public final JsonArray paymentMethods = new JsonArray();
    public final JsonArray stores = new JsonArray();
    public final List<JsonObject> feedback = new ArrayList<>();
    public final Map<String, String> pushTokens = new LinkedHashMap<>();
    public final Map<String, Integer> vouchers = new LinkedHashMap<>();
    /** address look-up answers by "postCode/houseNumber"; null = not found */
    public final Map<String, JsonObject> addressBook = new LinkedHashMap<>();
    /** the plan change asked for per number, until it is cancelled (PlanChangeStatus fields) */
    public final Map<Long, JsonObject> planChanges = new LinkedHashMap<>();
    /** SIM cards by ICCID: status 0 idle (to be activated) / 2 active, registrationStatus 0 not registered / 1 registered */
    public final Map<String, JsonObject> simCards = new LinkedHashMap<>();
    /** the rules of the profile fields (shown, locked, required) the profile screens follow */
    public JsonObject profileConfig;
    public JsonObject configuration;
    public JsonObject settings;
    /** the main screen's add-credit promotion and the look of its auto top-up switch */
    public JsonObject promo;
    public JsonObject autoTopUpLook;
    private final Random random = new Random();

    public BackendState() {
        seed();
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private void seed() {
        Account demo = addAccount(DEMO_EMAIL, DEMO_PASSWORD, "Ada", "Lovelace");
        demo.profile.add("address", json("{\"streetName\":\"Main Street\",\"houseNumber\":\"1\",\"city\":\"Amsterdam\",\"postCode\":\"1011AA\",\"country\":\"NL\"}"));
        addSim(demo, DEMO_MSISDN, "Verified");
        addSim(demo, DEMO_MSISDN_2, "VerificationAllowed");
        Sim sim = sims.get(DEMO_MSISDN);
        sim.activity.add(json("{\"type\":1,\"description\":\"Call\",\"when\":\"2024-05-01T10:15:00Z\",\"seconds\":120,\"target\":\"31201234567\","
                + "\"charges\":[{\"account\":\"main\",\"money\":{\"amount\":0.5,\"currency\":\"EUR\"}}]}"));
        sim.bills.add(json("{\"id\":\"B-2024-04\",\"period\":\"2024-04-01\",\"status\":1,\"amount\":15.0,\"pdfUrl\":\"http://localhost/bills/B-2024-04.pdf\"}"));
        paymentMethods.add(json("{\"reference\":\"PM-1\",\"provider\":\"card\",\"primary\":true,\"cardDetails\":{\"number\":\"1111\",\"expiryMonth\":\"03\",\"expiryYear\":\"2030\"}}"));
        stores.add(json("{\"id\":1,\"name\":\"Shop Centraal\",\"address1\":\"Stationsplein 1\",\"address2\":\"Amsterdam\",\"latitude\":52.3791,\"longitude\":4.9003}"));
        stores.add(json("{\"id\":2,\"name\":\"Shop Zuid\",\"address1\":\"Zuidplein 5\",\"address2\":\"Rotterdam\",\"latitude\":51.8876,\"longitude\":4.4886}"));
        vouchers.put("1234567890", 1000);
        String editable = "{\"show\":true,\"locked\":false,\"required\":false}";
        String required = "{\"show\":true,\"locked\":false,\"required\":true}";
        profileConfig = json("{\"title\":" + editable + ",\"firstName\":" + required + ",\"lastName\":" + required
                + ",\"dob\":" + editable + ",\"contactViaEmail\":" + editable + ",\"contactViaSms\":" + editable
                + ",\"contactViaPhone\":" + editable + ",\"contactViaAfflicateMail\":" + editable + ",\"contactViaAfflicateSms\":" + editable
                + ",\"address\":{\"addressFinder\":{\"enabled\":false},\"street\":" + required + ",\"houseNumber\":" + required
                + ",\"city\":" + required + ",\"postCode\":" + required + ",\"country\":{\"show\":true,\"locked\":true,\"required\":false}"
                + ",\"extension\":{\"show\":false,\"locked\":false,\"required\":false}}"
                + ",\"company\":{\"companyName\":" + editable + ",\"kvkNumber\":" + editable + ",\"vatNumber\":" + editable + "}}");
        addressBook.put("1011AB/10", json("{\"postCode\":\"1011AB\",\"houseNumber\":\"10\",\"city\":\"Amsterdam\",\"partialAddresses\":["
                + "{\"partialAddress\":\"Damstraat 10 A, Amsterdam\",\"link\":\"1011AB/10A\"},{\"partialAddress\":\"Damstraat 10 B, Amsterdam\",\"link\":\"1011AB/10B\"}]}"));
        addressBook.put("1011AB/10A", json("{\"streetName\":\"Damstraat\",\"houseNumber\":\"10A\",\"postCode\":\"1011AB\",\"city\":\"Amsterdam\",\"country\":\"NL\",\"partialAddresses\":[]}"));
        addressBook.put("1011AB/10B", json("{\"streetName\":\"Damstraat\",\"houseNumber\":\"10B\",\"postCode\":\"1011AB\",\"city\":\"Amsterdam\",\"country\":\"NL\",\"partialAddresses\":[]}"));
        addressBook.put("1000AA/1", json("{\"postCode\":\"1000AA\",\"houseNumber\":\"1\",\"city\":\"Amsterdam\",\"postBox\":\"Postbus 1\"}"));
        addressBook.put("9999ZZ/1", null);
        simCards.put("8944100000000000001", json("{\"status\":0,\"registrationStatus\":0}"));
        configuration = json("{\"cpa\":{\"enabled\":false},\"autoTopup\":{\"enabled\":true},\"autoRenew\":{\"enabled\":true},"
                + "\"storeLocator\":{\"enabled\":true},\"bills\":{\"enabled\":true},\"paymentHistory\":{\"enabled\":true},"
                + "\"changeEmail\":{\"enabled\":true},\"verifyEmail\":{\"enabled\":true}}");
        settings = json("{\"recordEnabled\":false,\"recordScreenEnabled\":false}");
        // the saved card's brand and billing address; what can be paid with, the card rules, paying
        // partly with credit, and the auto top-up amounts on offer
        paymentMethods.get(0).getAsJsonObject().addProperty("cardBrand", "visa");
        paymentMethods.get(0).getAsJsonObject().add("billingAddress", json("{\"countryCode\":\"NL\",\"city\":\"Amsterdam\",\"street\":\"Main Street\",\"houseNumber\":\"1\",\"postCode\":\"1011AA\"}"));
        configuration.add("purchase", json("{\"enabled\":true,\"methods\":[\"card\",\"paypal\",\"sofort\",\"ideal\",\"credit\"]}"));
        configuration.add("cardTopup", json("{\"enabled\":true,\"cvcRequired\":true,\"cvcRecurringRequired\":true,\"addressRequired\":true}"));
        configuration.add("hybridPayment", json("{\"enabled\":true,\"lockAmount\":0,\"methods\":[{\"type\":\"card\",\"minimalAmount\":100}]}"));
        configuration.getAsJsonObject("autoTopup").add("amounts", JsonParser.parseString("[1000,2000,5000]"));
        configuration.getAsJsonObject("autoTopup").addProperty("threshold", 500);
        configuration.getAsJsonObject("autoTopup").add("methods", JsonParser.parseString("[\"card\",\"paypal\",\"sepa\"]"));
        promo = json("{\"type\":\"plus\",\"description\":{\"en\":\"10% extra on your next top-up\"}}");
        autoTopUpLook = json("{\"color\":\"green\"}");
    }

    public synchronized Account addAccount(String email, String password, String firstName, String lastName) {
        JsonObject profile = new JsonObject();
        profile.addProperty("sub", UUID.randomUUID().toString());
        profile.addProperty("email", email);
        profile.addProperty("emailVerified", true);
        if (firstName != null) profile.addProperty("firstName", firstName);
        if (lastName != null) profile.addProperty("lastName", lastName);
        profile.add("msisdns", new JsonArray());
        Account account = new Account(password, profile);
        accounts.put(email, account);
        return account;
    }

    public synchronized Sim addSim(Account account, long msisdn, String verificationStatus) {
        Sim sim = new Sim(msisdn);
        sim.balance = json("{\"paid\":1250,\"expires\":\"2030-01-01\",\"decimals\":2,\"currency\":\"EUR\",\"symbol\":\"€\",\"low\":false,"
                + "\"simOnly\":null,\"bundles\":[{\"name\":\"Data 5 GB\",\"type\":3,\"initial\":5368709120,\"current\":2147483648,\"expires\":\"2030-01-01\"},"
                + "{\"name\":\"Minutes\",\"type\":1,\"initial\":6000,\"current\":4200,\"expires\":\"2030-01-01\"}]}");
        sim.products = json("{\"topUps\":[{\"id\":\"topup-10\",\"headline\":\"Top up 10\",\"price\":\"€10\",\"amount\":1000},"
                + "{\"id\":\"topup-20\",\"headline\":\"Top up 20\",\"price\":\"€20\",\"amount\":2000,\"promoted\":true}],\"offerIds\":[\"topup-20\"]}");
        sim.bundles = json("{\"stickyBundles\":[{\"id\":\"bundle-1gb\",\"headline\":\"1 GB\",\"price\":\"€5\",\"amount\":500}],"
                + "\"autoRenewals\":[{\"id\":\"renew-5gb\",\"headline\":\"5 GB monthly\",\"price\":\"€15\",\"amount\":1500}]}");
        // extra data (allowances) to add to the current bundle, and bundles that can renew themselves
        sim.products.add("allowances", JsonParser.parseString("[{\"id\":\"extra-1gb\",\"headline\":\"Extra 1 GB\",\"price\":\"€3\",\"amount\":300}]"));
        sim.bundles.getAsJsonArray("stickyBundles").get(0).getAsJsonObject().addProperty("autoRenew", true);
        sim.bundles.getAsJsonArray("autoRenewals").get(0).getAsJsonObject().addProperty("autoRenew", true);
        sim.plans = json("{\"plans\":[{\"productId\":11,\"amount\":\"5\",\"measureUnit\":\"GB\",\"price\":1500,\"duration\":1,"
                + "\"boltons\":[{\"boltonId\":101,\"title\":\"Roaming\",\"price\":300,\"boltonType\":\"roaming\"}]},"
                + "{\"productId\":12,\"amount\":\"20\",\"measureUnit\":\"GB\",\"price\":2500,\"duration\":12}]}");
        sim.plan = json("{\"planId\":11,\"decimals\":2,\"currency\":\"EUR\",\"symbol\":\"€\",\"name\":\"5 GB\",\"price\":1500,\"data\":5368709120,\"boltons\":[]}");
        sim.autoTopUp = json("{\"enabled\":false,\"threshold\":500,\"amount\":1000,\"cap\":5000}");
        sims.put(msisdn, sim);
        account.msisdns.add(msisdn);
        JsonObject entry = new JsonObject();
        entry.addProperty("msisdn", msisdn);
        entry.addProperty("verificationStatus", verificationStatus);
        entry.addProperty("active", true);
        entry.add("marketingPreferences", json("{\"contactViaEmail\":false,\"contactViaSms\":false}"));
        account.profile.getAsJsonArray("msisdns").add(entry);
        return sim;
    }

    /** The verification status of the account's SIM, or null when it has none of that number. */
    public synchronized String verificationStatus(Account account, long msisdn) {
        for (com.google.gson.JsonElement entry : account.profile.getAsJsonArray("msisdns")) {
            if (entry.getAsJsonObject().get("msisdn").getAsLong() == msisdn) {
                return entry.getAsJsonObject().get("verificationStatus").getAsString();
            }
        }
        return null;
    }

    public synchronized void setVerificationStatus(Account account, long msisdn, String status) {
        for (com.google.gson.JsonElement entry : account.profile.getAsJsonArray("msisdns")) {
            if (entry.getAsJsonObject().get("msisdn").getAsLong() == msisdn) {
                entry.getAsJsonObject().addProperty("verificationStatus", status);
            }
        }
    }

    public synchronized String newCode(String key) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(key, code);
        return code;
    }

    /** The code last sent for key (what the user would read in the SMS or e-mail). */
    public synchronized String lastCode(String key) {
        return codes.get(key);
    }

    public synchronized JsonObject issueToken(String email) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, email);
        refreshTokens.put(refresh, email);
        JsonObject token = new JsonObject();
        token.addProperty("access_token", access);
        token.addProperty("refresh_token", refresh);
        token.addProperty("token_type", "bearer");
        token.addProperty("expires_in", ACCESS_TOKEN_SECONDS);
        return token;
    }

    public synchronized Payment startPayment(long msisdn, String product, int amount) {
        Payment payment = new Payment("PAY-" + (payments.size() + 1) + "-" + random.nextInt(100000), msisdn, product, amount);
        payments.put(payment.reference, payment);
        return payment;
    }

    /**
     * The provider's step for tests: the payment counts as paid from now on, the number's balance
     * grows by its amount and it shows in the number's payment history.
     */
    public synchronized void markPaid(String reference) {
        Payment payment = payments.get(reference);
        if (payment == null || payment.paid) {
            return;
        }
        payment.paid = true;
        if (payment.pendingContract != null) {
            paymentMethods.add(payment.pendingContract);
        }
        Sim sim = sims.get(payment.msisdn);
        if (sim != null) {
            sim.balance.addProperty("paid", sim.balance.get("paid").getAsInt() + payment.amount);
            sim.payments.add(paymentJson(payment));
            for (JsonElement element : sim.autoRenewals) {
                JsonObject renewal = element.getAsJsonObject();
                if (!renewal.has("dunning") || !renewal.get("dunning").getAsBoolean()
                        || !payment.product.equals(renewal.get("productId").getAsString())) continue;
                // a due renewal paid: no longer in dunning, and its failed payments count as repaid
                renewal.addProperty("dunning", false);
                for (JsonElement row : sim.payments) {
                    JsonObject failed = row.getAsJsonObject();
                    if (failed.get("type").getAsInt() == 1 && failed.get("status").getAsInt() == 1 && !failed.has("repayment")
                            && failed.getAsJsonArray("products").toString().contains(renewal.get("productName").toString())) {
                        failed.add("repayment", json("{\"reference\":\"" + payment.reference + "\"}"));
                    }
                }
            }
        }
    }

    public synchronized JsonObject paymentJson(Payment payment) {
        JsonObject json = new JsonObject();
        json.addProperty("reference", payment.reference);
        json.addProperty("merchantReference", "M-" + payment.reference);
        json.addProperty("method", 0);
        json.addProperty("type", 0);
        json.addProperty("event", 0);
        json.addProperty("status", payment.paid ? 0 : 1);
        json.addProperty("when", "2024-05-02T09:00:00Z");
        json.addProperty("channel", "app");
        JsonObject money = new JsonObject();
        money.addProperty("amount", payment.amount / 100.0);
        money.addProperty("currency", "EUR");
        json.add("price", money);
        JsonArray products = new JsonArray();
        JsonObject product = new JsonObject();
        product.addProperty("name", payment.product);
        product.addProperty("type", 0);
        products.add(product);
        json.add("products", products);
        if (!payment.paid) {
            JsonObject refused = new JsonObject();
            refused.addProperty("reason", "not paid");
            json.add("refused", refused);
        }
        return json;
    }
}
