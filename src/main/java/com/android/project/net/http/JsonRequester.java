/*
 * Sends a GET through RequestManager and reports the outcome to a RequestSender: on success the
 * parsed object with code and message, on failure the code and message alone.
 */
package com.android.project.net.http;

import com.android.project.net.listener.RequestSender;
import com.android.project.net.request.RequestBuilder;
import com.android.project.net.request.RequestManager;
import com.android.project.net.request.ResponseListener;

import java.util.Map;

/**
 * GET 请求, 响应用 Gson 解析成 responseClass, 在主线程交给 RequestSender
 */
public class JsonRequester {

    public static void request(String url, Map<String, String> params, Class responseClass, final RequestSender sender) {
        RequestManager.getInstance().send(0, url, params, 0, null, responseClass, new ResponseListener() {
            @Override
            public void onSuccess(RequestBuilder requestBuilder) {
                //JsonCallback 把解析结果放在 result, 状态信息放在 responseMessage
                sender.sendResult(requestBuilder.getResult(), requestBuilder.getCode(), requestBuilder.getResponseMessage());
            }

            @Override
            public void onFailure(RequestBuilder requestBuilder) {
                // Failure passes no result, so the sender gets only the status code and message
                // here.
                sender.sendMessage(requestBuilder.getCode(), requestBuilder.getResponseMessage());
            }
        });
    }
}
