// Stand-in for Firebase Cloud Messaging's RemoteMessage: a push message with its data and optional
// notification part.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    public static class Notification {
        private final String title;
        private final String body;
        private final String channelId;
        private final String color;

        public Notification(String title, String body, String channelId, String color) {
            this.title = title;
            this.body = body;
            this.channelId = channelId;
            this.color = color;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getColor() {
            return color;
        }
    }

    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    /**
     * Public constructor here; Firebase builds messages with RemoteMessage.Builder.
     */
    public RemoteMessage(String from, Map<String, String> data, Notification notification) {
        this.from = from;
        this.data = data;
        this.notification = notification;
    }

    public String getFrom() {
        return from;
    }

    /**
     * Null if built with null data, while Firebase always gives a map, empty when there is no
     * data.
     */
    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }
}
