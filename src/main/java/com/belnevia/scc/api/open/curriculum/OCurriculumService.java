package com.belnevia.scc.api.open.curriculum;

import java.util.List;

import unnamed.ServiceClient;
import unnamed.ServiceException;
import unnamed.TProtocolUtil;
import unnamed.RpcException;
import unnamed.TField;
import unnamed.TList;
import unnamed.TProtocol;
import unnamed.UserCallback;

/**
 * Wire client and interfaces for the curriculum service. Every call writes its arguments as
 * numbered fields, then reads a reply in which field 0 carries the result and field 1 carries a
 * ServiceException.
 */
public class OCurriculumService {

  /**
   * 课表服务
   * 
   */
  public static interface Iface {

    /**
     * 是否有新的课程表变更
     * @param userId 用户ID
     * @param startWeek 起始周
     * @param endWeek 结束周
     * @exception ServiceException 业务异常
     * @exception RpcException 基础异常
     */
    public Boolean hasNewUpdate(
      Long userId,
      Integer startWeek,
      Integer endWeek) throws ServiceException, RpcException;

    /**
     * 获取用户待选课时间段
     * @exception ServiceException 业务异常
     * @exception RpcException 基础异常
     */
    public TTerm getUserTerm() throws ServiceException, RpcException;

    /**
     * 获取可选年限
     * @exception ServiceException 业务异常
     * @exception RpcException 基础异常
     */
    public List<TTerm> queryTerms() throws ServiceException, RpcException;

    /**
     * 获取某学期的课程表
     * @param year 学年
     * @param term 学期
     * @exception ServiceException 业务异常
     * @exception RpcException 基础异常
     */
    public TCoursePage queryTermCourses(
      Integer year,
      Integer term) throws ServiceException, RpcException;

    /**
     * @exception ServiceException 业务异常
     * @exception RpcException 基础异常
     */
    public TCoursePage queryTodayCourses() throws ServiceException, RpcException;

    /**
     * 课表查询
     * @param query 查询条件
     * @exception ServiceException 业务异常
     * @exception RpcException 基础异常
     */
    public TCourseNamePage queryCourseName(TCourseQuery query) throws ServiceException, RpcException;

    /**
     * 课表查询
     * @param query 查询条件
     * @exception ServiceException 业务异常
     * @exception RpcException 基础异常
     */
    public TCoursePage queryCourseTime(TCourseQuery query) throws ServiceException, RpcException;

    /**
     * 加入课程
     * @param classCode 班级号
     * @exception ServiceException 业务异常
     * @exception RpcException 基础异常
     */
    public TCourse joinCourse(
      String courseName,
      String classCode,
      Integer credit,
      Integer currentWeek) throws ServiceException, RpcException;

    /**
     * 删除课表中的课程
     * @param classCode 班级号
     * @exception ServiceException 业务异常
     * @exception RpcException 基础异常
     */
    public void deleteCourse(
      String courseName,
      String classCode) throws ServiceException, RpcException;
  }

  /**
   * 课表服务
   * 
   */
  public static interface AsyncIface {

    /**
     * 是否有新的课程表变更
     * @param userId 用户ID
     * @param startWeek 起始周
     * @param endWeek 结束周
     * @param handler 异步回调
     * @exception RpcException 基础异常
     */
    public java.util.concurrent.Future<java.lang.Boolean> hasNewUpdate(
      Long userId,
      Integer startWeek,
      Integer endWeek,
      UserCallback<java.lang.Boolean> handler) throws RpcException;

    /**
     * 获取用户待选课时间段
     * @param handler 异步回调
     * @exception RpcException 基础异常
     */
    public java.util.concurrent.Future<TTerm> getUserTerm(UserCallback<TTerm> handler)
        throws RpcException;

    /**
     * 获取可选年限
     * @param handler 异步回调
     * @exception RpcException 基础异常
     */
    public java.util.concurrent.Future<java.util.List<TTerm>> queryTerms(UserCallback<java.util.List<TTerm>> handler)
        throws RpcException;

