// Part of the server replacement (stand-in for the app's back end): the curriculum service, keeping the
// terms, a small course catalogue and each user's joined courses in memory.
package stubserver;

import com.belnevia.scc.api.open.curriculum.TCourse;
import com.belnevia.scc.api.open.curriculum.TCourseName;
import com.belnevia.scc.api.open.curriculum.TCourseNamePage;
import com.belnevia.scc.api.open.curriculum.TCoursePage;
import com.belnevia.scc.api.open.curriculum.TCourseQuery;
import com.belnevia.scc.api.open.curriculum.TTerm;
import com.belnevia.scc.api.open.curriculum.TTermDayWeek;
import com.belnevia.scc.api.open.curriculum.TWeek;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import unnamed.DayMaskParser;
import unnamed.ServiceException;
import unnamed.TBase;
import unnamed.TField;
import unnamed.TList;
import unnamed.TProtocol;

public class CurriculumStub implements StubService {
    private static final int WEEKS = 25;
    /** The courses that can be joined: course no, name, class, week day, first and last lesson, weeks, teacher, room. */
    static final String[][] CATALOGUE = {
        {"MA101", "高等数学", "01", "1", "1", "2", "1111111111111111000000000", "王老师", "A101"},
        {"MA101", "高等数学", "02", "3", "3", "4", "1111111111111111000000000", "李老师", "A102"},
        {"EN101", "大学英语", "01", "2", "5", "6", "1010101010101010101010101", "陈老师", "B201"},
        {"EN101", "大学英语", "02", "4", "1", "2", "0101010101010101010101010", "陈老师", "B202"},
        {"PH101", "大学物理", "01", "5", "3", "4", "1111111111111111111111111", "赵老师", "C301"},
        {"PE101", "体育", "01", "6", "1", "2", "1111111111111111111111111", "刘老师", "操场"},
        {"PE101", "体育", "02", "7", "1", "2", "1111111111111111111111111", "刘老师", "操场"},
    };
    /** The current term (it began on the Monday nine weeks ago) and the one before it. */
    static final List<TTerm> TERMS = new ArrayList<>();
    private static final Map<String, List<TCourse>> COURSES = new HashMap<>();
    private static final Set<String> UPDATED = new HashSet<>();
    private static final AtomicLong IDS = new AtomicLong();

