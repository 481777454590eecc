/*
 * Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase messaging), whose served library
 * needs the maker's Firebase project. Written from the calls in the app; it is not the vendor's code.
 * Its public constructors let a host or a test build a message and hand it to the service.
 */
package com.google.firebase.messaging;

import java.util.Map;

public final class RemoteMessage {

    private final Notification notification;
    private final Map<String, String> data;

    public RemoteMessage(Notification notification, Map<String, String> data) {
        this.notification = notification;
        this.data = data;
    }

    public Notification getNotification() {
        return notification;
    }

    public Map<String, String> getData() {
        return data;
    }

    public static final class Notification {

        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