    /**
     * 获取某学期的课程表
     * @param year 学年
     * @param term 学期
     * @param handler 异步回调
     * @exception RpcException 基础异常
     */
    public java.util.concurrent.Future<TCoursePage> queryTermCourses(
      Integer year,
      Integer term,
      UserCallback<TCoursePage> handler) throws RpcException;

    /**
     * @param handler 异步回调
     * @exception RpcException 基础异常
     */
    public java.util.concurrent.Future<TCoursePage> queryTodayCourses(UserCallback<TCoursePage> handler) throws RpcException;

    /**
     * 课表查询
     * @param query 查询条件
     * @param handler 异步回调
     * @exception RpcException 基础异常
     */
    public java.util.concurrent.Future<TCourseNamePage> queryCourseName(
      TCourseQuery query,
      UserCallback<TCourseNamePage> handler) throws RpcException;

    /**
     * 课表查询
     * @param query 查询条件
     * @param handler 异步回调
     * @exception RpcException 基础异常
     */
    public java.util.concurrent.Future<TCoursePage> queryCourseTime(
      TCourseQuery query,
      UserCallback<TCoursePage> handler) throws RpcException;

    /**
     * 加入课程
     * @param classCode 班级号
     * @param handler 异步回调
     * @exception RpcException 基础异常
     */
    public java.util.concurrent.Future<TCourse> joinCourse(
      String courseName,
      String classCode,
      Integer credit,
      Integer currentWeek,
      UserCallback<TCourse> handler) throws RpcException;

    /**
     * 删除课表中的课程
     * @param classCode 班级号
     * @param handler 异步回调
     * @exception RpcException 基础异常
     */
    public java.util.concurrent.Future<java.lang.Void> deleteCourse(
      String courseName,
      String classCode,
      UserCallback<java.lang.Void> handler) throws RpcException;
  }

  /**
   * Blocking client: each method sends one request and then reads its reply through the same
   * instance before returning.
   */
  public static class Client extends ServiceClient implements Iface {
    public void deleteCourse(
      String courseName,
      String classCode
    ) throws ServiceException, RpcException {
      // The argument field ids and types come from row 4 of _META. Both the row used and the ids
      // inside it must match the server's definition of deleteCourse.
      sendBegin("deleteCourse");
      // A null argument is left out of the request entirely, not sent as an empty string, so the
      // server sees that field as unset.
      if (courseName != null) {
        oprot_.writeFieldBegin(_META[4][0]);
        oprot_.writeString(courseName);
        oprot_.writeFieldEnd();
      }
      if (classCode != null) {
        oprot_.writeFieldBegin(_META[4][1]);
        oprot_.writeString(classCode);
        oprot_.writeFieldEnd();
      }
      // The stop marker closes the argument struct. It is written even when there are no
      // arguments, as in getUserTerm.
      oprot_.writeFieldStop();
      sendEnd();

      receiveBegin();
      // Reads reply fields until the stop marker, type 0. deleteCourse has no result field, so
      // only field 1 matters: a ServiceException there is thrown, and everything else is skipped.
      while (true) {
        TField field = iprot_.readFieldBegin();
        if (field.type == 0) { break; }
        switch (field.id) {
          case 1:
            // A field 1 of an unexpected type is skipped instead of parsed, so a mismatched reply
            // does not throw here.
            if (field.type == 12) {
              ServiceException _e = new ServiceException();
              _e.read(iprot_);
              throw _e;
            } else { 
              TProtocolUtil.skip(iprot_, field.type); 
            }
            break;
          // Unknown field ids are skipped, so a reply carrying extra fields still parses.
          default:
            TProtocolUtil.skip(iprot_, field.type);
            break;
        }
        iprot_.readFieldEnd();
      }
      // This is reached only when no exception field arrived, which counts as a successful delete.
      receiveEnd();
    }

