/*
 * Generic reply envelope holding an Id, a Jsonrpc string, a Success flag, a payload of type T and
 * an Error value. Gson can only build data as T when the concrete type is given at parse time.
 */
package ru.melsaro.mobilemercury.data.network.model.response;

import com.google.gson.annotations.SerializedName;

public class Response<T> {

    @SerializedName("Id")
    private String id;

    @SerializedName("Jsonrpc")
    private String jsonRpc;

    /**
     * Nothing here ties this flag to whether data or error is present, so either may be null.
     */
    @SerializedName("Success")
    private boolean success;

    @SerializedName("Data")
    private T data;

    @SerializedName("Error")
    private Error error;

    public String getJsonRpc() {
        return jsonRpc;
    }

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }

    public Error getError() {
        return error;
    }

    public String getId() {
        return id;
    }
}
