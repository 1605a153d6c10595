/*
 * execute() answers every request with a Response tagged with its key. Data is set only for the
 * yellow-page query, so the sign-out and any other key return a response without data.
 */
package unnamed;

import android.database.Cursor;

import com.google.inject.Inject;
import com.belnevia.msc.openapi.user.TSessionService;
import com.belnevia.sdk.android.AbsApplication;
import com.belnevia.sdk.model.entity.Request;
import com.belnevia.sdk.model.entity.Response;

import java.util.ArrayList;
import java.util.List;

/** The app's CoreService: 9 = yellow pages under a ypid (local database), 4096 = sign-out of the cloud session on the server. */
public class SyncService extends CoreService {

    @Inject
    AbsApplication application;

    @Override
    public Response execute(Request request) throws Exception {
        Response response = new Response(request.getKey());
        switch (request.getKey()) {
            case 9:
                // String.valueOf turns null request data into the text "null", which is then used
                // as the pid.
                response.setData(queryYellowpages(String.valueOf(request.getData())));
                break;
            case 4096:
                // Uses a new Client over a freshly opened "session" transport instead of an
                // injected asynchronous client.
                new TSessionService.Client(THttpTransport.open("session")).logout();
                break;
        }
        return response;
    }

    private List<Yellowpage> queryYellowpages(String ypid) {
        List<Yellowpage> list = new ArrayList<Yellowpage>();
        Cursor cursor = application.getDbManager().getReadableDatabase().rawQuery(
                "SELECT ypid, name, px FROM yellowpage WHERE pid = ? ORDER BY px", new String[]{ypid});
        try {
            while (cursor.moveToNext()) {
                list.add(new Yellowpage(cursor.getString(0), cursor.getString(1), cursor.getInt(2)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
