// Stand-in for the WeChat open SDK's BaseResp (not served): the WeChat app's answer and its code.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
}
