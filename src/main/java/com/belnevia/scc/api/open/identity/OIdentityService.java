/*
 * Interfaces and a blocking client for the public-cloud identity service: login, current user,
 * logout, push terminal registration, cloud signature and profile update. Each Client call names
 * the method, writes its non-null arguments as numbered fields taken from _META, ends them with a
 * stop marker, then tells receive which wire type it expects for the result. receive decodes field
 * 0 only when its type matches that expectation, and throws the ServiceException carried in field
 * 1.
 */
package com.belnevia.scc.api.open.identity;

import unnamed.AuthCredential;
import unnamed.RpcException;
import unnamed.ServiceClient;
import unnamed.ServiceException;
import unnamed.TField;
import unnamed.TProtocol;
import unnamed.TProtocolUtil;
import unnamed.UserCallback;

public class OIdentityService {

  /**
   * 公有云认证服务
   */
  public static interface Iface {

    /**
     * 登录
     * @param credential 登录凭证
     * @param ttl 会话有效期
     * @return 令牌
     */
    public String login(AuthCredential credential, Long ttl) throws ServiceException, RpcException;

    /**
     * 当前登录用户
     */
    public OUser getUser() throws ServiceException, RpcException;

    /**
     * 注销
     */
    public Boolean logout() throws ServiceException, RpcException;

    /**
     * 登记当前用户的推送终端
     * @param deviceToken 推送 token
     */
    public void registerTerminal(String deviceToken) throws ServiceException, RpcException;

    /**
     * 为当前用户签发云服务签名
     */
    public String signCloudUser() throws ServiceException, RpcException;

    /**
     * 完善当前用户的昵称和性别
     * @param user 用户信息
     */
    public OUser updateUser(OUser user) throws ServiceException, RpcException;
  }

  public static interface AsyncIface {

    public java.util.concurrent.Future<java.lang.String> signCloudUser(UserCallback<java.lang.String> handler);

    public java.util.concurrent.Future<OUser> updateUser(
      OUser user,
      UserCallback<OUser> handler);
  }

  public static class Client extends ServiceClient implements Iface {

    /**
     * _META rows follow the Iface method order; row 0 holds login's credential struct in field 1
     * and its 64-bit ttl in field 2.
     */
    public String login(AuthCredential credential, Long ttl) throws ServiceException, RpcException {
      sendBegin("login");
      if (credential != null) {
        oprot_.writeFieldBegin(_META[0][0]);
        credential.write(oprot_);
        oprot_.writeFieldEnd();
      }
      // A null ttl is not sent at all, so the server sees no ttl field.
      if (ttl != null) {
        oprot_.writeFieldBegin(_META[0][1]);
        oprot_.writeI64(ttl);
        oprot_.writeFieldEnd();
      }
      oprot_.writeFieldStop();
      sendEnd();
      // Expecting type 11 makes receive read field 0 as a string, so the cast cannot fail; if the
      // server sent another type, field 0 is skipped and null comes back.
      return (String) receive((byte) 11);
    }

    public OUser getUser() throws ServiceException, RpcException {
      sendBegin("getUser");
      oprot_.writeFieldStop();
      sendEnd();
      return (OUser) receive((byte) 12);
    }

    public Boolean logout() throws ServiceException, RpcException {
      sendBegin("logout");
      oprot_.writeFieldStop();
      sendEnd();
      // The Boolean can be null when the reply has no field 0 of type 2, so unboxing it needs a
      // check.
      return (Boolean) receive((byte) 2);
    }

    public void registerTerminal(String deviceToken) throws ServiceException, RpcException {
      sendBegin("registerTerminal");
      if (deviceToken != null) {
        oprot_.writeFieldBegin(_META[3][0]);
        oprot_.writeString(deviceToken);
        oprot_.writeFieldEnd();
      }
      oprot_.writeFieldStop();
      sendEnd();
      // Type 1 matches none of receive's result branches, so any field 0 is skipped and only a
      // service error in field 1 has an effect.
      receive((byte) 1);
    }

    public String signCloudUser() throws ServiceException, RpcException {
      sendBegin("signCloudUser");
      oprot_.writeFieldStop();
      sendEnd();
      return (String) receive((byte) 11);
    }

    public OUser updateUser(OUser user) throws ServiceException, RpcException {
      sendBegin("updateUser");
      if (user != null) {
        oprot_.writeFieldBegin(_META[5][0]);
        user.write(oprot_);
        oprot_.writeFieldEnd();
      }
      oprot_.writeFieldStop();
      sendEnd();
      return (OUser) receive((byte) 12);
    }

    /** Reads the reply: result field 0 of the given type, or the ServiceException in field 1. */
    private Object receive(byte resultType) throws ServiceException, RpcException {
      Object _result = null;
      receiveBegin();
      while (true) {
        TField field = iprot_.readFieldBegin();
        if (field.type == 0) { break; }
        // Each branch checks the expected type as well as the wire type; getUser expects 12, so a
        // string in field 0 falls through to the skip branch and the result stays null.
        if (field.id == 0 && field.type == 11 && resultType == 11) {
          _result = iprot_.readString();
        } else if (field.id == 0 && field.type == 2 && resultType == 2) {
          _result = iprot_.readBool();
        } else if (field.id == 0 && field.type == 12 && resultType == 12) {
          OUser _user = new OUser();
          _user.read(iprot_);
          _result = _user;
        } else if (field.id == 1 && field.type == 12) {
          // The server error is decoded and thrown at once, which ends the call before receiveEnd.
          ServiceException _e = new ServiceException();
          _e.read(iprot_);
          throw _e;
        } else {
          TProtocolUtil.skip(iprot_, field.type);
        }
        iprot_.readFieldEnd();
      }
      receiveEnd();
      return _result;
    }

    public Client(TProtocol prot) {
      super(prot, prot);
    }
  }

  // Field type codes: 0 ends a struct, 2 bool, 8 i32, 10 i64, 11 string, 12 struct.
  public static TField[][] _META = new TField[][] {
    {
      new TField((byte) 12, 1),
      new TField((byte) 10, 2)
    },
    new TField[] {
    },
    new TField[] {
    },
    {
      new TField((byte) 11, 1)
    },
    new TField[] {
    },
    {
      new TField((byte) 12, 1)
    }
  };
}
