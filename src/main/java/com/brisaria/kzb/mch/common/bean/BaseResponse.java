package com.brisaria.kzb.mch.common.bean;

/**
 * 服务端统一返回结构：{"success":1|2|3, "respCode", "respDesc", "data", "others"}
 */
public class BaseResponse<T> {
    /**
     * 1 成功；2 通讯/会话失败（登录超时）；3 业务失败
     */
    private int success;
    private String respCode;
    private String respDesc;
    private T data;
    /**
     * 附加信息，如上传文件的 id
     */
    private String others;

    /**
     * Returns the code 1, 2 or 3, not a boolean.
     */
    public int isSuccess() {
        return success;
    }

    public String getRespCode() {
        return respCode;
    }

    public String getRespDesc() {
        return respDesc;
    }

    public T getData() {
        return data;
    }

    /**
     * Takes any object (DataLoad puts "" in place of a missing payload); the caller answers for
     * its type.
     */
    @SuppressWarnings("unchecked")
    public void setData(Object data) {
        // The cast is unchecked. A wrong type fails with ClassCastException only where the result
        // of getData is used as T.
        this.data = (T) data;
    }

    public String getOthers() {
        return others;
    }
}
