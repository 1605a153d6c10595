package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.belnevia.scc.api.open.curriculum.TCourse;
import com.belnevia.scc.api.open.curriculum.TCourseName;
import com.belnevia.scc.api.open.curriculum.TCourseNamePage;
import com.belnevia.scc.api.open.curriculum.TCoursePage;
import com.belnevia.scc.api.open.curriculum.TCourseQuery;
import com.belnevia.scc.api.open.curriculum.TTerm;
import com.belnevia.scc.api.open.curriculum.TTermDayWeek;
import com.belnevia.scc.api.open.curriculum.TWeek;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import testsupport.AppTest;

public class ProtocolTest extends AppTest {

    /**
     * Writes with the binary protocol and reads the bytes into the fresh instance given, which is
     * returned.
     */
    private static <T extends TBase> T roundTrip(TBase value, T into) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        value.write(new TBinaryProtocol(new TIOStreamTransport(bytes)));
        into.read(new TBinaryProtocol(new TIOStreamTransport(new ByteArrayInputStream(bytes.toByteArray()))));
        return into;
    }

    @SuppressWarnings("unchecked")
    private static <T> T serialise(T value) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        }
        return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }

    private static TCoursePage coursePage() {
        TCourse course = new TCourse();
        course.setId(7L);
        course.setCourseName("高等数学");
        course.setWeek(TWeek.WEDNESDAY);
        course.setBt(3);
        course.setWeeks("0011");
        TTermDayWeek day = new TTermDayWeek();
        day.setYear(2026);
        day.setTerm(2);
        day.setWeekDay(TWeek.FRIDAY);
        day.setWeek(10);
        day.setCurrentDate(1_765_000_000_000L);
        TCoursePage page = new TCoursePage();
        page.setItems(Arrays.asList(course));
        page.setTotalSize(1L);
        page.setTermDayWeek(day);
        return page;
    }

    private static void assertCoursePage(TCoursePage page) {
        TCourse course = page.getItems().get(0);
        assertEquals(Long.valueOf(7), course.getId());
        assertEquals("高等数学", course.getCourseName());
        assertEquals(TWeek.WEDNESDAY, course.getWeek());
        assertEquals(Integer.valueOf(3), course.getBt());
        assertEquals("0011", course.getWeeks());
        // The teacher was never set, so it must come back null rather than as a default.
        assertNull(course.getTeacher());
        assertEquals(Long.valueOf(1), page.getTotalSize());
        assertEquals(TWeek.FRIDAY, page.getTermDayWeek().getWeekDay());
        assertEquals(Integer.valueOf(10), page.getTermDayWeek().getWeek());
    }

    @Test
    public void structsRoundTripThroughBinaryProtocolAndSerialisation() throws Exception {
        assertCoursePage(roundTrip(coursePage(), new TCoursePage()));
        assertCoursePage(serialise(coursePage()));

        TCourseName name = new TCourseName();
        name.setCourseNo("MA101");
        name.setYear(2026);
        TCourseNamePage names = new TCourseNamePage();
        names.setItems(Collections.singletonList(name));
        names.setTotalPage(3L);
        for (TCourseNamePage copy : Arrays.asList(roundTrip(names, new TCourseNamePage()), serialise(names))) {
            assertEquals("MA101", copy.getItems().get(0).getCourseNo());
            assertEquals(Integer.valueOf(2026), copy.getItems().get(0).getYear());
            assertEquals(Long.valueOf(3), copy.getTotalPage());
        }

        TCourseQuery query = new TCourseQuery();
        query.setKeyword("数学");
        query.setLesson(2);
        query.setLimit(20L);
        // Chains both round trips, so a struct read from binary must itself be serialisable.
        TCourseQuery q = serialise(roundTrip(query, new TCourseQuery()));
        assertEquals("数学", q.getKeyword());
        assertEquals(Integer.valueOf(2), q.getLesson());
        assertEquals(Long.valueOf(20), q.getLimit());

        TTerm term = new TTerm();
        term.setStartDate(1_700_000_000_000L);
        term.setNumOfWeek(25);
        TTerm t = serialise(roundTrip(term, new TTerm()));
        assertEquals(Long.valueOf(1_700_000_000_000L), t.getStartDate());
        assertEquals(Integer.valueOf(25), t.getNumOfWeek());
    }

    @Test
    public void readSkipsUnknownFieldsAndFieldsOfAnotherType() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        TProtocol out = new TBinaryProtocol(new TIOStreamTransport(bytes));
        out.writeFieldBegin(new TField((byte) 11, 1)); // year, but as a string
        out.writeString("2026");
        out.writeFieldBegin(new TField((byte) 15, 40)); // unknown list of structs
        // Each struct in the list ends with its own field stop, so skipping must walk into them
        // one by one.
        out.writeListBegin(new TList((byte) 12, 2));
        coursePage().write(out);
        new TTerm().write(out);
        out.writeFieldBegin(new TField((byte) 13, 41)); // unknown map
        out.writeMapBegin(new TMap((byte) 11, (byte) 10, 1));
        out.writeString("k");
        out.writeI64(5);
        out.writeFieldBegin(new TField((byte) 2, 42)); // unknown bool
        out.writeBool(true);
        out.writeFieldBegin(new TField((byte) 8, 2)); // term
        out.writeI32(2);
        // The stream holds only fields and a stop, with nothing written before the first field.
        out.writeFieldStop();

        TTerm term = new TTerm();
        term.read(new TBinaryProtocol(new TIOStreamTransport(new ByteArrayInputStream(bytes.toByteArray()))));
        // The year arrives with a string type, so it is skipped rather than converted and stays
        // null.
        assertNull(term.getYear());
        assertEquals(Integer.valueOf(2), term.getTerm());
    }

    @Test
    public void termDayWeekWritesOnlyItsSetFields() throws Exception {
        TTermDayWeek day = new TTermDayWeek();
        day.setWeek(3);
        TTermDayWeek copy = serialise(roundTrip(day, new TTermDayWeek()));
        assertEquals(Integer.valueOf(3), copy.getWeek());
        assertNull(copy.getWeekDay());
        assertNull(copy.getYear());
    }

    @Test
    public void readSkipsUnknownFieldsOfByteDoubleI16AndSetType() throws Exception {
        // Whatever fields come first must be skipped, and the term field after them must still be
        // read.
        byte[] fields = {3, 0, 43, 7, 4, 0, 44, 64, 9, 33, 0, 0, 0, 0, 0, 6, 0, 45, 0, 1,
                14, 0, 46, 8, 0, 0, 0, 1, 0, 0, 0, 5, 8, 0, 2, 0, 0, 0, 2, 0};
        TTerm term = new TTerm();
        term.read(new TBinaryProtocol(new TIOStreamTransport(new ByteArrayInputStream(fields))));
        assertEquals(Integer.valueOf(2), term.getTerm());
    }

    @Test
    public void brokenInputIsAProtocolException() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        coursePage().write(new TBinaryProtocol(new TIOStreamTransport(bytes)));
        // Half the bytes end the stream mid-struct. That must surface as a TProtocolException.
        byte[] cut = Arrays.copyOf(bytes.toByteArray(), bytes.size() / 2);
        assertThrows(TProtocolException.class, () -> new TCoursePage()
                .read(new TBinaryProtocol(new TIOStreamTransport(new ByteArrayInputStream(cut)))));
        // A field whose type read does not know must also give a TProtocolException, not be
        // skipped.
        byte[] unknownType = {5, 0, 9, 0};
        assertThrows(TProtocolException.class, () -> new TTerm()
                .read(new TBinaryProtocol(new TIOStreamTransport(new ByteArrayInputStream(unknownType)))));
    }

    @Test
    public void dayMaskParserGivesWeeksAndReadableRanges() {
        // Character i (counting from 1) set means week i, so this mask gives weeks 1, 2 and 25. A
        // mask with no week set gives null, not an empty array.
        assertArrayEquals(new int[] {1, 2, 25}, DayMaskParser.parseDayNumbers("1100000000000000000000001"));
        assertNull(DayMaskParser.parseDayNumbers("0000000000000000000000000"));
        // A continuous run prints as "first-last周". Every second week from an odd or even start
        // adds 单周 or 双周.
        assertEquals("1-25周", DayMaskParser.formatDayRanges("1111111111111111111111111"));
        assertEquals("2-24周(双周)", DayMaskParser.formatDayRanges("0101010101010101010101010"));
        assertEquals("1-25周(单周)", DayMaskParser.formatDayRanges("1010101010101010101010101"));
        assertEquals("1-4,8-10周", DayMaskParser.formatDayRanges("1111000111")); // short masks are padded
        // These weeks are all odd but not evenly spaced, so they are listed one by one without 单周.
        assertEquals("1,3,5,25周", DayMaskParser.formatDayRanges("1010100000000000000000001"));
        // Weeks 1 and 2 break the even spacing, so there is no range and no 双周 label.
        assertEquals("1,2,4,6,8,10周", DayMaskParser.formatDayRanges("1101010101"));
        // An empty mask formats as an empty string, while parseDayNumbers gives null.
        assertEquals("", DayMaskParser.formatDayRanges("0000000000000000000000000"));
    }
}
