/*
 * Decides whether the user must enter a password, and performs the login, by talking to the server
 * through HttpApi and keeping the last accepted hash in preferences under the key "hash".
 * needPassword first asks the server whether a password is set at all. If one is, it replays the
 * stored hash through the same loginCrypt path that login uses. Every server reply is read as text
 * and counts as true when it contains "true". A request error or body-read error makes
 * needPassword answer that a password is needed.
 */
package no.privotra.festival.bl.auth;

import android.content.Context;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import javax.inject.Inject;

import no.privotra.festival.bl.http_api.HttpApi;
import no.privotra.festival.bl.util.PrefUtils;
import no.privotra.festival.bl.util.StringEncryption;
import no.privotra.festival.raporting.WtfReporter;

import okio.BufferedSource;
import okio.Okio;

import retrofit.client.Response;

import rx.Observable;
import rx.functions.Func1;

public class AuthProvider {

    /**
     * Appended to each password in cryptPassword before hashing; only the resulting hash is ever
     * sent or stored.
     */
    final String salt = "SALT_PLACEHOLDER";
    private Context context;
    private HttpApi httpApi;

    @Inject
    public AuthProvider(Context context, HttpApi httpApi) {
        this.context = context;
        this.httpApi = httpApi;
    }

    /**
     * Determines whether the user has to log in before viewing application content. Emits false
     * when the application has no password; otherwise, or when that cannot be checked, emits true
     * unless the stored hash is accepted by the server.
     * @return  Resulting boolean value.
     */
    public Observable<Boolean> needPassword() {
        return hasPassword().flatMap(new Func1<Boolean, Observable<? extends Boolean>>() {
            @Override
            public Observable<? extends Boolean> call(Boolean hasPass) {
                if (hasPass) {
                    // No stored hash (never saved, or removed after a rejected reply) means a
                    // password is needed, and the server is not contacted.
                    String crypt = PrefUtils.getFromPrefs(context, "hash", null);
                    if (crypt == null) {
                        return Observable.from(true);
                    }
                    // Inverts the server's answer: an accepted hash means no prompt. As a side
                    // effect, loginCrypt saves or clears the stored hash.
                    return loginCrypt(crypt).map(new Func1<Boolean, Boolean>() {
                        @Override
                        public Boolean call(Boolean aBoolean) {
                            return !aBoolean;
                        }
                    });
                }
                return Observable.from(false);
            }
        });
    }

    /**
     * Reads the whole body as UTF-8 and reports true if "true" appears anywhere in it. A read
     * error or any request error also yields true, so an unreachable server never skips the
     * password check.
     */
    private Observable<Boolean> hasPassword() {
        return httpApi.hasPassword().map(new Func1<Response, Boolean>() {
            @Override
            public Boolean call(Response s) {
                try {
                    BufferedSource buffer = Okio.buffer(Okio.source(s.getBody().in()));
                    return buffer.readUtf8().contains("true");
                } catch (IOException e) {
                    return true;
                }
            }
        }).onErrorResumeNext(Observable.from(true));
    }

    /**
     * Hashing happens synchronously, so a hashing failure throws from this call before any request
     * is built.
     */
    public Observable<Boolean> login(String password) {
        final String crypt = cryptPassword(password);
        return loginCrypt(crypt);
    }

    /**
     * A reply containing "true" saves this hash and any other reply removes it. Read errors and
     * request errors emit false and leave the stored hash untouched.
     */
    private Observable<Boolean> loginCrypt(final String crypt) {
        return httpApi.login(crypt).map(new Func1<Response, Boolean>() {
            @Override
            public Boolean call(Response s) {
                try {
                    BufferedSource buffer = Okio.buffer(Okio.source(s.getBody().in()));
                    boolean ok = buffer.readUtf8().contains("true");
                    if (ok) {
                        PrefUtils.saveToPrefs(context, "hash", crypt);
                    } else {
                        PrefUtils.removeFromPrefs(context, "hash");
                    }
                    return ok;
                } catch (IOException e) {
                    return false;
                }
            }
        }).onErrorResumeNext(Observable.from(false));
    }

    /**
     * Returns the SHA1 of password + salt via StringEncryption. If the algorithm or encoding is
     * unavailable, the failure is logged to WtfReporter and rethrown unchecked.
     */
    private String cryptPassword(String password) {
        try {
            return StringEncryption.SHA1(password + salt);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            WtfReporter.obtain().log("Couldn't crypt password", e);
            throw new RuntimeException(e);
        }
    }
}