    public TTerm getUserTerm(
    ) throws ServiceException, RpcException {
      sendBegin("getUserTerm");
      // getUserTerm takes no arguments, so the request body is only the stop marker.
      oprot_.writeFieldStop();
      sendEnd();

      receiveBegin();
      while (true) {
        TField field = iprot_.readFieldBegin();
        if (field.type == 0) { break; }
        switch (field.id) {
          case 0:
            if (field.type == 12) {
              TTerm _result = new TTerm();
              _result.read(iprot_);
              return _result;
            } else { 
              TProtocolUtil.skip(iprot_, field.type); 
            }
            break;
          case 1:
            if (field.type == 12) {
              ServiceException _e = new ServiceException();
              _e.read(iprot_);
              throw _e;
            } else { 
              TProtocolUtil.skip(iprot_, field.type); 
            }
            break;
          default:
            TProtocolUtil.skip(iprot_, field.type);
            break;
        }
        iprot_.readFieldEnd();
      }
      receiveEnd();
      // The reply ended without field 0 or field 1, so the caller gets null rather than an
      // exception. Callers must handle a null term.
      return null;
    }

    public Boolean hasNewUpdate(
      Long userId,
      Integer startWeek,
      Integer endWeek
    ) throws ServiceException, RpcException {
      sendBegin("hasNewUpdate");
      if (userId != null) {
        // hasNewUpdate uses _META row 0: userId as i64 id 1, and startWeek and endWeek as i32 ids
        // 2 and 3. Unboxing cannot throw here because the null check above already passed.
        oprot_.writeFieldBegin(_META[0][0]);
        oprot_.writeI64(userId);
        oprot_.writeFieldEnd();
      }
      if (startWeek != null) {
        oprot_.writeFieldBegin(_META[0][1]);
        oprot_.writeI32(startWeek);
        oprot_.writeFieldEnd();
      }
      if (endWeek != null) {
        oprot_.writeFieldBegin(_META[0][2]);
        oprot_.writeI32(endWeek);
        oprot_.writeFieldEnd();
      }
      oprot_.writeFieldStop();
      sendEnd();

      receiveBegin();
      while (true) {
        TField field = iprot_.readFieldBegin();
        if (field.type == 0) { break; }
        switch (field.id) {
          case 0:
            // The result must be a bool, type 2. Any other type is skipped, and the method can
            // then end up returning null.
            if (field.type == 2) {
              return iprot_.readBool();
            } else { 
              TProtocolUtil.skip(iprot_, field.type); 
            }
            break;
          case 1:
            if (field.type == 12) {
              ServiceException _e = new ServiceException();
              _e.read(iprot_);
              throw _e;
            } else { 
              TProtocolUtil.skip(iprot_, field.type); 
            }
            break;
          default:
            TProtocolUtil.skip(iprot_, field.type);
            break;
        }
        iprot_.readFieldEnd();
      }
      receiveEnd();
      // Returns null, not false, when no result arrives, so unboxing this result directly can
      // throw NullPointerException.
      return null;
    }

    public TCourse joinCourse(
      String courseName,
      String classCode,
      Integer credit,
      Integer currentWeek
    ) throws ServiceException, RpcException {
      sendBegin("joinCourse");
      if (courseName != null) {
        // joinCourse uses _META row 5: courseName id 1 and classCode id 2 as strings, then credit
        // id 3 and currentWeek id 4 as i32.
        oprot_.writeFieldBegin(_META[5][0]);
        oprot_.writeString(courseName);
        oprot_.writeFieldEnd();
      }
      if (classCode != null) {
        oprot_.writeFieldBegin(_META[5][1]);
        oprot_.writeString(classCode);
        oprot_.writeFieldEnd();
      }
      if (credit != null) {
        oprot_.writeFieldBegin(_META[5][2]);
        oprot_.writeI32(credit);
        oprot_.writeFieldEnd();
      }
      if (currentWeek != null) {
        oprot_.writeFieldBegin(_META[5][3]);
        oprot_.writeI32(currentWeek);
        oprot_.writeFieldEnd();
      }
      oprot_.writeFieldStop();
      sendEnd();

      receiveBegin();
      while (true) {
        TField field = iprot_.readFieldBegin();
        if (field.type == 0) { break; }
        switch (field.id) {
          case 0:
            if (field.type == 12) {
              TCourse _result = new TCourse();
              _result.read(iprot_);
              return _result;
            } else { 
              TProtocolUtil.skip(iprot_, field.type); 
            }
            break;
          case 1:
            if (field.type == 12) {
              ServiceException _e = new ServiceException();
              _e.read(iprot_);
              throw _e;
            } else { 
              TProtocolUtil.skip(iprot_, field.type); 
            }
            break;
          default:
            TProtocolUtil.skip(iprot_, field.type);
            break;
        }
        iprot_.readFieldEnd();
      }
      receiveEnd();
      // A null return means the reply held neither a course nor an exception.
      return null;
    }

