/*
 * Interfaces and a blocking client for the cloud session service: login with a signed account,
 * device update and logout. Each Client call names the method, writes its arguments as struct
 * fields followed by a stop marker, then reads the reply with receive. receive either returns the
 * session or throws the server's ServiceException.
 */
package com.belnevia.msc.openapi.user;

import unnamed.RpcException;
import unnamed.ServiceClient;
import unnamed.ServiceException;
import unnamed.TField;
import unnamed.TProtocol;
import unnamed.TProtocolUtil;
import unnamed.UserCallback;

public class TSessionService {

  /**
   * 云服务会话
   */
  public static interface Iface {

    /**
     * 第三方账号登录
     * @param bind 账号类型及签名
     */
    public TSession snsLogin(TSnsBind bind) throws ServiceException, RpcException;

    /**
     * 更新当前用户的终端设备
     * @param device 设备
     */
    public void updateDevice(TDevice device) throws ServiceException, RpcException;

    /**
     * 注销当前用户的云服务会话
     */
    public void logout() throws ServiceException, RpcException;
  }

  public static interface AsyncIface {

    public java.util.concurrent.Future<TSession> snsLogin(
      TSnsBind bind,
      UserCallback<? super TSession> handler);

    public java.util.concurrent.Future<java.lang.Void> updateDevice(
      TDevice device,
      UserCallback<java.lang.Void> handler);
  }

  public static class Client extends ServiceClient implements Iface {

    public TSession snsLogin(TSnsBind bind) throws ServiceException, RpcException {
      sendBegin("snsLogin");
      // A null argument is left out entirely, which sends an empty argument struct.
      if (bind != null) {
        // _META has one row per method in Iface order, so snsLogin uses row 0 and updateDevice
        // uses row 1, each with its argument as struct field 1.
        oprot_.writeFieldBegin(_META[0][0]);
        bind.write(oprot_);
        oprot_.writeFieldEnd();
      }
      oprot_.writeFieldStop();
      sendEnd();
      // Only snsLogin asks receive for the session; updateDevice and logout pass false, so any
      // field 0 in their reply is skipped and null comes back.
      return receive(true);
    }

    public void updateDevice(TDevice device) throws ServiceException, RpcException {
      sendBegin("updateDevice");
      if (device != null) {
        oprot_.writeFieldBegin(_META[1][0]);
        device.write(oprot_);
        oprot_.writeFieldEnd();
      }
      oprot_.writeFieldStop();
      sendEnd();
      receive(false);
    }

    public void logout() throws ServiceException, RpcException {
      sendBegin("logout");
      oprot_.writeFieldStop();
      sendEnd();
      receive(false);
    }

    /** Reads the reply: the session in field 0 (when expected), or the ServiceException in field 1. */
    private TSession receive(boolean withSession) throws ServiceException, RpcException {
      TSession _result = null;
      receiveBegin();
      while (true) {
        TField field = iprot_.readFieldBegin();
        if (field.type == 0) { break; }
        // A struct in field 0 is decoded only when a session is expected; a struct in field 1 is
        // the service error and is thrown at once.
        if (field.id == 0 && field.type == 12 && withSession) {
          _result = new TSession();
          _result.read(iprot_);
        } else if (field.id == 1 && field.type == 12) {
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

  // Field type codes: 0 ends a struct, 12 struct.
  public static TField[][] _META = new TField[][] {
    {
      new TField((byte) 12, 1)
    },
    {
      new TField((byte) 12, 1)
    },
    new TField[] {
    }
  };
}
