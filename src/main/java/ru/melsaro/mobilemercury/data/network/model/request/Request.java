/*
 * JSON-RPC style envelope that Gson serializes: a protocol version string, a typed params payload
 * and a request id, under the capitalized keys Jsonrpc, Params and Id.
 */
package ru.melsaro.mobilemercury.data.network.model.request;

import com.google.gson.annotations.SerializedName;

public class Request<T> {

    @SerializedName("Jsonrpc")
    private String jsonrpc;

    @SerializedName("Params")
    private T params;

    @SerializedName("Id")
    private String id;

    public Request(String jsonrpc, T params, String id) {
        this.jsonrpc = jsonrpc;
        this.params = params;
        this.id = id;
    }
}
