package unnamed;

import com.belnevia.sdk.model.entity.Request;
import com.belnevia.sdk.model.entity.Response;

/** A service that answers the app's commands (AbsApplication.doCommand runs it off the main thread). */
public abstract class CoreService {

    public abstract Response execute(Request request) throws Exception;
}
