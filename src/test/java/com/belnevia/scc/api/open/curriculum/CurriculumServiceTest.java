/*
 * Exercises the curriculum RPC client end to end against the test server, with one signed-in
 * session shared by every call. The first test joins two courses, reads them back through term,
 * keyword, time and today queries, and then deletes them. The second checks that server errors
 * arrive as ServiceException with a code, and transport failures as RpcException. The third checks
 * that the injected async interface delivers both results and errors on the main looper thread.
 */
package com.belnevia.scc.api.open.curriculum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Looper;

import com.belnevia.scc.android.sdk.client.HttpClientFactory;
import com.belnevia.scc.api.open.identity.OIdentityService;
import com.belnevia.sdk.model.guice.GuiceLoader;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.http.impl.client.DefaultHttpClient;
import org.junit.Before;
import org.junit.Test;

import testsupport.AppTest;
import unnamed.RpcException;
import unnamed.ServiceException;
import unnamed.THttpTransport;
import unnamed.UserCallback;

public class CurriculumServiceTest extends AppTest {
    /**
     * Built per test instance; its calls only succeed after signIn has logged in, because the
     * session travels in the shared HTTP client's cookies, as the 401 case below shows.
     */
    private final OCurriculumService.Client client = new OCurriculumService.Client(THttpTransport.open("curriculum"));

    @Before
    public void signIn() throws Exception {
        server();
        // Signing in through the identity service before each test gives the curriculum calls a
        // user, a term and a timetable to act on.
        new OIdentityService.Client(THttpTransport.open("identity")).login(alice(), -1L);
    }

    private static String names(TCoursePage page) {
        // Sorting the name-plus-class-number strings makes comparisons independent of server
        // order, e.g. "大学英语02,高等数学01".
        return page.getItems().stream().map(c -> c.getCourseName() + c.getClassNo()).sorted().collect(Collectors.joining(","));
    }

    @Test
    public void joinQueryAndDeleteRoundTripThroughTheServer() throws Exception {
        List<TTerm> terms = client.queryTerms();
        TTerm term = client.getUserTerm();
        assertEquals(2, terms.size());
        // The second term in the list is the one the server treats as the user's current term; the
        // first stays empty below.
        assertEquals(terms.get(1).getStartDate(), term.getStartDate());
        assertTrue(term.getStartDate() <= System.currentTimeMillis() && System.currentTimeMillis() <= term.getEndDate());

        TCourse joined = client.joinCourse("高等数学", "01", 4, 3);
        assertEquals("MA101", joined.getCourseNo());
        assertEquals(TWeek.MONDAY, joined.getWeek());
        // This is a 25-character week mask where index i stands for week i+1, so ones at indexes 2
        // to 15 give the "3-16周" name.
        assertEquals("0011111111111111000000000", joined.getWeeks());
        assertEquals("3-16周", joined.getWeeksName());
        assertEquals(term.getTerm(), joined.getTerm());
        client.joinCourse("大学英语", "02", 2, 1);
        assertTrue(client.hasNewUpdate(1L, 1, 25));

        TCoursePage page = client.queryTermCourses(term.getYear(), term.getTerm());
        assertEquals("大学英语02,高等数学01", names(page));
        assertEquals(Long.valueOf(2), page.getTotalSize());
        assertFalse(client.hasNewUpdate(1L, 1, 25));
        assertEquals(0, client.queryTermCourses(terms.get(0).getYear(), terms.get(0).getTerm()).getItems().size());

        TCourseQuery query = new TCourseQuery();
        query.setKeyword("数学");
        TCourseNamePage found = client.queryCourseName(query);
        assertEquals(1, found.getItems().size());
        assertEquals("MA101", found.getItems().get(0).getCourseNo());
        query = new TCourseQuery();
        query.setWeek(4);
        query.setLesson(2);
        assertEquals("大学英语02", names(client.queryCourseTime(query)));

        // today's courses: those of this term on today's week day, in this week
        TCoursePage today = client.queryTodayCourses();
        TTermDayWeek day = today.getTermDayWeek();
        assertEquals(LocalDate.now().getDayOfWeek().getValue(), day.getWeekDay().getValue());
        // Rebuilds the expected answer locally: keep courses on today's weekday whose mask has '1'
        // at index week-1, e.g. week 3 reads index 2.
        page.setItems(page.getItems().stream().filter(c -> c.getWeek() == day.getWeekDay()
                && c.getWeeks().charAt(day.getWeek() - 1) == '1').collect(Collectors.toList()));
        assertEquals(names(page), names(today));

        // Deleting both courses restores the empty timetable, so the test leaves no state behind.
        client.deleteCourse("高等数学", "01");
        client.deleteCourse("大学英语", "02");
        assertEquals(0, client.queryTermCourses(term.getYear(), term.getTerm()).getItems().size());
    }

    @Test
    public void serviceAndTransportErrorsReachTheCaller() throws Exception {
        // The cookie-clearing case comes last because it logs the client out, which would turn the
        // earlier 404 checks into 401s.
        try {
            client.deleteCourse("高等数学", "09");
            fail();
        } catch (ServiceException e) {
            assertEquals(404, e.getCode());
            assertEquals("课表中没有这门课程", e.getMessage());
        }
        try {
            client.joinCourse("烹饪", "01", 1, 1);
            fail();
        } catch (ServiceException e) {
            assertEquals(404, e.getCode());
        }
        try {
            new OCurriculumService.Client(THttpTransport.open("nosuch")).queryTerms();
            fail();
        } catch (RpcException e) {
            assertEquals("HTTP 404 from nosuch", e.getMessage());
        }
        ((DefaultHttpClient) HttpClientFactory.getSyncHttpClient().getHttpClient()).getCookieStore().clear();
        try {
            client.queryTerms();
            fail();
        } catch (ServiceException e) {
            assertEquals(401, e.getCode());
        }
    }

    @Test
    public void asyncIfaceAnswersOnTheMainThread() throws Exception {
        // The async interface comes from the Guice injector, not from a client built in this test.
        OCurriculumService.AsyncIface async = GuiceLoader.getInjector().getInstance(OCurriculumService.AsyncIface.class);
        List<Object> answers = new ArrayList<>();
        UserCallback<Object> callback = new UserCallback<Object>() {
            @Override
            public void onComplete(Object result) {
                assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
                answers.add(result);
            }

            @Override
            public void onError(Exception e) {
                assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
                answers.add(e);
            }
        };
        // The raw cast lets one callback receive both the TTerm result and the void delete's
        // answer.
        async.getUserTerm((UserCallback) callback);
        async.deleteCourse("大学物理", "01", (UserCallback) callback);
        waitFor(() -> answers.size() == 2);
        // The casts assume the answers arrive in call order: the term first, then the delete's 404
        // error.
        assertEquals(client.getUserTerm().getStartDate(), ((TTerm) answers.get(0)).getStartDate());
        assertEquals(404, ((ServiceException) answers.get(1)).getCode());
    }
}
