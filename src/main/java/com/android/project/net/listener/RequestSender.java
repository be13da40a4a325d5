/*
 * Callback contract that reports either a coded message or a result object with its code and
 * message.
 */
package com.android.project.net.listener;

public interface RequestSender {

    void sendMessage(int code, String message);

    void sendResult(Object object, int code, String message);

}