    static {
        LocalDate start = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).minusWeeks(9);
        TERMS.add(term(start.minusWeeks(WEEKS + 1)));
        TERMS.add(term(start));
    }

    private static TTerm term(LocalDate start) {
        TTerm term = new TTerm();
        term.setYear(start.getYear());
        term.setTerm(start.getMonthValue() < 7 ? 1 : 2);
        term.setStartDate(millis(start));
        term.setEndDate(millis(start.plusWeeks(WEEKS)) - 1);
        term.setMaxLesson(12);
        term.setNumOfWeek(WEEKS);
        return term;
    }

    private static long millis(LocalDate date) {
        return date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    @Override
    public void call(String method, TProtocol in, TProtocol out, StubServer.Call call) throws Exception {
        Map<Integer, Object> args = new HashMap<>();
        for (TField field = in.readFieldBegin(); field.type != 0; field = in.readFieldBegin()) {
            if (field.type == 12) {
                TCourseQuery query = new TCourseQuery();
                query.read(in);
                args.put(field.id, query);
            } else {
                args.put(field.id, field.type == 8 ? in.readI32() : field.type == 10 ? in.readI64() : in.readString());
            }
        }
        String user = call.user();
        if (user == null) {
            throw new ServiceException(401, "请先登录");
        }
        synchronized (COURSES) {
            List<TCourse> courses = COURSES.computeIfAbsent(user, u -> new ArrayList<>());
            TTerm current = TERMS.get(TERMS.size() - 1);
            switch (method) {
                case "hasNewUpdate":
                    out.writeFieldBegin(new TField((byte) 2, 0));
                    out.writeBool(UPDATED.contains(user));
                    out.writeFieldEnd();
                    break;
                case "getUserTerm":
                    result(out, current);
                    break;
                case "queryTerms":
                    out.writeFieldBegin(new TField((byte) 15, 0));
                    out.writeListBegin(new TList((byte) 12, TERMS.size()));
                    for (TTerm term : TERMS) {
                        term.write(out);
                    }
                    out.writeListEnd();
                    out.writeFieldEnd();
                    break;
                case "queryTermCourses":
                    UPDATED.remove(user);
                    result(out, page(courses, c -> c.getYear().equals(args.get(1)) && c.getTerm().equals(args.get(2)), null));
                    break;
                case "queryTodayCourses": {
                    UPDATED.remove(user);
                    LocalDate today = LocalDate.now();
                    TTermDayWeek day = new TTermDayWeek();
                    day.setYear(current.getYear());
                    day.setTerm(current.getTerm());
                    day.setWeekDay(TWeek.findByValue(today.getDayOfWeek().getValue()));
                    day.setWeek((int) ChronoUnit.WEEKS.between(start(current), today) + 1);
                    day.setCurrentDate(millis(today));
                    result(out, page(courses, c -> c.getYear().equals(day.getYear()) && c.getTerm().equals(day.getTerm())
                            && c.getWeek() == day.getWeekDay() && inWeek(c, day.getWeek()), day));
                    break;
                }
                case "queryCourseName": {
                    Map<String, TCourseName> names = new LinkedHashMap<>();
                    for (TCourse c : matching(courses, (TCourseQuery) args.get(1))) {
                        TCourseName name = new TCourseName();
                        name.setId(c.getId());
                        name.setCourseNo(c.getCourseNo());
                        name.setCourseName(c.getCourseName());
                        name.setYear(c.getYear());
                        name.setTerm(c.getTerm());
                        names.putIfAbsent(c.getCourseNo(), name);
                    }
                    TCourseNamePage page = new TCourseNamePage();
                    page.setItems(new ArrayList<>(names.values()));
                    page.setTotalSize((long) names.size());
                    page.setTotalPage(1L);
                    result(out, page);
                    break;
                }
                case "queryCourseTime":
                    result(out, page(matching(courses, (TCourseQuery) args.get(1)), c -> true, null));
                    break;
                case "joinCourse": {
                    String[] row = find(args.get(1), args.get(2));
                    TCourse course = new TCourse();
                    course.setId(IDS.incrementAndGet());
                    course.setCourseNo(row[0]);
                    course.setCourseName(row[1]);
                    course.setClassNo(row[2]);
                    course.setWeek(TWeek.findByValue(Integer.parseInt(row[3])));
                    course.setBt(Integer.parseInt(row[4]));
                    course.setEt(Integer.parseInt(row[5]));
                    // joined in currentWeek: the weeks before it are not taken
                    int from = args.containsKey(4) ? (Integer) args.get(4) : 1;
                    course.setWeeks("0".repeat(from - 1) + row[6].substring(from - 1));
                    course.setWeeksName(DayMaskParser.formatDayRanges(course.getWeeks()));
                    course.setTeacher(row[7]);
                    course.setClassroom(row[8]);
                    course.setYear(current.getYear());
                    course.setTerm(current.getTerm());
                    course.setUpdateAt(System.currentTimeMillis());
                    courses.removeIf(c -> c.getCourseName().equals(row[1]) && c.getClassNo().equals(row[2]));
                    courses.add(course);
                    UPDATED.add(user);
                    result(out, course);
                    break;
                }
                case "deleteCourse":
                    if (!courses.removeIf(c -> c.getCourseName().equals(args.get(1)) && c.getClassNo().equals(args.get(2)))) {
                        throw new ServiceException(404, "课表中没有这门课程");
                    }
                    UPDATED.add(user);
                    break;
                default:
                    throw new IllegalArgumentException("no method " + method);
            }
        }
    }

    private static String[] find(Object name, Object classCode) throws ServiceException {
        for (String[] row : CATALOGUE) {
            if (row[1].equals(name) && row[2].equals(classCode)) {
                return row;
            }
        }
        throw new ServiceException(404, "没有这个课程");
    }

    private static LocalDate start(TTerm term) {
        return java.time.Instant.ofEpochMilli(term.getStartDate()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static boolean inWeek(TCourse course, int week) {
        return week >= 1 && week <= course.getWeeks().length() && course.getWeeks().charAt(week - 1) == '1';
    }

    /** The user's courses that fit the query: keyword or name, course no, year, term, week day, lesson, week. */
    private static List<TCourse> matching(List<TCourse> courses, TCourseQuery q) {
        return courses.stream().filter(c -> (q.getKeyword() == null || c.getCourseName().contains(q.getKeyword()))
                && (q.getCourseName() == null || c.getCourseName().equals(q.getCourseName()))
                && (q.getCourseNo() == null || c.getCourseNo().equals(q.getCourseNo()))
                && (q.getYear() == null || c.getYear().equals(q.getYear()))
                && (q.getTerm() == null || c.getTerm().equals(q.getTerm()))
                && (q.getWeek() == null || c.getWeek().getValue() == q.getWeek())
                && (q.getLesson() == null || c.getBt() <= q.getLesson() && q.getLesson() <= c.getEt())
                && (q.getWeeks() == null || inWeek(c, q.getWeeks()))).collect(Collectors.toList());
    }

    private static TCoursePage page(List<TCourse> courses, Predicate<TCourse> filter, TTermDayWeek day) {
        TCoursePage page = new TCoursePage();
        page.setItems(courses.stream().filter(filter).collect(Collectors.toList()));
        page.setTotalSize((long) page.getItems().size());
        page.setTotalPage(1L);
        page.setUpdateAt(courses.stream().mapToLong(TCourse::getUpdateAt).max().orElse(0));
        page.setTermDayWeek(day);
        return page;
    }

    private static void result(TProtocol out, TBase value) throws Exception {
        out.writeFieldBegin(new TField((byte) 12, 0));
        value.write(out);
        out.writeFieldEnd();
    }
}
