/*
 * Client side of a field-by-field RPC for the application service. hitAppByUrl writes its
 * arguments as fields of one struct, then reads the reply struct and throws field 1 as a
 * ServiceException. Field ids and types come from _META, with one row per method and one entry per
 * argument in order.
 */
package com.belnevia.scc.api.open.application;

import java.util.Map;

import unnamed.ClientPlatform;
import unnamed.TProtocolUtil;
import unnamed.RpcException;
import unnamed.ServiceClient;
import unnamed.ServiceException;
import unnamed.TField;
import unnamed.TMap;
import unnamed.TProtocol;
import unnamed.UserCallback;

public class OApplicationService {

  /**
   * 应用服务
   * 
   */
  public static interface Iface {

    /**
     * 记录应用点击
     * @param hits 打开地址 → 次数
     * @param platform 客户端平台
     * @exception ServiceException 业务异常
     * @exception RpcException 基础异常
     */
    public void hitAppByUrl(
      Map<String, Long> hits,
      ClientPlatform platform) throws ServiceException, RpcException;
  }

  /**
   * 应用服务
   * 
   */
  public static interface AsyncIface {

    /**
     * 记录应用点击
     * @param hits 打开地址 → 次数
     * @param platform 客户端平台
     * @param handler 异步回调
     */
    public java.util.concurrent.Future<java.lang.Void> hitAppByUrl(
      Map<String, Long> hits,
      ClientPlatform platform,
      UserCallback<java.lang.Void> handler);
  }

  public static class Client extends ServiceClient implements Iface {
    public void hitAppByUrl(
      Map<String, Long> hits,
      ClientPlatform platform
    ) throws ServiceException, RpcException {
      sendBegin("hitAppByUrl");
      // A null argument is left out of the struct rather than sent empty.
      if (hits != null) {
        oprot_.writeFieldBegin(_META[0][0]);
        // The map header carries key type 11 (string), value type 10 (i64) and the entry count.
        // Two URLs give size 2 followed by two string/i64 pairs. A null count fails when unboxed.
        oprot_.writeMapBegin(new TMap((byte) 11, (byte) 10, hits.size()));
        for (Map.Entry<String, Long> entry : hits.entrySet()) {
          oprot_.writeString(entry.getKey());
          oprot_.writeI64(entry.getValue());
        }
        oprot_.writeMapEnd();
        oprot_.writeFieldEnd();
      }
      if (platform != null) {
        oprot_.writeFieldBegin(_META[0][1]);
        oprot_.writeI32(platform.getValue());
        oprot_.writeFieldEnd();
      }
      oprot_.writeFieldStop();
      sendEnd();

      receiveBegin();
      while (true) {
        TField field = iprot_.readFieldBegin();
        // Type 0 is the stop marker that ends the reply. The method returns void, so a reply
        // without field 1 means success.
        if (field.type == 0) { break; }
        switch (field.id) {
          case 1:
            if (field.type == 12) {
              ServiceException _e = new ServiceException();
              _e.read(iprot_);
              throw _e;
            } else { 
              // Unknown fields, or a field 1 of another type, are skipped so reading stays aligned
              // with the stream.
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
    }

    public Client(TProtocol prot) {
      super(prot, prot);
    }
  }

  // Field type codes: 0 ends a struct, 8 i32, 10 i64, 11 string, 12 struct, 13 map.
  public static TField[][] _META = new TField[][] {
    {
      new TField((byte) 13, 1),
      new TField((byte) 8, 2)
    }
  };
}
