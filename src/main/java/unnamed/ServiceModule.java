/*
 * Guice module that binds each of four service interfaces to one asynchronous client, built over a
 * transport opened by name, and binds the shared ImageLoader. Each binding is to a ready instance,
 * so every injection of an interface gets the same object, created when configure() runs.
 */
package unnamed;

import com.belnevia.msc.openapi.user.TSessionService;
import com.belnevia.scc.api.open.application.OApplicationService;
import com.belnevia.scc.api.open.curriculum.OCurriculumService;
import com.belnevia.scc.api.open.identity.OIdentityService;
import com.google.inject.AbstractModule;

/** Binds the services' asynchronous interfaces (served over {@link THttpTransport}) and the image loader. */
public class ServiceModule extends AbstractModule {

    @Override
    protected void configure() {
        bind(OCurriculumService.AsyncIface.class).toInstance(AsyncClient.of(OCurriculumService.AsyncIface.class,
                new OCurriculumService.Client(THttpTransport.open("curriculum"))));
        bind(OIdentityService.AsyncIface.class).toInstance(AsyncClient.of(OIdentityService.AsyncIface.class,
                new OIdentityService.Client(THttpTransport.open("identity"))));
        // SyncService opens "session" again on its own for its sign-out call, outside this
        // binding.
        bind(TSessionService.AsyncIface.class).toInstance(AsyncClient.of(TSessionService.AsyncIface.class,
                new TSessionService.Client(THttpTransport.open("session"))));
        bind(OApplicationService.AsyncIface.class).toInstance(AsyncClient.of(OApplicationService.AsyncIface.class,
                new OApplicationService.Client(THttpTransport.open("application"))));
        bind(ImageLoader.class).toInstance(ImageLoader.getInstance());
    }
}
