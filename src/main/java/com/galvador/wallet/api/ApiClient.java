package com.galvador.wallet.api;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import com.galvador.wallet.R;
import com.galvador.wallet.api.model.Token;
import com.google.gson.Gson;

import hb.TokenRepository;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the wallet backend. The base URL is the setting
 * R.string.wallet_api_base_url; each request carries the stored access token.
 */
@Singleton
public class ApiClient {

    private final WalletApi api;

    @Inject
    public ApiClient(Context context, TokenRepository tokenRepository) {
        this(context.getString(R.string.wallet_api_base_url), tokenRepository);
    }

    public ApiClient(String baseUrl, TokenRepository tokenRepository) {
        OkHttpClient http = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    Token token = tokenRepository.getToken();
                    if (token != null && token.getAccessToken() != null && request.header("Authorization") == null) {
                        request = request.newBuilder()
                                .header("Authorization", "Bearer " + token.getAccessToken())
                                .build();
                    }
                    return chain.proceed(request);
                })
                .build();
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(http)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build()
                .create(WalletApi.class);
    }

    public WalletApi api() {
        return api;
    }

    /**
     * Runs the call on the current thread; the body of a 2xx answer (null for an empty one), else
     * an ApiException with the code and error body.
     */
    public static <T> T execute(Call<T> call) throws ApiException {
        Response<T> response;
        try {
            response = call.execute();
        } catch (IOException e) {
            throw new ApiException(e);
        }
        if (!response.isSuccessful()) {
            String body = null;
            try {
                if (response.errorBody() != null) {
                    body = response.errorBody().string();
                }
            } catch (IOException ignored) {
                // the code alone still tells what went wrong
            }
            throw new ApiException(response.code(), body);
        }
        return response.body();
    }
}