    public TCourseNamePage queryCourseName(
      TCourseQuery query
    ) throws ServiceException, RpcException {
      sendBegin("queryCourseName");
      if (query != null) {
        // queryCourseName uses _META row 6, where the whole query is nested as a single struct
        // field with id 1.
        oprot_.writeFieldBegin(_META[6][0]);
        // The query struct serializes itself inside field 1.
        query.write(oprot_);
        oprot_.writeFieldEnd();
      }
      oprot_.writeFieldStop();
      sendEnd();

      receiveBegin();
      while (true) {
        TField field = iprot_.readFieldBegin();
        if (field.type == 0) { break; }
        switch (field.id) {
          case 0:
            if (field.type == 12) {
              TCourseNamePage _result = new TCourseNamePage();
              _result.read(iprot_);
              return _result;
            } else { 
              TProtocolUtil.skip(iprot_, field.type); 
            }
            break;
          case 1:
            if (field.type == 12) {
              ServiceException _e = new ServiceException();
              _e.read(iprot_);
              throw _e;
            } else { 
              TProtocolUtil.skip(iprot_, field.type); 
            }
            break;
          default:
            TProtocolUtil.skip(iprot_, field.type);
            break;
        }
        iprot_.readFieldEnd();
      }
      receiveEnd();
      return null;
    }

    public TCoursePage queryCourseTime(
      TCourseQuery query
    ) throws ServiceException, RpcException {
      sendBegin("queryCourseTime");
      if (query != null) {
        // Row 3 holds the same single struct field, id 1, as row 6 used by queryCourseName. The
        // rows are separate entries, so editing one does not change the other.
        oprot_.writeFieldBegin(_META[3][0]);
        query.write(oprot_);
        oprot_.writeFieldEnd();
      }
      oprot_.writeFieldStop();
      sendEnd();

      receiveBegin();
      while (true) {
        TField field = iprot_.readFieldBegin();
        if (field.type == 0) { break; }
        switch (field.id) {
          case 0:
            if (field.type == 12) {
              TCoursePage _result = new TCoursePage();
              _result.read(iprot_);
              return _result;
            } else { 
              TProtocolUtil.skip(iprot_, field.type); 
            }
            break;
          case 1:
            if (field.type == 12) {
              ServiceException _e = new ServiceException();
              _e.read(iprot_);
              throw _e;
            } else { 
              TProtocolUtil.skip(iprot_, field.type); 
            }
            break;
          default:
            TProtocolUtil.skip(iprot_, field.type);
            break;
        }
        iprot_.readFieldEnd();
      }
      receiveEnd();
      return null;
    }

    public TCoursePage queryTermCourses(
      Integer year,
      Integer term
    ) throws ServiceException, RpcException {
      sendBegin("queryTermCourses");
      if (year != null) {
        // queryTermCourses uses _META row 1: year as id 1 and term as id 2, both i32.
        oprot_.writeFieldBegin(_META[1][0]);
        oprot_.writeI32(year);
        oprot_.writeFieldEnd();
      }
      if (term != null) {
        oprot_.writeFieldBegin(_META[1][1]);
        oprot_.writeI32(term);
        oprot_.writeFieldEnd();
      }
      oprot_.writeFieldStop();
      sendEnd();

      receiveBegin();
      while (true) {
        TField field = iprot_.readFieldBegin();
        if (field.type == 0) { break; }
        switch (field.id) {
          case 0:
            if (field.type == 12) {
              TCoursePage _result = new TCoursePage();
              _result.read(iprot_);
              return _result;
            } else { 
              TProtocolUtil.skip(iprot_, field.type); 
            }
            break;
          case 1:
            if (field.type == 12) {
              ServiceException _e = new ServiceException();
              _e.read(iprot_);
              throw _e;
            } else { 
              TProtocolUtil.skip(iprot_, field.type); 
            }
            break;
          default:
            TProtocolUtil.skip(iprot_, field.type);
            break;
        }
        iprot_.readFieldEnd();
      }
      receiveEnd();
      return null;
    }

