/*
 * Firebase instance-id service that sends each refreshed push token to the backend through
 * PushProvider. onCreate injects pushProvider, so it must run before onTokenRefresh uses the
 * field. The nested Module extends the app graph so that IdService can be injected.
 */
package no.privotra.festival.bl.pushes;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import javax.inject.Inject;

import no.privotra.festival.Festival;
import no.privotra.festival.Injector;

public class IdService extends FirebaseInstanceIdService {

    private static final String TAG = "IdService";

    @Inject
    PushProvider pushProvider;

    @Override
    public void onCreate() {
        super.onCreate();
        Injector.obtain().addModule(new Module()).inject(this);
    }

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        final String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // subscribe with no handlers starts the request and drops its result.
        pushProvider.registerForPushes(refreshedToken).subscribe();
    }


    @dagger.Module(
            addsTo = Festival.Module.class,
            injects = {
                    IdService.class
            }
    )
    static class Module {
    }
}
