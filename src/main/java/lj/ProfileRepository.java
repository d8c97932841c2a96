package lj;

import android.os.Handler;
import android.os.Looper;

import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.PersonalData;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.api.model.ProfileConfig;
import com.galvador.wallet.api.model.address.AddressResponse;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

import hb.TokenRepository;

/**
 * The profile screens' access to the backend: the profile with its config, profile changes and
 * the address look-up. Calls run on a background thread; their callbacks run on the main thread.
 */
@Singleton
public class ProfileRepository {

    public interface Callback<T> {
        void onSuccess(T result);

        void onError(Exception error);
    }

    /**
     * The signed-in profile, its first number and the rules of its fields.
     */
    public static class ProfileData {
        public final Profile profile;
        public final MSISDN msisdn;
        public final ProfileConfig config;

        ProfileData(Profile profile, ProfileConfig config) {
            this.profile = profile;
            List<MSISDN> msisdns = profile.getMsisdns();
            this.msisdn = msisdns != null && !msisdns.isEmpty() ? msisdns.get(0) : null;
            this.config = config;
        }
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "wallet-profile");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final ApiClient apiClient;
    private final TokenRepository tokenRepository;

    @Inject
    public ProfileRepository(ApiClient apiClient, TokenRepository tokenRepository) {
        this.apiClient = apiClient;
        this.tokenRepository = tokenRepository;
    }

    /**
     * Runs work in the background and hands its result or failure to the callback on the main thread.
     */
    public static <T> void execute(Callable<T> work, Callback<T> callback) {
        EXECUTOR.execute(() -> {
            try {
                T result = work.call();
                MAIN.post(() -> callback.onSuccess(result));
            } catch (Exception e) {
                MAIN.post(() -> callback.onError(e));
            }
        });
    }

    public void load(Callback<ProfileData> callback) {
        execute(() -> {
            Profile profile = ApiClient.execute(apiClient.api().getProfile());
            tokenRepository.setProfile(profile);
            ProfileConfig config = ApiClient.execute(apiClient.api().getProfileConfig());
            return new ProfileData(profile, config);
        }, callback);
    }

    /**
     * Sends the changed fields; the answer is the updated profile, kept as the session's.
     */
    public void update(PersonalData changes, Callback<Profile> callback) {
        execute(() -> {
            Profile profile = ApiClient.execute(apiClient.api().updateProfile(changes));
            tokenRepository.setProfile(profile);
            return profile;
        }, callback);
    }

    public void findAddress(String postCode, String houseNumber, Callback<AddressResponse> callback) {
        execute(() -> ApiClient.execute(apiClient.api().findAddress(postCode, houseNumber)), callback);
    }
}