    public java.util.List<TTerm> queryTerms(
    ) throws ServiceException, RpcException {
      sendBegin("queryTerms");
      oprot_.writeFieldStop();
      sendEnd();

      receiveBegin();
      while (true) {
        TField field = iprot_.readFieldBegin();
        if (field.type == 0) { break; }
        switch (field.id) {
          case 0:
            // The result is a list, type 15, of TTerm structs. Each element is read as a TTerm
            // without checking the element type in the list header.
            if (field.type == 15) {
              TList listBegin = iprot_.readListBegin();
              // Capacity comes from the size in the list header; for example, a header of 5
              // allocates 5 slots up front.
              java.util.List<TTerm> _result = new java.util.ArrayList<TTerm>(listBegin.size);
              for (int i = 0; i < listBegin.size; i++) {
                TTerm term;
                term = new TTerm();
                term.read(iprot_);
                _result.add(term);
              }
              iprot_.readListEnd();
              return _result;
            } else { 
              TProtocolUtil.skip(iprot_, field.type); 
            }
            break;
          case 1:
            if (field.type == 12) {
              ServiceException _e = new ServiceException();
              _e.read(iprot_);
              throw _e;
            } else { 
              TProtocolUtil.skip(iprot_, field.type); 
            }
            break;
          default:
            TProtocolUtil.skip(iprot_, field.type);
            break;
        }
        iprot_.readFieldEnd();
      }
      receiveEnd();
      // Null here means no list field was sent. An empty list from the server comes back as an
      // empty ArrayList, not null.
      return null;
    }

    public TCoursePage queryTodayCourses(
    ) throws ServiceException, RpcException {
      sendBegin("queryTodayCourses");
      oprot_.writeFieldStop();
      sendEnd();

      receiveBegin();
      while (true) {
        TField field = iprot_.readFieldBegin();
        if (field.type == 0) { break; }
        switch (field.id) {
          case 0:
            if (field.type == 12) {
              TCoursePage _result = new TCoursePage();
              _result.read(iprot_);
              // As in the other calls, a struct in field 0 is the result, and null follows only if
              // the reply ends without it.
              return _result;
            } else { 
              TProtocolUtil.skip(iprot_, field.type); 
            }
            break;
          case 1:
            if (field.type == 12) {
              ServiceException _e = new ServiceException();
              _e.read(iprot_);
              throw _e;
            } else { 
              TProtocolUtil.skip(iprot_, field.type); 
            }
            break;
          default:
            TProtocolUtil.skip(iprot_, field.type);
            break;
        }
        iprot_.readFieldEnd();
      }
      receiveEnd();
      return null;
    }

    /**
     * The same protocol object is passed for both input and output, so requests and replies go
     * over one transport.
     */
    public Client(TProtocol prot) {
      super(prot, prot);
    }
  }

  // Field type codes: 0 ends a struct, 2 bool, 8 i32, 10 i64, 11 string, 12 struct, 15 list.
  public static TField[][] _META = new TField[][] {
    {
      new TField((byte) 10, 1),
      new TField((byte) 8, 2),
      new TField((byte) 8, 3)
    },
    {
      new TField((byte) 8, 1),
      new TField((byte) 8, 2)
    },
    new TField[] {
    },
    {
      new TField((byte) 12, 1)
    },
    {
      new TField((byte) 11, 1),
      new TField((byte) 11, 2)
    },
    {
      new TField((byte) 11, 1),
      new TField((byte) 11, 2),
      new TField((byte) 8, 3),
      new TField((byte) 8, 4)
    },
    {
      new TField((byte) 12, 1)
    },
    new TField[] {
    },
    new TField[] {
    }
  };
}
